/*
 * Exercises the main map and the screens reached from it: login of a returning user, station and
 * farm markers, map-type switching saved in preferences, the location picker, station and field
 * summaries and the farm report dialog. serve() stores saved login details and registers a reply
 * for each request the main map makes at start; single tests then override one reply before
 * starting an activity. Expected texts follow from the reply values, for instance temp 20 shown as
 * 68 °F and rain 25.4 as 1.0 in.
 */
package org.valtebex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.valtebex.app.util.Messages;
import org.valtebex.app.view_controllers.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends AppTest {

	static String q(String s) {
		return s.replace('\'', '"');
	}

	/** A reading time that the app's conversion to local time leaves as it is. */
	static String reading(int station, String date) {
		TimeZone tz = TimeZone.getDefault();
		// Whole hours of the default zone's current offset, e.g. an offset of -18000000 ms gives
		// -5.
		int gmt = tz.getOffset(System.currentTimeMillis()) / 3600000;
		// temp 20, wind 10 and rain 25.4 are the sources of the 68 °F, 22 mph and 1.0 in expected
		// later.
		return "{'station':" + station + ",'mdate':'" + date + "','gmt':" + gmt
				+ ",'temp':20,'rh':55,'dew':10,'wind':10,'winddir':315,'rain':25.4}";
	}

	static String at(int hoursAgo) {
		// The long constant keeps the hour product from overflowing int; at(3) is the current time
		// minus 10800000 ms, formatted to the minute.
		return new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date(System.currentTimeMillis() - hoursAgo * 3600000L));
	}

	static String field(int id, String name, String irrigated) {
		return "{'field_id':" + id + ",'description':'" + name + "','soil':'Loamy Sand','planting':'10/01/2026','h_date':'04/15/2027',"
				+ "'property':1,'commodity':'Strawberry','basegdd':7,'dowupdate':'','commodityId':1,'soilId':2,'latitude':29.4,"
				+ "'longitude':-82.1,'vgi_radius':0,'maturity':150,'station':101,'stationname':'Citra','irrigated':'" + irrigated + "','harvested':'N'}";
	}

	static String farm(int id, String name, String fields) {
		return "{'id':" + id + ",'description':'" + name + "','latitude':29.45,'longitude':-82.15,'st':101,'stationname':'Citra','fields':[" + fields + "]}";
	}

	static String zeros(String keys) {
		// Turns space-separated keys into zero-valued JSON pairs with a trailing comma, e.g. "a b"
		// becomes 'a':0,'b':0, so the caller can append the non-zero pairs.
		return ("'" + keys.replace(" ", "':0,'") + "':0,");
	}

	/**
	 * Reading time of station 101, set by weather() so the top bar's last-update text can be
	 * compared against it.
	 */
	String now;

	String weather() {
		now = at(0);
		// Station 101 reads now and station 102 three hours ago; the older reading is expected to
		// lose its snippet.
		return q("{'Weather':[" + reading(101, now) + "," + reading(102, at(3)) + "]}");
	}

	/** A returning user and a service that answers the main map's requests. */
	void serve() {
		// Saved login details make MainActivity log in again with them at start.
		prefs().edit().putInt("user_id", 7).putString("user_email", "ann@farm.example").putString("user_password", "abc123").commit();
		answer("Get/getUser.php", q("{'User':[{'id':7,'login':'ann@farm.example','pass':'abc123','valid':'Y','coop':0}]}"));
		answer("Get/getStations.php", q("{'Stations':[{'id':101,'name':'Citra','x':29.41,'y':-82.11},{'id':102,'name':'Balm','x':27.76,'y':-82.22}]}"));
		answer("Get/getWeather.php", weather());
		answer("Get/getPropertiesAndFields.php", q("{'Properties':[" + farm(1, "Demo Farm", field(1, "North Block", "Y") + "," + field(2, "South Block", "N"))
				+ "," + farm(2, "Small Farm", field(3, "Pond", "N")) + "]}"));
		answer("Get/getCommodities.php", q("{'Commodities':[{'id':1,'description':'Strawberry','gddbasetemp':7,'ciclo':150,'chillHours':'N'}]}"));
		answer("Get/getSoilTypes.php", q("{'Soils':[{'id':2,'description':'Loamy Sand'}]}"));
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static GoogleMap map(FragmentActivity screen) {
		return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	static Marker marker(FragmentActivity screen, String title) {
		for (Marker m : map(screen).getMarkers())
			if (m.getTitle().equals(title))
				return m;
		// Fails the test when no marker has the title instead of returning null.
		throw new AssertionError("no marker " + title);
	}

	static CharSequence menuTitle(Activity screen, int index) throws Exception {
		// Reads the screen's private mainMenu field by reflection; a screen without that field
		// throws NoSuchFieldException.
		java.lang.reflect.Field f = screen.getClass().getDeclaredField("mainMenu");
		f.setAccessible(true);
		return ((Menu) f.get(screen)).getItem(index).getTitle();
	}

	static String text(View v, int id) {
		TextView t = (TextView) v.findViewById(id);
		// A row lacking the view gives an empty string, so rows() still joins rows without a
		// second label.
		return t == null ? "" : t.getText().toString();
	}

	/** Each row of the screen's list as "main label|second label". */
	List<String> rows(Activity screen) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount(); i++)
			rows.add(text(row(screen, i), R.id.main_label) + "|" + text(row(screen, i), R.id.second_label));
		return rows;
	}

	@Test
	public void returningUserSeesStationsAndFarms() {
		serve();
		MainActivity main = start(MainActivity.class);
		assertEquals(Arrays.asList("Get/getUser.php?username=ann%40farm.example&password=abc123"), asked("Get/getUser.php"));
		// Two stations and two farms give four markers; farm markers are flat, station markers are
		// not.
		assertEquals(4, map(main).getMarkers().size());
		Marker citra = marker(main, "Citra");
		assertEquals("Temp: 68°F   Humidity: 55%", citra.getSnippet());
		assertFalse(citra.isFlat());
		// Plural and singular forms: Demo Farm has two fields, Small Farm one.
		assertEquals("2 fields", marker(main, "Demo Farm").getSnippet());
		assertEquals("1 field", marker(main, "Small Farm").getSnippet());
		assertTrue(marker(main, "Small Farm").isFlat());
		assertEquals("Last update: " + now, text(main.getWindow().getDecorView(), R.id.top_bar_text));
		// Only the prefix up to the user id is matched; more parameters follow the trailing &.
		assertEquals(1, asked("Get/getPropertiesAndFields.php?user=7&").size());
		assertTrue(appDelegate.isCommodityLoaded() && appDelegate.isSoilTypesLoaded());
		// Positions in the full request log fix the order: farms, then commodities, then soil
		// types.
		int farms = requests.indexOf(asked("Get/getPropertiesAndFields.php").get(0));
		int commodities = requests.indexOf(asked("Get/getCommodities.php").get(0));
		assertTrue(farms < commodities && commodities < requests.indexOf(asked("Get/getSoilTypes.php").get(0)));
	}

	@Test
	public void noReadingsShowErrorAndOldReadingsHideTheirSnippet() {
		serve();
		// An empty reading list overrides serve()'s reply; the map is then expected to show Error,
		// stop loading and skip the farm request.
		answer("Get/getWeather.php", q("{'Weather':[]}"));
		MainActivity main = start(MainActivity.class);
		assertEquals("Error", text(main.getWindow().getDecorView(), R.id.top_bar_text));
		assertFalse(loading());
		assertTrue(asked("Get/getPropertiesAndFields.php").isEmpty());
		answer("Get/getWeather.php", weather());
		// Refresh repeats the start-up requests, so stations are asked for a second time.
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		settle();
		assertEquals(2, asked("Get/getStations.php").size());
		// Balm's reading is three hours old and is expected to have no snippet after the click,
		// while Citra's current one shows temperature and humidity.
		map(main).clickMarker(marker(main, "Balm"));
		assertNull(marker(main, "Balm").getSnippet());
		map(main).clickMarker(marker(main, "Citra"));
		assertEquals("Temp: 68°F   Humidity: 55%", marker(main, "Citra").getSnippet());
	}

	@Test
	public void mainMapTypeSwitchesAndIsKept() throws Exception {
		MainActivity main = start(MainActivity.class);
		// Each action_main click flips between hybrid and normal, renames menu item 1 to the other
		// choice and saves 2 or 1 under map_type.
		shadowOf(main).clickMenuItem(R.id.action_main);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map(main).getMapType());
		assertEquals("Map", menuTitle(main, 1));
		assertEquals(2, prefs().getInt("map_type", 0));
		shadowOf(main).clickMenuItem(R.id.action_main);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(main).getMapType());
		assertEquals("Satellite", menuTitle(main, 1));
		assertEquals(1, prefs().getInt("map_type", 0));
		// A third click makes the map hybrid again before the delegate is set to 1; the new screen
		// is still expected to open hybrid with the Map title.
		shadowOf(main).clickMenuItem(R.id.action_main);
		appDelegate.setMapType(1);
		MainActivity again = start(MainActivity.class);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map(again).getMapType());
		assertEquals("Map", menuTitle(again, 1));
	}

	@Test
	public void locationPickerSwitchesMapTypeAndTakesTheTappedPoint() throws Exception {
		// Starting from type 1 the picker switches to hybrid first, like the main map, but its
		// toggle is menu item 0.
		appDelegate.setMapType(1);
		appDelegate.setTempFieldLatitude(29.4);
		appDelegate.setTempFieldLongitude(-82.1);
		SelectLocationViewController picker = start(SelectLocationViewController.class);
		shadowOf(picker).clickMenuItem(R.id.action_main);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map(picker).getMapType());
		assertEquals("Map", menuTitle(picker, 0));
		assertEquals(2, prefs().getInt("map_type", 0));
		shadowOf(picker).clickMenuItem(R.id.action_main);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(picker).getMapType());
		assertEquals("Satellite", menuTitle(picker, 0));
		assertEquals(1, prefs().getInt("map_type", 0));
		// A map tap is expected to hand the point to the delegate, flag the location as chosen and
		// close the picker.
		map(picker).clickMap(new LatLng(28.5, -81.25));
		assertTrue(appDelegate.isLocationSelected());
		assertEquals(28.5, appDelegate.getTempFieldLatitude(), 0);
		assertEquals(-81.25, appDelegate.getTempFieldLongitude(), 0);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void stationInfoWindowOpensReadingsAndSummary() {
		serve();
		// zeros() sets every summary key to 0, then the few non-zero values fix the rows checked
		// below: 12.7 over 7 days reads 0.5 in, 25 reads 77.0 °F and one extreme day reads 1 day.
		answer("Get/getObservedStation.php", q("{'Observed':[{" + zeros("chuvaacumulada1 chuvaacumulada2 chuvaacumulada3 chuvaacumulada14 "
				+ "chuvaacumulada30 temp7 temp14 temp30 gdd7 gdd14 gdd30 chill32 chill45 extremetmindays extremeraindays extmaxvalue "
				+ "extminvalue exrainvalue accumulatedrain_day mintemp_day maxhum_day minhum_day accrad_day accwind_day accmo_day")
				+ "'chuvaacumulada7':12.7,'maxtemp_day':25,'extremetmaxdays':1,'chillDate':'1'}]}"));
		MainActivity main = start(MainActivity.class);
		map(main).clickInfoWindow(marker(main, "Citra"));
		opened(main, DetailViewController.class);
		DetailViewController detail = start(DetailViewController.class);
		List<String> rows = rows(detail);
		// The row list is the failure message, so a mismatch prints every row.
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Temperature|68 °F", "Wind|22 mph", "Precipitation|1.0 in",
				"Maximum temperature|77.0 °F", "7 days|0.5 in", "Accumulated chill hours|Since October 1",
				"Maximum temperature above 32 °F|1 day")));
		assertEquals(1, asked("Get/getObservedStation.php?station=101").size());
		assertEquals(1, asked("LogAccess/setLogStation.php?user=7&").size());
		// Opening a station's summary is expected to save it as the favorite station.
		assertEquals(101, prefs().getInt("favorite_station", 0));
	}

	/**
	 * Starts the main map, clicks the first farm's info window and starts the field list that
	 * click asked for.
	 */
	FieldDetailViewController openFarm() {
		serve();
		MainActivity main = start(MainActivity.class);
		map(main).clickInfoWindow(marker(main, "Demo Farm"));
		opened(main, FieldDetailViewController.class);
		return start(FieldDetailViewController.class);
	}

	/**
	 * Taps a row of the farm's list and starts the field summary the tap asked for.
	 */
	FieldDataViewController openField(FieldDetailViewController farm, int row) {
		tap(farm, row);
		opened(farm, FieldDataViewController.class);
		return start(FieldDataViewController.class);
	}

	@Test
	public void farmInfoWindowListsFieldsAndAFieldOpensItsSummary() {
		// Non-zero field values: 254 accumulated rain reads 10.0 in, a daily range of 10 reads
		// 18.0 °F with no 32 added, and 127 of evapotranspiration reads 5.0 in.
		answer("Get/getObservedField.php", q("{'ObservedField':[{" + zeros("chuvamedia dias_sem_chuva_per mediatemp mediamintemp maxabsoluta "
				+ "minabsoluta graudias meanEt chill32 chill45 extremetmindays extremetmaxdays extremeraindays extmaxvalue extminvalue "
				+ "exrainvalue extmaxcrop extmincrop extmaxcropvalue extmincropvalue")
				+ "'chuvaacumulada':254,'daily_mean_range':10,'aridmedio':0.32,'accumulatedEt':127,'chillDate':'1'}]}"));
		FieldDetailViewController farm = openFarm();
		List<String> block = Arrays.asList("|", "Commodity|Strawberry", "Soil type|Loamy Sand", "Planting date|10/01/2026", "Harvest date|04/15/2027");
		List<String> expected = new ArrayList<String>(block);
		// The inserts build 14 expected rows: 0 separator, 1 North Block, 2-5 details, 6
		// irrigation, then 7 separator, 8 South Block, 9-12 details and 13 irrigation.
		expected.add(1, "North Block|");
		expected.add("Irrigation|Irrigated");
		expected.addAll(block);
		expected.add(8, "South Block|");
		expected.add("Irrigation|Rainfed");
		assertEquals(expected, rows(farm));

		List<String> irrigated = rows(openField(farm, 1));
		// Exactly one field request so far, carrying the field and its station.
		assertEquals(Arrays.asList("Get/getObservedField.php?field=1&station=101"), asked("Get/getObservedField.php"));
		assertTrue(irrigated.toString(), irrigated.containsAll(Arrays.asList("Accumulated|10.0 in", "Average temperature range|18.0 °F",
				"Reference evapotranspiration|", "Accumulated|5.0 in")));
		// An irrigated field shows the evapotranspiration section and not the drought index.
		assertFalse(irrigated.contains("Mean drought index (ARID)|"));

		// Row 12 is a detail row of the second field, so tapping it is expected to open that
		// field.
		List<String> rainfed = rows(openField(farm, 12));
		assertTrue(rainfed.toString(), rainfed.containsAll(Arrays.asList("Mean drought index (ARID)|", "0.32|")));
		assertFalse(rainfed.contains("Reference evapotranspiration|"));
	}

	String sendReport(FieldDetailViewController farm) {
		shadowOf(farm).clickMenuItem(R.id.action_report);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's text box is expected to start with the saved email.
		assertEquals("ann@farm.example", ((EditText) shadowOf(dialog).getView()).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		return dialogMessage();
	}

	@Test
	public void farmReportTellsWhetherItWasSent() {
		FieldDetailViewController farm = openFarm();
		// This reply body counts as success; once it is removed, the same action is expected to
		// show the connection error.
		answer("Get/report_farm.php", "-->FarmReport<--");
		assertEquals(new Messages(farm).getReportSucessfullySent(), sendReport(farm));
		// The email is URL-encoded, @ becoming %40, and the language goes as lg=EN.
		assertEquals(Arrays.asList("Get/report_farm.php?farm=1&lg=EN&email=ann%40farm.example"), asked("Get/report_farm.php"));
		answers.remove("Get/report_farm.php");
		assertEquals(new Messages(farm).getConnectionError(), sendReport(farm));
		assertEquals(2, asked("Get/report_farm.php").size());
	}
}
