/*
 * Flattens up to five Forecast days into numbered public fields for one forecast row. The
 * constructor fills two arrays whose slot numbers equal the field numbers, then copies each slot
 * out. Fields for missing days keep their array defaults: null for text and 0.0 for numbers.
 */
package org.valtebex.app.list_setup;

import java.util.ArrayList;

import org.valtebex.app.model.Forecast;

/**
 * Five forecast days. Day k (0 to 4): value(5k+1) its day text, value(5k+2) to value(5k+5) max,
 * min, humidity, wind; value(26+k) its rain. Days past the end of the list stay empty and 0.
 */
public class ListItemForecast implements Item {

	/**
	 * The fields are public and writable, so code other than the constructor can change them after
	 * construction.
	 */
	public String value1, value6, value11, value16, value21;
	public double value2, value3, value4, value5, value7, value8, value9, value10,
			value12, value13, value14, value15, value17, value18, value19, value20,
			value22, value23, value24, value25, value26, value27, value28, value29, value30;

	public ListItemForecast(ArrayList<Forecast> days) {
		// This array has one slot per day, and slots for missing days stay null.
		String[] d = new String[5];
		// There are 31 slots so that the highest index, 26 + 4 = 30, fits. Each field then copies
		// the slot with its own number.
		double[] v = new double[31];
		// The loop stops at the shorter of 5 and the list size. With 3 days, k runs 0 to 2, so
		// value16 and value21 stay null and value29 and value30 stay 0.0. Days past the fifth are
		// ignored.
		for (int k = 0; k < 5 && k < days.size(); k++) {
			Forecast f = days.get(k);
			d[k] = f.getDate();
			// For k = 2, the four readings land in v[12] to v[15] and the rain in v[28], which
			// become value12 to value15 and value28.
			v[5 * k + 2] = f.getTempMax();
			v[5 * k + 3] = f.getTempMin();
			v[5 * k + 4] = f.getRelHumidity();
			v[5 * k + 5] = f.getWindSpeed();
			v[26 + k] = f.getRainAmount();
		}
		// Slot k of d becomes the text field 5k + 1; for example, d[1] becomes value6.
		value1 = d[0]; value2 = v[2]; value3 = v[3]; value4 = v[4]; value5 = v[5];
		value6 = d[1]; value7 = v[7]; value8 = v[8]; value9 = v[9]; value10 = v[10];
		value11 = d[2]; value12 = v[12]; value13 = v[13]; value14 = v[14]; value15 = v[15];
		value16 = d[3]; value17 = v[17]; value18 = v[18]; value19 = v[19]; value20 = v[20];
		value21 = d[4]; value22 = v[22]; value23 = v[23]; value24 = v[24]; value25 = v[25];
		// Rain sits after all five day blocks, in value26 to value30, one per day in order.
		value26 = v[26]; value27 = v[27]; value28 = v[28]; value29 = v[29]; value30 = v[30];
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

	/**
	 * This is the one true answer. The forecast section header is a separate kind, answered by
	 * isSectionForecast, which stays false here.
	 */
	@Override
	public boolean isItemForecast() {
		return true;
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
		// This is the last check. A method added to Item needs a false answer here.
		return false;
	}

}
