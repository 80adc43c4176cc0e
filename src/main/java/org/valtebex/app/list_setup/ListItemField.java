/*
 * Describes one field in the farms list with four display strings, plus the property and field
 * indexes it came from. All six are final, set only by the constructor, and exposed through
 * getters. Only isItemField answers true, so code keyed on that check can cast to this class.
 */
package org.valtebex.app.list_setup;

/**
 * Field row of the farms list; fourthText "Y" marks a harvested field. Only isItemField returns
 * true.
 */
public class ListItemField implements Item {
	
	/**
	 * The title and the three texts are stored as given, with no trimming or null check.
	 */
	private final String title;
	private final String secondText;
	private final String thirdText;
	private final String fourthText;
	/**
	 * The property and field indexes travel with the row, so a handler can find the field behind
	 * it from the row alone.
	 */
	private final Integer propertyIndex;
	private final Integer fieldIndex;
	
	/**
	 * The argument order is title, second, third and fourth text, then property index and field
	 * index. The four strings share one type, so swapping them compiles silently.
	 */
	public ListItemField(String title, String secondText, String thirdText, String fourthText, Integer propertyIndex, Integer fieldIndex) {
		this.title = title;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.propertyIndex = propertyIndex;
		this.fieldIndex = fieldIndex;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getSecondText() {
		return secondText;
	}
	
	public String getThirdText() {
		return thirdText;
	}
	
	/**
	 * This is returned as stored. Nothing here turns it into a boolean, so callers compare the
	 * string themselves and must allow for null.
	 */
	public String getFourthText() {
		return fourthText;
	}
	
	public Integer getPropertyIndex() {
		return propertyIndex;
	}
	
	public Integer getFieldIndex() {
		return fieldIndex;
	}

	/**
	 * Because isSection is false, the section branches of ListAdapterAbout and ListAdapterRegister
	 * never take this row.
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

	/**
	 * This is the one true answer for this class.
	 */
	@Override
	public boolean isItemField() {
		return true;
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

	@Override
	public boolean isSectionForecast() {
		return false;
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

	/**
	 * This is the last check. A method added to Item needs a false answer here.
	 */
	@Override
	public boolean isItemStage() {
		return false;
	}

}
