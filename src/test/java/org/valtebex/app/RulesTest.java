/*
 * Covers rules other tests reach only indirectly: date comparison at a tie, conversion of reading
 * times by hour offset under daylight saving, date picker limits on the field screens, and keeping
 * stored notifications when a reply can't be parsed. day() turns a day offset from today into the
 * US text form compared against the screens' labels.
 */
package org.valtebex.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.valtebex.app.model.Field;
import org.valtebex.app.model.Notification;
import org.valtebex.app.model.Property;
import org.valtebex.app.model.User;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.view_controllers.AddFieldViewController;
import org.valtebex.app.view_controllers.EditFieldViewController;
import org.valtebex.app.view_controllers.NotificationsViewController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {

	/**
	 * Month/day/year with US locale, the form of every date string compared below.
	 */
	SimpleDateFormat us = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

	String day(int plus) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, plus);
		return us.format(c.getTime());
	}

	String label(Activity screen, int position, int id) {
		return ((TextView) row(screen, position).findViewById(id)).getText().toString();
	}

	/** Taps a date row and gives the date picker it opens. */
	DatePickerDialog picker(Activity screen, int position) {
		tap(screen, position);
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	// A reading exactly two hours old still counts as recent on the map; no other test reaches the tie
	@Test
	public void equalDatesCountAsSmaller() {
		Date d = new Date();
		assertTrue(new DateMethods().isFirstDateSmallerThanSecond(d, new Date(d.getTime())));
	}

	// Readings come with their zone's hour offset; a winter one in a daylight-saving zone keeps its hour
	@Test
	public void readingTimesFollowDaylightSaving() {
		TimeZone tz = TimeZone.getDefault();
		// The default zone is swapped for one with daylight saving and restored in finally, so
		// later tests in the same JVM keep the original zone.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			DateMethods d = new DateMethods();
			// January uses -5 and July -4, the zone's own offsets then, so both times are expected
			// back unchanged.
			assertEquals("01/15/2026 10:00", d.returnDateStringInLocalTime("01/15/2026 10:00", -5));
			assertEquals("07/15/2026 10:00", d.returnDateStringInLocalTime("07/15/2026 10:00", -4));
		} finally {
			TimeZone.setDefault(tz);
		}
	}

	@Test
	public void datePickersRangeAndCallBackTheScreen() {
		// An empty farm is enough to open the add screen.
		appDelegate.setPropertySelected(new Property());
		AddFieldViewController add = start(AddFieldViewController.class);
		// Row 5's picker may go no later than yesterday and row 6's no earlier than today.
		assertEquals(day(-1), us.format(new Date(picker(add, 5).getDatePicker().getMaxDate())));
		assertEquals(day(0), us.format(new Date(picker(add, 6).getDatePicker().getMinDate())));
		Field f = new Field();
		// The edit screen starts from a field planted 10 days back.
		f.setPlantingdate(day(-10));
		f.setHarvestDate("");
		appDelegate.setFieldSelected(f);
		EditFieldViewController edit = start(EditFieldViewController.class);
		DatePickerDialog d = picker(edit, 5);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -5);
		// Calendar months run 0-11, like the month argument of updateDate, so the picked day is
		// five days back.
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// settle() lets the dialog callback update the row before its label is read.
		settle();
		assertEquals(day(-5), label(edit, 5, R.id.second_label));
	}

	@Test
	public void badBodyKeepsTheOldNotifications() {
		User u = new User();
		u.setUserId(7);
		appDelegate.setUser(u);
		Notification old = new Notification();
		old.setDate("Dec 1");
		old.setFather(1);
		old.setFatherName("Demo Farm");
		old.setChildName("North");
		old.setDescription("Frost");
		ArrayList<Notification> list = new ArrayList<Notification>();
		list.add(old);
		appDelegate.setArrayNotifications(list);
		// A body that is not JSON; the stored list is expected to survive it.
		answer("Get/getRecentNotifications.php", "oops");
		NotificationsViewController n = start(NotificationsViewController.class);
		assertEquals(1, asked("Get/getRecentNotifications.php").size());
		// Rows are date heading, farm, then field with its text at 2; the count row at 3 uses the
		// singular.
		assertEquals("Frost", label(n, 2, R.id.second_label));
		assertEquals("1 notification listed", label(n, 3, R.id.main_label));
	}
}
