/*
 * Parses, compares, reformats and shifts date strings in a few fixed text patterns, and builds a
 * date-picker dialog whose picked date goes to the add-field or edit-field view controller.
 * settingDatePicker must run before the dialog's listener fires, because it fills the bound fields
 * and the cmin/cmax calendars that the listener reads to clamp and accept a pick. Most helpers
 * build a fresh SimpleDateFormat with Locale.US on each call. Helpers that catch a parse error
 * only print its stack trace and carry on. biggerDate keeps a running maximum in an instance field
 * across calls.
 */
package org.valtebex.app.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.valtebex.app.view_controllers.AddFieldViewController;
import org.valtebex.app.view_controllers.EditFieldViewController;

public class DateMethods {
	/**
	 * A leap year has 366 days, so the actual maximum of DAY_OF_YEAR exceeds 365 only then; the
	 * calendar's other fields stay at the current time.
	 */
	public static boolean isLeapYear(int year) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		return cal.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
	}

	/**
	 * Upper bound of the picker as year, zero-based month and day, set by settingDatePicker.
	 */
	Integer maxDay;
	Integer maxMonth;
	Integer maxYear;
	/**
	 * Lower bound, same layout as the max fields.
	 */
	Integer minDay;
	Integer minMonth;
	Integer minYear;
	/**
	 * Date passed to the dialog constructor, then overwritten by each pick.
	 */
	Integer mDay;
	Integer mMonth;
	Integer mYear;
	/**
	 * Picks which controller receives the date: add-field when true, edit-field otherwise.
	 */
	boolean addingNewField = false;
	Calendar c;
	/**
	 * Bounds as calendars; settingDatePicker moves cmin to 00:00:00.000 and cmax to 23:59:59.999
	 * so whole boundary days count.
	 */
	Calendar cmax;
	Calendar cmin;
	/**
	 * Running maximum for biggerDate in MM/dd/yyyy HH:mm; it is also the floor for the first call.
	 */
	String biggerDate = "01/01/2000 12:00";

	/**
	 * Gets the pick with a zero-based month, clamps it on old platforms, stores it in
	 * mYear/mMonth/mDay and sends it as MM/dd/yyyy only if it lies within cmin..cmax; an
	 * out-of-range pick is stored but not sent.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// older platforms have no min/max support in the picker, so clamp by hand
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				// newDate keeps the current time of day, so it only fails the bound checks for
				// dates outside the boundary days.
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);

				if (cmax.before(newDate)) {
					view.updateDate(maxYear, maxMonth, maxDay);
					year = maxYear;
					monthOfYear = maxMonth;
					dayOfMonth = maxDay;
				}
				// Runs after the max clamp; while cmin is not after cmax a date can take at most
				// one of the two branches.
				if (cmin.after(newDate)) {
					view.updateDate(minYear, minMonth, minDay);
					year = minYear;
					monthOfYear = minMonth;
					dayOfMonth = minDay;
				}
			}

			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			Calendar dateSelected = Calendar.getInstance();
			dateSelected.set(mYear, mMonth, mDay);

			// Strict before/after still admits the boundary days, since dateSelected carries the
			// current time, which falls between cmin's 00:00 and cmax's 23:59:59.999.
			if (dateSelected.before(cmax) && dateSelected.after(cmin)) {
				String monthString = "";
				// Calendar months are zero-based; e.g. month index 6 and day 5 become "07" and
				// "05".
				int month = (mMonth + 1);
				monthString = month + "";
				if (month < 10) {
					monthString = "0" + month;
				}
				String dayString = "";
				int dia = mDay;
				dayString = dia + "";
				if (dia < 10) {
					dayString = "0" + dia;
				}
				String ano = mYear + "";
				// Yields MM/dd/yyyy, the pattern the other helpers here parse.
				String data = monthString + "/" + dayString + "/"
						+ ano;
				if (addingNewField) {
					AddFieldViewController addField = AddFieldViewController
							.getAddFieldViewController();
					addField.setNewDate(data);
				} else {
					EditFieldViewController editField = EditFieldViewController
							.getEditFieldViewController();
					editField.setNewDate(data);
				}
			}
		}
	};

	// Tests if a date is in the future or not
	public boolean isPdateFuture(String d) throws ParseException {
		// The input is parsed as yyyy/MM/dd at midnight, so today's date gives false once the day
		// has started; only a strictly later instant gives true.
		boolean retorno = false;
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
		Date myDate = formatter.parse(d);
		if (today.compareTo(myDate) < 0) {
			retorno = true;
		} else if (today.compareTo(myDate) > 0) {

		}
		return retorno;
	}

	// Tests if harvest date is in the past
	public boolean isHarvested(String d) throws ParseException {
		// Parsed as MM/dd/yyyy at midnight, so today's date already gives true once any part of
		// the day has passed.
		boolean retorno = false;
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Date myDate = formatter.parse(d);
		if (today.compareTo(myDate) > 0) {
			retorno = true;
		} else if (today.compareTo(myDate) < 0) {

		}
		return retorno;
	}

	/**
	 * True only when the date is after now, the current month is 1 to 4 and the date's month is 9
	 * to 12; e.g. now in month 3 with a future date in month 10 gives true, a future date in month
	 * 6 gives false.
	 */
	public boolean isPdateLastYear(String pdate) throws ParseException {
		Date today = new Date();
		Boolean retorno =  false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
		Date myDate = formatter.parse(pdate);
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM", Locale.US);
		int cmonth = Integer.parseInt(sdf1.format(today));
		SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.US);
		int pmonth = Integer.parseInt(sdf.format(myDate));
		if (today.compareTo(myDate) < 0 && cmonth < 5 && pmonth > 8) {
			retorno = true;
		}
		return retorno;
	}

	/**
	 * Parses yyyy-MM-dd and returns the short US weekday name such as "Mon".
	 */
	public String getWeekDay(String dateString) {
		// input date
		String input_date = dateString;
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date dt1 = null;
		try {
			dt1 = format1.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat format2 = new SimpleDateFormat("E", Locale.US);
		String finalDay = format2.format(dt1);
		return finalDay;
	}

	/**
	 * Parses MM/dd/yyyy and adds plusDays, which may be negative; Calendar rolls months and years,
	 * so adding 1 to a month's last day gives the next month's first. On a parse error the
	 * calendar keeps the current time, so the result is today plus plusDays.
	 */
	public String getDatePlusDays(String dateString, Integer plusDays) {
		// input date
		String input_date = dateString;
		SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format1.parse(input_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.add(Calendar.DATE, plusDays);
		String finalDate = format1.format(c.getTime());
		return finalDate;
	}

	public String getCurrentDateString() {
		SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Date dt1 = new Date();
		return format1.format(dt1);
	}

	// sourceGMT is the hour offset from GMT of the time zone the date string is in
	public String returnDateStringInLocalTime(String dateString, int sourceGMT) {
		String input_date = dateString;
		SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
		Date dt1 = null;
		try {
			dt1 = format1.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dt1);
		TimeZone tz = calendar.getTimeZone();
		Integer difference = 0;
		boolean isDayLightSavings = tz.inDaylightTime(dt1);
		if (isDayLightSavings)
			difference = 1;
		else
			difference = 0;
		// Shift is the local standard offset in whole hours, plus one during daylight time, minus
		// sourceGMT; e.g. a zone at GMT-3 without daylight time and sourceGMT 0 shifts by -3,
		// turning 15:00 into 12:00 and moving the date back if midnight is crossed.
		calendar.add(
				Calendar.HOUR,
				(calendar.get(Calendar.ZONE_OFFSET) / (60 * 60 * 1000))
						+ difference - sourceGMT);

		// Rebuilt as zero-padded MM/dd/yyyy HH:mm, the same pattern that was parsed.
		String newDateString = String.format("%02d",
				(calendar.get(Calendar.MONTH) + 1))
				+ "/"
				+ String.format("%02d", (calendar.get(Calendar.DATE))) + "/"
				+ calendar.get(Calendar.YEAR) + " "
				+ String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
		return newDateString;
	}

	/**
	 * Returns the first two space-separated tokens rejoined with one space; input without a space
	 * throws at dateSplit[1], and a time shorter than five characters throws at substring.
	 */
	public String addHourInterval(String data) {
		String[] dateSplit = data.split(" ");
		String date = dateSplit[0];
		String hourMinute = dateSplit[1];
		String hour = hourMinute.substring(0, 2);
		@SuppressWarnings("unused")
		String minute = hourMinute.substring(3, 5);
		String s1 = (Integer.parseInt(hour) - 1) + "";
		String strdate = date + " " + hourMinute;
		return strdate;
	}

	/**
	 * Same split, but rejoins date and time with two spaces.
	 */
	public String addDayInterval(String data) {
		String[] dateSplit = data.split(" ");
		String date = dateSplit[0];
		String hourMinute = dateSplit[1];
		String strdate = date + " " + " " + hourMinute;
		return strdate;
	}

	/**
	 * id picks the range: 1 allows January 1 of last year to yesterday and opens on yesterday, 2
	 * allows today to December 31 of next year, any other id allows January 1 of last year to
	 * today. A non-empty date in MM/dd/yyyy overrides the opening day. The fields set here are the
	 * ones the listener reads later.
	 */
	@SuppressLint("NewApi")
	public DatePickerDialog settingDatePicker(Context mContext, Integer id,
			String date, boolean addingField) {
		addingNewField = addingField;
		c = new GregorianCalendar();
		maxYear = c.get(Calendar.YEAR);
		maxMonth = c.get(Calendar.MONTH);
		maxDay = c.get(Calendar.DAY_OF_MONTH);
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		int year = Calendar.getInstance().get(Calendar.YEAR);

		int i = year - 1;
		minYear = c.get(Calendar.YEAR) - 1;
		minMonth = Calendar.JANUARY;
		minDay = 1;

		cmax = Calendar.getInstance();
		cmin = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		// Default opening day is today, or yesterday for id 1.
		if (id == 1) {
			cal.add(Calendar.DATE, -1);
		}
		int yearDefault = cal.get(Calendar.YEAR);
		int monthDefault = cal.get(Calendar.MONTH);
		int dayDefault = cal.get(Calendar.DAY_OF_MONTH);
		// Expects MM/dd/yyyy; the month is made zero-based, so a leading "07" becomes index 6.
		if (date.length() > 0) {
			String[] comp = date.split("/");
			yearDefault = Integer.parseInt(comp[2]);
			monthDefault = Integer.parseInt(comp[0]) - 1;
			dayDefault = Integer.parseInt(comp[1]);
		}

		switch (id) {
		case 1:
			cmax.set(maxYear, maxMonth, maxDay);
			cmax.add(Calendar.DATE, -1);
			break;
		case 2:
			// Minimum becomes today and the maximum moves to December 31 of next year.
			minYear = maxYear;
			minMonth = maxMonth;
			minDay = maxDay;
			maxYear = maxYear + 1;
			maxMonth = Calendar.DECEMBER;
			maxDay = 31;
			mYear = mYear + 1;
			mMonth = Calendar.DECEMBER;
			mDay = 31;
			cmax.set(maxYear, maxMonth, maxDay);
			break;

		default:
			break;
		}

		final DatePickerDialog datePicker = new DatePickerDialog(mContext,
				mDateSetListener, mYear, mMonth, mDay);
		// Set after the switch so that case 2's minimum of today takes effect.
		cmin.set(minYear, minMonth, minDay);

		cmin.set(Calendar.HOUR_OF_DAY, cmin.getMinimum(Calendar.HOUR_OF_DAY));
		cmin.set(Calendar.MINUTE, cmin.getMinimum(Calendar.MINUTE));
		cmin.set(Calendar.SECOND, cmin.getMinimum(Calendar.SECOND));
		cmin.set(Calendar.MILLISECOND, cmin.getMinimum(Calendar.MILLISECOND));

		cmax.set(Calendar.HOUR_OF_DAY, cmax.getMaximum(Calendar.HOUR_OF_DAY));
		cmax.set(Calendar.MINUTE, cmax.getMaximum(Calendar.MINUTE));
		cmax.set(Calendar.SECOND, cmax.getMaximum(Calendar.SECOND));
		cmax.set(Calendar.MILLISECOND, cmax.getMaximum(Calendar.MILLISECOND));

		// Native bounds exist only from Honeycomb on; older platforms depend on the clamping in
		// the listener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			datePicker.getDatePicker().setMaxDate(cmax.getTime().getTime());
			datePicker.getDatePicker().setMinDate(cmin.getTime().getTime());
		}

		// Runs last, so the opening day replaces the mYear/mMonth/mDay given to the constructor.
		datePicker.updateDate(yearDefault, monthDefault, dayDefault);
		return datePicker;
	}

	public String usPatternToWorldWithHourMinute(String data) {// get the date
																// 07/30/2013
																// 00:00 and
																// return
																// 30/07/2013
																// 00:00
	
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
		Date date = null;
		try {

			date = sdf.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Same instant printed day first; Locale.US fixes digits and names, not field order.
		SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		String strdate = sdff.format(date);
		return strdate;
	}

	public String worldPatternToUS(String data) {// get the date 30/07/2013 and
													// return 07/30/2013
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		Date date = null;
		try {

			date = sdf.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdff = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		String strdate = sdff.format(date);
		return strdate;
	}

	public String usPatternToWorld(String data) {// get the date 07/30/2013 and
													// return 30/07/2013
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Date date = null;
		try {
			date = sdf.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		String strdate = sdff.format(date);
		return strdate;
	}

	public String getHourFormat(String dateString) {// get the date 07/30/2013
													// 15:43 and return 15:43
		// input date
		String input_date = dateString;
		SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
		Date dt1 = null;
		try {
			dt1 = format1.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.US);
		String finalDay = format2.format(dt1);
		return finalDay;
	}

	public String biggerDate(String dateString) {// get the date and return the
													// bigger of the date and
													// the stored biggerDate
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
		Date date = null;
		Date returnDate = null;
		try {
			date = sdf.parse(dateString);
			Date bigDate = sdf.parse(biggerDate);

			// Equal dates return the input.
			if (bigDate.compareTo(date) < 0) {
				returnDate = date;
			} else if (bigDate.compareTo(date) > 0) {
				returnDate = bigDate;
			} else {
				// they are equal
				returnDate = date;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdff = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
		String strdate = sdff.format(returnDate);
		// Storing the result makes the field a running maximum, so each call compares against the
		// largest date seen so far.
		biggerDate = strdate;
		return strdate;
	}

	/**
	 * Parses MM/dd/yyyy HH:mm and returns null when parsing fails.
	 */
	public Date getDateFromStringHourMinutesWorldPattern(String dateString) {
		String input_date = dateString;
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
		Date date = null;
		try {
			date = format.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Negative hours move backward; e.g. 2 adds 7,200,000 ms to the current time.
	 */
	public Date addHoursToCurrentDate(int hours) {
		Date currentDate = new Date();
		Date newDate = new Date(currentDate.getTime()
				+ TimeUnit.HOURS.toMillis(hours));
		return newDate;
	}

	/**
	 * Equal dates count as smaller, so the result is true whenever firstDate is not after
	 * secondDate.
	 */
	public boolean isFirstDateSmallerThanSecond(Date firstDate,
			Date secondDate) {
		boolean isFirstDateSmaller;
		if (firstDate.compareTo(secondDate) > 0) {// first date is bigger than
													// second date
			isFirstDateSmaller = false;
		} else if (firstDate.compareTo(secondDate) < 0) {
			isFirstDateSmaller = true;
		} else {
			isFirstDateSmaller = true;
		}
		return isFirstDateSmaller;

	}
}
