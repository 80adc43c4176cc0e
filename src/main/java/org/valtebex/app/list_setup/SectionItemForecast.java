/*
 * Holds six header strings for a forecast table in public, non-final fields; the constructor sets
 * them once, but they can be reassigned directly afterwards. Its only true type query is
 * isSectionForecast, while isSection answers false, so code that looks only for ordinary section
 * rows skips it.
 */
package org.valtebex.app.list_setup;

/** Column titles of the five-day forecast table. */
public class SectionItemForecast implements Item {

	/**
	 * The fields are public and mutable, so any holder of the object can change a title; value1 to
	 * value6 keep the constructor's argument order.
	 */
	public String value1, value2, value3, value4, value5, value6;

	/**
	 * All six parameters are Strings, so passing them in the wrong order still compiles but puts
	 * each title into the wrong field. Null values are stored as given.
	 */
	public SectionItemForecast(String value1, String value2, String value3, String value4, String value5, String value6) {
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
	}

	/**
	 * Answers false even though this object is a header, so callers must test isSectionForecast
	 * separately to find it.
	 */
	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isItemBlank() {
		return false;
	}

	@Override
	public boolean isItemInput() {
		return false;
	}

	@Override
	public boolean isItemInputText() {
		return false;
	}

	@Override
	public boolean isItemSpinner() {
		return false;
	}

	@Override
	public boolean isItemAction() {
		return false;
	}

	@Override
	public boolean isItemText() {
		return false;
	}

	@Override
	public boolean isItemField() {
		return false;
	}

	@Override
	public boolean isItemZone() {
		return false;
	}

	@Override
	public boolean isItemSubtitle() {
		return false;
	}

	@Override
	public boolean isItemDescription() {
		return false;
	}

	@Override
	public boolean isItemOption() {
		return false;
	}

	@Override
	public boolean isItemTextSubtextOption() {
		return false;
	}

	@Override
	public boolean isItemStepper() {
		return false;
	}

	@Override
	public boolean isItemSelectLocation() {
		return false;
	}

	@Override
	public boolean isItemCurrentConditions() {
		return false;
	}

	@Override
	public boolean isItemHourlyForecast() {
		return false;
	}

	@Override
	public boolean isItemForecast() {
		return false;
	}

	@Override
	public boolean isItemSchedule() {
		return false;
	}

	@Override
	public boolean isSectionHourlyForecast() {
		return false;
	}

	/**
	 * True only for this query; isSectionHourlyForecast stays false, so this header is not taken
	 * for the hourly section kind.
	 */
	@Override
	public boolean isSectionForecast() {
		return true;
	}

	@Override
	public boolean isItemContact() {
		return false;
	}

	@Override
	public boolean isItemLargeDescription() {
		return false;
	}

	@Override
	public boolean isItemResource() {
		return false;
	}

	@Override
	public boolean isItemSubtitleImage() {
		return false;
	}

	@Override
	public boolean isItemDataImage() {
		return false;
	}

	@Override
	public boolean isItemSlider() {
		return false;
	}

	@Override
	public boolean isItemTextOption() {
		return false;
	}

	@Override
	public boolean isItemMultipleData() {
		return false;
	}

	@Override
	public boolean isItemArid() {
		return false;
	}

	@Override
	public boolean isItemResult() {
		return false;
	}

	@Override
	public boolean isItemSelectEvents() {
		return false;
	}

	@Override
	public boolean isItemSavings() {
		return false;
	}

	@Override
	public boolean isItemStage() {
		return false;
	}

}
