/*
 * Declares the kind checks that every row in these lists answers, so an adapter can pick a layout
 * without instanceof. Each adapter asks a few of these checks in getView and casts the row to its
 * class once one answers true. Because the interface has no default methods, adding a check here
 * means every row class must add an answer, which is false for all but one of them.
 */
package org.valtebex.app.list_setup;

/**
 * A list row. Each row class answers true only for its own type; the adapters choose a layout
 * from these checks.
 */
public interface Item {

	public boolean isSection();
	public boolean isItemBlank();
	public boolean isItemInput();
	public boolean isItemInputText();
	public boolean isItemSpinner();
	public boolean isItemAction();
	public boolean isItemText();
	public boolean isItemField();
	public boolean isItemZone();
	public boolean isItemSubtitle();
	public boolean isItemDescription();
	public boolean isItemOption();
	public boolean isItemTextSubtextOption();
	public boolean isItemStepper();
	public boolean isItemSelectLocation();
	public boolean isItemCurrentConditions();
	public boolean isItemHourlyForecast();
	public boolean isItemForecast();
	public boolean isItemSchedule();
	public boolean isSectionHourlyForecast();
	public boolean isSectionForecast();
	public boolean isItemContact();
	public boolean isItemLargeDescription();
	public boolean isItemResource();
	/**
	 * A true answer permits a cast. ListAdapterDetail casts a row to ListItemSubtitleImage when
	 * this returns true, so a row of another class answering true would throw ClassCastException.
	 */
	public boolean isItemSubtitleImage();
	public boolean isItemDataImage();
	public boolean isItemSlider();
	public boolean isItemTextOption();
	public boolean isItemMultipleData();
	public boolean isItemArid();
	public boolean isItemResult();
	public boolean isItemSelectEvents();
	public boolean isItemSavings();
	public boolean isItemStage();

}
