/*
 * Marks an empty spacer position in a list. ListAdapterDetail and ListAdapterRegister inflate
 * list_item_blank for it, and every adapter built on them inherits that.
 */
package org.valtebex.app.list_setup;

/**
 * Empty spacer row. Only isItemBlank returns true.
 */
public class ListItemBlank implements Item {
	
	/**
	 * The row has no state, and the adapters read nothing from it beyond its kind checks.
	 */
	public ListItemBlank() {
	}

	/**
	 * Because isSection is false, the section branches in ListAdapterAbout and ListAdapterRegister
	 * do not replace the blank view that was already built.
	 */
	@Override
	public boolean isSection() {
		return false;
	}

	/**
	 * This is the one true answer, so the blank branch is the only one that matches, whatever
	 * order an adapter tests in.
	 */
	@Override
	public boolean isItemBlank() {
		return true;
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
	 * This is the last check. A method added to Item needs a false answer here too.
	 */
	@Override
	public boolean isItemStage() {
		return false;
	}

}
