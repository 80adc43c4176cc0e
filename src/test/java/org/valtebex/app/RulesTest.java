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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.valtebex.app.model.Field;
import org.valtebex.app.model.Notification;
import org.valtebex.app.model.Property;
import org.valtebex.app.model.User;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.util.GetResult;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.AddFieldViewController;
import org.valtebex.app.view_controllers.EditFieldViewController;
import org.valtebex.app.view_controllers.NotificationsViewController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {

	SimpleDateFormat us = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

	String day(int plus) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, plus);
		return us.format(c.getTime());
	}

	String label(Activity screen, int position, int id) {
		return ((TextView) row(screen, position).findViewById(id)).getText().toString();
	}

	/** Taps a date row, checks the picker's range end (max or min) is the given day, and takes the shown date. */
	void pickDate(Activity screen, int position, boolean max, String rangeEnd) {
		tap(screen, position);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		long end = max ? d.getDatePicker().getMaxDate() : d.getDatePicker().getMinDate();
		assertEquals(rangeEnd, us.format(new Date(end)));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	@Test
	public void dateRules() throws Exception {
		DateMethods dm = new DateMethods();
		assertTrue(dm.isHarvested("01/01/2000"));
		assertFalse(dm.isHarvested(day(2)));
		assertEquals("Tue", dm.getWeekDay("2013-07-30"));
		assertEquals("01/02/2014", dm.getDatePlusDays("12/30/2013", 3));
		assertEquals("03/01/2024 10:00", dm.biggerDate("03/01/2024 10:00"));
		assertEquals("03/01/2024 10:00", dm.biggerDate("02/01/2024 10:00"));
		assertEquals("03/02/2024 08:00", dm.biggerDate("03/02/2024 08:00"));
		Date d = new Date(), later = new Date(d.getTime() + 1000);
		assertTrue(dm.isFirstDateSmallerThanSecond(d, new Date(d.getTime())));
		assertFalse(dm.isFirstDateSmallerThanSecond(later, d));
	}

	@Test
	public void datePickersRangeAndCallBackTheScreen() {
		appDelegate.setPropertySelected(new Property());
		AddFieldViewController add = start(AddFieldViewController.class);
		pickDate(add, 5, true, day(-1));
		assertEquals(day(-1), label(add, 5, R.id.second_label));
		pickDate(add, 6, false, day(0));
		assertEquals(day(0), label(add, 6, R.id.second_label));
		Field f = new Field();
		f.setPlantingdate(day(-10));
		f.setHarvestDate("");
		appDelegate.setFieldSelected(f);
		EditFieldViewController edit = start(EditFieldViewController.class);
		pickDate(edit, 5, true, day(-1));
		assertEquals(day(-10), label(edit, 5, R.id.second_label));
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
		answer("Get/getRecentNotifications.php", "oops");
		NotificationsViewController n = start(NotificationsViewController.class);
		assertEquals(1, asked("Get/getRecentNotifications.php").size());
		assertEquals("Frost", label(n, 2, R.id.second_label));
		assertEquals("1 notification listed", label(n, 3, R.id.main_label));
	}

	@Test
	public void httpHelpersNeedSuccessAndMarker() {
		String url = appDelegate.getDefaultUrl();
		answer("Set/ok.php", "x -->Done<--");
		answer("Get/bad.php", "oops");
		JSONParser json = new JSONParser();
		assertNull(json.getJSONFromUrl(url + "/Get/bad.php"));
		assertNull(json.getJSONFromUrl(url + "/Get/none.php"));
		GetResult r = new GetResult();
		assertTrue(r.getRESTFileContent(url + "/Set/ok.php?name=Big Farm", "-->Done<--"));
		assertEquals("Set/ok.php?name=Big%20Farm", requests.get(requests.size() - 1));
		assertFalse(r.getRESTFileContent(url + "/Set/ok.php", "-->Other<--"));
		assertTrue(r.getRESTFileContent(url + "/Set/ok.php", ""));
		assertFalse(r.getRESTFileContent(url + "/Set/none.php", ""));
	}
}
