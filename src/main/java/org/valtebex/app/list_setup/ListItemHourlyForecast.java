/*
 * Carries one row of an hourly forecast strip as fifty-four public string fields: eighteen times,
 * eighteen temperatures and eighteen probabilities, filled once by the constructor from three
 * parallel arrays. Of the Item type queries, only isItemHourlyForecast answers true, so code that
 * tests those queries can tell this row apart from every other row kind shown here. The fields are
 * public and not final, so the strings can be read or replaced directly without getters.
 */
package org.valtebex.app.list_setup;

/** Eighteen hourly columns; each array holds 18 entries (null where there is no hour). */
public class ListItemHourlyForecast implements Item {

	/**
	 * The field with suffix n holds index n-1 of the matching constructor array; for example time1
	 * comes from times[0] and time18 from times[17].
	 */
	public String time1, time2, time3, time4, time5, time6, time7, time8, time9,
			time10, time11, time12, time13, time14, time15, time16, time17, time18;
	public String temp1, temp2, temp3, temp4, temp5, temp6, temp7, temp8, temp9,
			temp10, temp11, temp12, temp13, temp14, temp15, temp16, temp17, temp18;
	public String prob1, prob2, prob3, prob4, prob5, prob6, prob7, prob8, prob9,
			prob10, prob11, prob12, prob13, prob14, prob15, prob16, prob17, prob18;

	/**
	 * Reads exactly indices 0 through 17 of each array and ignores any later entries. An array
	 * shorter than 18 throws ArrayIndexOutOfBoundsException and a null array throws
	 * NullPointerException, so the caller must pad with nulls to full length. Only the string
	 * references go into the fields, so later writes into the arrays do not change this row.
	 */
	public ListItemHourlyForecast(String[] times, String[] temps, String[] probs) {
		// The times array is read completely before temps and probs; if it is too short, the
		// exception is thrown before any temperature field is set.
		time1 = times[0]; time2 = times[1]; time3 = times[2]; time4 = times[3]; time5 = times[4]; time6 = times[5];
		time7 = times[6]; time8 = times[7]; time9 = times[8]; time10 = times[9]; time11 = times[10]; time12 = times[11];
		time13 = times[12]; time14 = times[13]; time15 = times[14]; time16 = times[15]; time17 = times[16]; time18 = times[17];
		temp1 = temps[0]; temp2 = temps[1]; temp3 = temps[2]; temp4 = temps[3]; temp5 = temps[4]; temp6 = temps[5];
		temp7 = temps[6]; temp8 = temps[7]; temp9 = temps[8]; temp10 = temps[9]; temp11 = temps[10]; temp12 = temps[11];
		temp13 = temps[12]; temp14 = temps[13]; temp15 = temps[14]; temp16 = temps[15]; temp17 = temps[16]; temp18 = temps[17];
		prob1 = probs[0]; prob2 = probs[1]; prob3 = probs[2]; prob4 = probs[3]; prob5 = probs[4]; prob6 = probs[5];
		prob7 = probs[6]; prob8 = probs[7]; prob9 = probs[8]; prob10 = probs[9]; prob11 = probs[10]; prob12 = probs[11];
		prob13 = probs[12]; prob14 = probs[13]; prob15 = probs[14]; prob16 = probs[15]; prob17 = probs[16]; prob18 = probs[17];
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

	/**
	 * This is the single true answer among the type queries; Item also has
	 * isSectionHourlyForecast, and this class answers false to that one.
	 */
	@Override
	public boolean isItemHourlyForecast() {
		return true;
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

	@Override
	public boolean isItemStage() {
		return false;
	}

}
