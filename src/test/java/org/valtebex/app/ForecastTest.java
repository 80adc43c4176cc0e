/*
 * Drives the forecast screen under Robolectric against canned replies and checks both the request
 * URLs it builds and the rows it shows. A station is chosen before each test. The first test then
 * picks a farm through the selection screen and resumes the forecast screen, expecting it to
 * reload from the farm's coordinates. The second test registers no replies and expects only the
 * name row to remain.
 */
package org.valtebex.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.valtebex.app.model.Property;
import org.valtebex.app.model.Station;
import org.valtebex.app.model.User;
import org.valtebex.app.view_controllers.ForecastViewController;
import org.valtebex.app.view_controllers.SelectStationForecastViewController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ForecastTest extends AppTest {

	/**
	 * The user id, station id and coordinates set here reappear in the expected query strings,
	 * e.g. user=7 and latitude=29.41&longitude=-82.11.
	 */
	@Before
	public void chooseStation() {
		User u = new User();
		u.setUserId(7);
		appDelegate.setUser(u);
		Station s = new Station();
		s.setStationId(101);
		s.setName("Citra");
		s.setLatitude(29.41);
		s.setLongitude(-82.11);
		s.setTag(0);
		appDelegate.setStationForecast(s);
		// With false the screen forecasts for the station, so its log request is expected to carry
		// type=S and property=0.
		appDelegate.setPropertyForecast(false);
		ArrayList<Station> stations = new ArrayList<Station>();
		stations.add(s);
		appDelegate.setArrayStations(stations);
	}

	String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void forecastOfStationThenOfChosenFarm() {
		StringBuilder hours = new StringBuilder();
		// Eighteen hourly entries whose temperature is 50 plus the hour and whose rain chance is
		// the hour itself, so the last one is expected to read 18:00, 68 °F and 18 %.
		for (int i = 1; i <= 18; i++)
			hours.append(i > 1 ? "," : "").append("{'time':'" + i + ":00','temp':" + (50 + i) + ",'precProb':" + i + "}");
		StringBuilder days = new StringBuilder();
		// Five daily entries with consecutive dates; each maximum is the index plus 65.6, so the
		// first is 67.6 and the fifth 71.6, expected in the table as 72 beside a Saturday.
		for (int i = 2; i <= 6; i++)
			days.append(i > 2 ? "," : "").append("{'date':'2024-01-0" + i + "','maxTemp':" + (i + 65.6) + ",'minTemp':50,'humidity':70,'windSpeed':5,'precProb':0.3}");
		// Replies are written with single quotes and become valid JSON by swapping in double
		// quotes.
		answer("Get/getCurrentWeatherNWS.php", "{'Forecast':[{'conditions':'Sunny','temp':65.2,'humidity':72,'windSpeed':6}]}".replace('\'', '"'));
		answer("Get/getHourlyForecastNWS.php", ("{'HourlyForecast':[" + hours + "]}").replace('\'', '"'));
		answer("Get/getForecastNWS.php", ("{'Forecast':[" + days + "]}").replace('\'', '"'));
		answer("LogAccess/setLogForecast.php", "");
		// setup() takes the activity through create, start and resume; settle() then lets the
		// queued requests finish before anything is checked.
		ActivityController<ForecastViewController> c = Robolectric.buildActivity(ForecastViewController.class).setup();
		settle();
		ForecastViewController f = c.get();

		String at = "latitude=29.41&longitude=-82.11";
		assertEquals(1, asked("Get/getCurrentWeatherNWS.php?" + at).size());
		assertEquals(1, asked("Get/getHourlyForecastNWS.php?" + at + "&hours=18").size());
		assertEquals(1, asked("Get/getForecastNWS.php?" + at).size());
		// Matched loosely because other parameters sit between the user and the station.
		assertTrue(asked("LogAccess/setLogForecast.php").get(0).matches(".*user=7&.*&station=101&type=S&property=0"));
		assertEquals("Citra", text(row(f, 0), R.id.main_label));
		assertEquals("Sunny", text(row(f, 2), R.id.text1));
		assertEquals("65 °F", text(row(f, 2), R.id.text2));
		assertEquals("18:00", text(row(f, 4), R.id.textTime18));
		assertEquals("68 °F", text(row(f, 4), R.id.textTemp18));
		assertEquals("18 %", text(row(f, 4), R.id.textProb18));
		// Position 7 holds the daily table: text1 is the first day's weekday, text21 and text22
		// the fifth day's weekday and rounded maximum.
		View table = row(f, 7);
		assertEquals("Sat", text(table, R.id.text21));
		assertEquals("72", text(table, R.id.text22));
		assertEquals("Tue", text(table, R.id.text1));

		// The tap only starts the selection screen; that screen is started separately below, once
		// the farm list it shows is filled in.
		tap(f, 0);
		opened(f, SelectStationForecastViewController.class);
		Property p = new Property();
		p.setPropertyId(5);
		p.setDescription("Home Farm");
		p.setLatitude(28.5);
		p.setLongitude(-81.3);
		p.setStation(102);
		p.setIndex(0);
		ArrayList<Property> farms = new ArrayList<Property>();
		farms.add(p);
		appDelegate.setArrayProperties(farms);
		// Position 0 is not checked; the farm is expected at position 1, and tapping it should
		// store the choice in the default preferences and finish the screen.
		SelectStationForecastViewController select = start(SelectStationForecastViewController.class);
		assertEquals("Home Farm", text(row(select, 1), R.id.main_label));
		tap(select, 1);
		assertTrue(select.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(select);
		assertEquals("Y", prefs.getString("is_property_forecast", ""));
		assertEquals(5, prefs.getInt("property_forecast", 0));

		// Pausing and resuming the same screen makes it read the stored choice again; earlier
		// station requests stay counted, so each farm URL is expected once.
		c.pause().resume();
		settle();
		at = "latitude=28.5&longitude=-81.3";
		assertEquals(1, asked("Get/getCurrentWeatherNWS.php?" + at).size());
		assertEquals(1, asked("Get/getHourlyForecastNWS.php?" + at + "&hours=18").size());
		assertEquals(1, asked("Get/getForecastNWS.php?" + at).size());
		// Index 1 is the log request made after the farm was chosen.
		assertTrue(asked("LogAccess/setLogForecast.php").get(1).endsWith("&station=102&type=P&property=5"));
		assertEquals("Home Farm", text(row(f, 0), R.id.main_label));
	}

	@Test
	public void failedRequestsLeaveTheNameRow() {
		ForecastViewController f = start(ForecastViewController.class);
		// No replies are registered, so all requests fail; log requests are subtracted so the
		// count covers the three weather requests.
		assertEquals(3, requests.size() - asked("LogAccess").size());
		assertEquals(1, ((ListView) f.findViewById(R.id.listview)).getAdapter().getCount());
		assertEquals("Citra", text(row(f, 0), R.id.main_label));
		assertEquals(View.GONE, f.findViewById(R.id.progressBar).getVisibility());
		tap(f, 0);
		opened(f, SelectStationForecastViewController.class);
	}
}
