/*
 * Downloads the latest weather readings for all stations, converts them to local time and imperial
 * units, and stores them in the shared AppDelegate. Each reading is linked to its Station from the
 * list GetStations stores, and the favourite station's reading and the last update time are
 * recorded along the way. onPostExecute stores the list only when it is non-empty and always
 * notifies the main activity.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.app.MainActivity;
import org.valtebex.app.model.Station;
import org.valtebex.app.model.Weather;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.Converter;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWeather extends AsyncTask<String, Integer, String> {
	AppDelegate appDelegate;
	ArrayList<Weather> array;

	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		JSONParser jParser = new JSONParser();

		String urlString = appDelegate.getDefaultUrl() + "/Get/getWeather.php";

		Log.d("URL", urlString);
		JSONObject json = jParser.getJSONFromUrl(urlString);
		array = new ArrayList<Weather>();

		Converter c = new Converter();
		DateMethods d = new DateMethods();

		if (json != null) {
			// Parsing Json
			try {
				JSONArray jsonArray = json.getJSONArray("Weather");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Weather weather = new Weather();
						weather.setStationId(j.getInt("station"));
						weather.setDate(j.getString("mdate"));
						weather.setTemp(j.getDouble("temp"));
						weather.setRh(j.getDouble("rh"));
						weather.setDew(j.getDouble("dew"));
						weather.setWind(j.getDouble("wind"));
						weather.setWinddir(j.getDouble("winddir"));
						weather.setRain(j.getDouble("rain"));

						// The raw date is shifted using the reading's "gmt" value so it is shown
						// in local time.
						weather.setDate(d.returnDateStringInLocalTime(weather.getDate(), j.getInt("gmt")));

						weather.setTemp(c.convertCelsiusToFahrenheit(weather.getTemp()));
						weather.setDew(c.convertCelsiusToFahrenheit(weather.getDew()));
						// Wind is converted from metres per second to kilometres per hour, then
						// from kilometres to miles, giving miles per hour.
						weather.setWind(c.convertMeterPerSecondToKilometersPerHour(weather.getWind()));
						weather.setWind(c.convertKilometersToMiles(weather.getWind()));
						weather.setRain(c.convertMilimitersToInches(weather.getRain()));

						// Links depend on the station list already being in the AppDelegate; a
						// reading whose station id is not in it keeps no Station. If several
						// stations share an id, the last one wins.
						for (int y = 0; y < appDelegate.getArrayStations().size(); y++) {
							Station s = appDelegate.getArrayStations().get(y);
							if (weather.getStationId().equals(s.getStationId()))
								weather.setStation(s);
						}

						// The favourite is stored as the whole Weather reading, not the Station.
						if (appDelegate.getFavoriteStationId().equals(weather.getStationId()))
							appDelegate.setFavoriteStation(weather);

						// Called once per reading with that reading's local date.
						appDelegate.setLastUpdate(d.biggerDate(weather.getDate()));

						array.add(weather);

					}

					return "finished";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "finished";
	}

	@Override
	protected void onPostExecute(String result) {
		// A failed or empty fetch keeps the previously stored readings.
		if (array.size() > 0)
			appDelegate.setArrayWeather(array);
		MainActivity.getMainActivity().weatherLoaded();
	}
}
