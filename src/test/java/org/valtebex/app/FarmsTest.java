/*
 * Checks the farm and field screens end to end: the farms list, adding a farm with its first
 * field, and adding a field to a farm. It also covers editing and deleting both, and the refusals
 * and failures that keep a screen open. Before each test, a returning user with two stations, two
 * farms, two crops and two soils is loaded through MainActivity. Helpers open screens from list
 * rows, pick dialog items, set dates and press save. The tests then compare the exact requests
 * sent and count reloads of the farms list.
 */
package org.valtebex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.valtebex.app.util.Messages;
import org.valtebex.app.view_controllers.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FarmsTest extends AppTest {

	/**
	 * Lets the JSON answers be written with single quotes.
	 */
	static String json(String s) {
		return s.replace('\'', '"');
	}

	/**
	 * Builds one field's JSON. Every field shares soil, crop, planting date, farm 1 and station
	 * Citra, so fields differ only by id, name and harvest date.
	 */
	static String field(int id, String name, String harvest) {
		return "{'field_id':" + id + ",'description':'" + name + "','soil':'Sand','planting':'10/01/2025','h_date':'" + harvest
				+ "','property':1,'commodity':'Peanut','basegdd':13,'dowupdate':'2','commodityId':2,'soilId':1,'latitude':29.46,"
				+ "'longitude':-82.15,'vgi_radius':5,'maturity':130,'station':101,'stationname':'Citra','irrigated':'Y','harvested':'N'}";
	}

	// A returning user: the main map loads stations, weather, farms, commodities and soils
	@Before
	public void returningUser() {
		// first_time N plus stored credentials mark a user who has used the app before.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("user_id", 5)
				.putString("user_email", "a@b.c").putString("user_password", "x").putString("first_time", "N").commit();
		answer("Get/getUser.php", json("{'User':[{'id':5,'login':'a@b.c','pass':'x','valid':'Y','coop':0}]}"));
		answer("Get/getStations.php", json("{'Stations':[{'id':101,'name':'Citra','x':29.41,'y':-82.11},{'id':102,'name':'Balm','x':27.76,'y':-82.22}]}"));
		answer("Get/getWeather.php", json("{'Weather':[{'station':101,'mdate':'12/01/2026 10:00','temp':18,'rh':70,'dew':13,'wind':2,'winddir':300,'rain':0,'gmt':-5}]}"));
		answer("Get/getPropertiesAndFields.php", json("{'Properties':[{'id':1,'description':'Home Farm','latitude':29.45,'longitude':-82.15,'st':101,"
				+ "'stationname':'Citra','fields':[" + field(11, "North", "12/31/2099") + "," + field(12, "South", "09/20/2019") + "]},"
				+ "{'id':2,'description':'Big Farm','latitude':27.7,'longitude':-82.2,'st':102,'stationname':'Balm','fields':[]}]}"));
		answer("Get/getCommodities.php", json("{'Commodities':[{'id':1,'description':'Strawberry','gddbasetemp':7,'ciclo':150,'chillHours':'Y'},"
				+ "{'id':2,'description':'Peanut','gddbasetemp':13,'ciclo':130,'chillHours':'N'}]}"));
		answer("Get/getSoilTypes.php", json("{'Soils':[{'id':1,'description':'Sand'},{'id':4,'description':'Muck'}]}"));
		start(MainActivity.class);
		// The soil count is asserted as a sign that the whole main load finished before the test
		// body runs.
		assertEquals(2, appDelegate.getArraySoilTypes().size());
	}

	String text(Activity s, int position, int id) {
		return ((TextView) row(s, position).findViewById(id)).getText().toString();
	}

	<T extends Activity> T open(int position, Class<T> screen) {
		// Each call starts a new farms list, taps the row, checks the screen it opened and then
		// starts that screen.
		PropertiesViewController p = start(PropertiesViewController.class);
		tap(p, position);
		opened(p, screen);
		return start(screen);
	}

	ActivityController<AddPropertyViewController> addFarm() {
		// The controller is kept so a test can pause and resume the screen and make it reread
		// AppDelegate.
		ActivityController<AddPropertyViewController> c = Robolectric.buildActivity(AddPropertyViewController.class).setup();
		settle();
		return c;
	}

	void pick(Activity s, int position, int item) {
		tap(s, position);
		// The item index counts from 0 in the dialog's list; for example, item 1 on the station
		// row is the second station, Balm, id 102.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		settle();
	}

	void date(Activity s, int position, int year) {
		tap(s, position);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Year 0 accepts the date the picker opened with; any other year sets June 1, because
		// DatePicker months start at 0.
		if (year > 0)
			d.updateDate(year, 5, 1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	// Planting as the picker opens (yesterday), harvest June 1st next year; the query part they give
	String dates(Activity s, int position) {
		date(s, position, 0);
		// If the current year is Y, harvest is sent as 06/01/Y+1 and planting as yesterday, in
		// MM/dd/yyyy.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		date(s, position + 1, year);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		return "pdate=" + new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(c.getTime()) + "&hdate=06/01/" + year;
	}

	void save(Activity s) {
		shadowOf(s).clickMenuItem(R.id.action_save);
		settle();
	}

	void confirmDelete(Activity s, int position, String request) {
		tap(s, position);
		// Tapping the delete row must not send anything until the confirm dialog's positive button
		// is pressed.
		assertTrue(asked(request).isEmpty());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	void reloaded(Activity s, int times) {
		// The count includes the load from the @Before step, so 2 means one reload after a save
		// and 3 means one more after a delete.
		assertEquals(times, asked("Get/getPropertiesAndFields.php?user=5&language=EN").size());
		assertTrue(s.isFinishing());
	}

	void sent(String request) {
		// The script's requests must be exactly this one, matched on the part before the ?.
		assertEquals(Arrays.asList(request), asked(request.substring(0, request.indexOf('?'))));
	}

	@Test
	public void farmsListShowsFarmsAndFieldsAndOpensTheirScreens() {
		PropertiesViewController p = start(PropertiesViewController.class);
		// Row 1 is Home Farm with its station and rows 2 and 3 are its fields; row 6 is Big Farm
		// and row 7 the add-field row under it.
		assertEquals("Home Farm", text(p, 1, R.id.main_label));
		assertEquals("Citra", text(p, 1, R.id.second_label));
		assertEquals("North", text(p, 2, R.id.main_label));
		assertTrue(text(p, 2, R.id.second_label).contains("Peanut"));
		// The fourth label is hidden for North and shown for South, whose data differ only in id,
		// name and harvest date.
		assertEquals(View.GONE, row(p, 2).findViewById(R.id.fourth_label).getVisibility());
		assertEquals(View.VISIBLE, row(p, 3).findViewById(R.id.fourth_label).getVisibility());
		assertEquals("Big Farm", text(p, 6, R.id.main_label));
		tap(p, 6);
		opened(p, EditPropertyViewController.class);
		// Tapping a row also stores the chosen farm or field in AppDelegate, and choosing a field
		// sets its farm as well.
		assertEquals(2, (int) appDelegate.getPropertySelected().getPropertyId());
		tap(p, 3);
		opened(p, EditFieldViewController.class);
		assertEquals(12, (int) appDelegate.getFieldSelected().getFieldId());
		assertEquals(1, (int) appDelegate.getPropertySelected().getPropertyId());
		tap(p, 7);
		opened(p, AddFieldViewController.class);
		assertEquals(2, (int) appDelegate.getPropertySelected().getPropertyId());
		shadowOf(p).clickMenuItem(R.id.action_add);
		opened(p, AddPropertyViewController.class);
	}

	@Test
	public void addFarmSendsTheFarmThenItsFirstField() {
		ActivityController<AddPropertyViewController> c = addFarm();
		AddPropertyViewController s = c.get();
		// The names contain & and = to check that they are encoded as %26 and %3D instead of
		// splitting the query.
		type(s, 1, "Hill & Dale");
		type(s, 5, "Block A=1");
		tap(s, 2);
		opened(s, SelectLocationViewController.class);
		SelectLocationViewController l = start(SelectLocationViewController.class);
		((SupportMapFragment) l.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().clickMap(new LatLng(29.5, -82.25));
		assertTrue(l.isFinishing());
		c.pause().resume();
		assertEquals("Lat: 29.5   Lon: -82.25", text(s, 2, R.id.second_label));
		// The picks give station 102, crop 1 and soil 4 in the request; maturity 150 is the
		// Strawberry cycle from the commodities answer.
		pick(s, 3, 1);
		pick(s, 6, 0);
		pick(s, 7, 1);
		pick(s, 8, 0);
		String dates = dates(s, 9);
		// The farm is sent first, and its new id 7 from this answer becomes property=7 on the
		// field request.
		answer("Set/addProperty.php", json("{'PropertyAdded':[{'idproperty':7}]}"));
		answer("Set/addField.php", json("{'FieldAdded':[{'idfield':30}]}"));
		save(s);
		sent("Set/addProperty.php?name=Hill%20%26%20Dale&lat=29.5&lon=-82.25&station=102&user=5");
		sent("Set/addField.php?name=Block%20A%3D1&" + dates + "&crop=1&soil=4&dw=0&property=7&irrigated=Y&maturity=150"
				+ "&latitude=29.5&longitude=-82.25&station=102&vgiradius=0");
		reloaded(s, 2);
	}

	@Test
	public void addFieldGoesToTheSelectedFarm() {
		// Row 7 is Big Farm's add-field row, so the field takes that farm's id 2, its coordinates
		// 27.7, -82.2 and its station 102. Irrigated is not picked and goes out as N.
		AddFieldViewController s = open(7, AddFieldViewController.class);
		type(s, 1, "East");
		pick(s, 2, 1);
		pick(s, 3, 0);
		String dates = dates(s, 5);
		answer("Set/addField.php", json("{'FieldAdded':[{'idfield':30}]}"));
		save(s);
		sent("Set/addField.php?name=East&" + dates + "&crop=2&soil=1&dw=0&property=2&irrigated=N&maturity=130"
				+ "&latitude=27.7&longitude=-82.2&station=102&vgiradius=0");
		assertTrue(asked("Set/addProperty.php").isEmpty());
		reloaded(s, 2);
	}

	@Test
	public void editFieldSendsItsValuesAndDeleteAsksFirst() {
		EditFieldViewController e = open(2, EditFieldViewController.class);
		// The form opens with North's values from the field JSON.
		assertEquals("North", ((EditText) row(e, 1).findViewById(R.id.input)).getText().toString());
		assertEquals("Peanut", text(e, 2, R.id.second_label));
		assertEquals("10/01/2025", text(e, 5, R.id.second_label));
		assertEquals("Citra", text(e, 8, R.id.second_label));
		type(e, 1, "North & East");
		pick(e, 3, 1);
		answer("Edit/editField.php", "-->FieldUpdated<--");
		save(e);
		// Unchanged values keep the loaded ones: dowupdate 2 goes as dw=2 and vgi_radius 5 as
		// vgiradius=5, while soil item 1 gives soil=4.
		sent("Edit/editField.php?name=North%20%26%20East&pdate=10/01/2025&hdate=12/31/2099&crop=2&soil=4&dw=2&field=11&irrigated=Y"
				+ "&maturity=130&latitude=29.46&longitude=-82.15&station=101&vgiradius=5");
		reloaded(e, 2);
		// The field is still selected in AppDelegate, so a new edit screen shows it again for the
		// delete.
		e = start(EditFieldViewController.class);
		answer("Delete/deleteField.php", "-->FieldDeleted<--");
		confirmDelete(e, 10, "Delete/deleteField.php");
		sent("Delete/deleteField.php?field=11");
		reloaded(e, 3);
	}

	@Test
	public void editFarmSendsItsValuesAndDeleteAsksFirst() {
		EditPropertyViewController e = open(1, EditPropertyViewController.class);
		assertEquals("Home Farm", ((EditText) row(e, 1).findViewById(R.id.input)).getText().toString());
		type(e, 1, "Home & Farm");
		pick(e, 3, 1);
		answer("Edit/editProperty.php", "-->PropertyUpdated<--");
		save(e);
		// Station item 1 moves the farm to station 102, and the location stays at 29.45, -82.15.
		sent("Edit/editProperty.php?name=Home%20%26%20Farm&lat=29.45&lon=-82.15&station=102&property=1");
		reloaded(e, 2);
		e = start(EditPropertyViewController.class);
		answer("Delete/deleteProperty.php", "-->PropertyDeleted<--");
		confirmDelete(e, 5, "Delete/deleteProperty.php");
		sent("Delete/deleteProperty.php?property=1");
		reloaded(e, 3);
	}

	void refused(Activity s, String message) {
		save(s);
		assertEquals(message, dialogMessage());
	}

	@Test
	public void missingValuesAreRefusedAndFailedSavesKeepTheScreen() {
		ActivityController<AddPropertyViewController> c = addFarm();
		AddPropertyViewController s = c.get();
		Messages m = new Messages(s);
		// No request may be sent while any check fails, measured against the request count before
		// the first save.
		int before = requests.size();
		refused(s, m.getTypePropertyName());
		type(s, 1, "F");
		refused(s, m.getTypeFieldName());
		type(s, 5, "B");
		// Only the planting date is set here, so the date check still fails.
		date(s, 9, 0);
		refused(s, m.getSelectPlantingAndHarvestDate());
		dates(s, 9);
		refused(s, m.getSelectLocation());
		// The location is set directly in AppDelegate instead of through the map, and a pause and
		// resume makes the screen read it.
		appDelegate.setTempFieldLatitude(29.5);
		appDelegate.setTempFieldLongitude(-82.25);
		appDelegate.setLocationSelected(true);
		c.pause().resume();
		pick(s, 3, 0);
		pick(s, 6, 0);
		// Soil on row 7 is still unset, so the form counts as incomplete.
		refused(s, m.getEnterAllFields());
		assertEquals(before, requests.size());
		pick(s, 7, 0);
		// addProperty has no answer and gets a 404, so the field is never sent and the screen
		// stays open.
		refused(s, m.getConnectionError());
		assertEquals(1, asked("Set/addProperty.php").size());
		assertTrue(asked("Set/addField.php").isEmpty());
		assertFalse(s.isFinishing());

		EditFieldViewController e = open(2, EditFieldViewController.class);
		// An answer other than the expected marker counts as a failure, so there is no reload
		// beyond the one from @Before.
		answer("Edit/editField.php", "saved");
		refused(e, m.getConnectionError());
		assertEquals(1, asked("Edit/editField.php").size());
		assertEquals(1, asked("Get/getPropertiesAndFields.php").size());
		assertFalse(e.isFinishing());
	}
}
