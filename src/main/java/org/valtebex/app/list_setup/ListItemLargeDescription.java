/*
 * Holds the text and tag of a row meant for long text, both fixed at construction. The only
 * accessor is getText. Among the Item type queries only isItemLargeDescription answers true, which
 * separates this row from the description kind reported by isItemDescription.
 */
package org.valtebex.app.list_setup;

/**
 * Row with a long text. Only isItemLargeDescription returns true.
 */
public class ListItemLargeDescription implements Item {
	
	/**
	 * Final, so a row's text cannot change after it is built; showing different text needs a new
	 * row.
	 */
	private final String text;
	private final Integer tag;
	
	/**
	 * Stores both references unchanged; a null text is kept and later returned by getText as null.
	 */
	public ListItemLargeDescription(String text, Integer tag) {
		this.text = text;
		this.tag = tag;
	}
	
	public String getText() {
		return text;
	}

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

	@Override
	public boolean isSectionForecast() {
		return false;
	}

	@Override
	public boolean isItemContact() {
		return false;
	}

	/**
	 * Answering true to exactly one query keeps the row classified as a single kind; if a second
	 * query also returned true, the kind it is taken as would depend on the order in which callers
	 * test them.
	 */
	@Override
	public boolean isItemLargeDescription() {
		return true;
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
