/*
 * Downloads all weather stations and stores them in the shared AppDelegate. While parsing the
 * "Stations" array it also chooses or refreshes the station used for the forecast. onPostExecute
 * stores the list only when it is non-empty and always notifies the main activity.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.app.MainActivity;
import org.valtebex.app.model.Station;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStations extends AsyncTask<String, Integer, String> {
	AppDelegate appDelegate;
	ArrayList<Station> array;

	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		JSONParser jParser = new JSONParser();

		String urlString = appDelegate.getDefaultUrl() + "/Get/getStations.php";

		Log.d("URL", urlString);
		JSONObject json = jParser.getJSONFromUrl(urlString);
		array = new ArrayList<Station>();
		if (json != null) {
			// Parsing Json
			try {
				JSONArray jsonArray = json.getJSONArray("Stations");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Station station = new Station();
						station.setStationId(j.getInt("id"));
						station.setName(j.getString("name"));
						// The "x" value is stored as latitude and "y" as longitude.
						station.setLatitude(j.getDouble("x"));
						station.setLongitude(j.getDouble("y"));
						// The tag is the station's position in the response.
						station.setTag(i);
						array.add(station);

						// If no forecast station is chosen yet (id 0), the first station is chosen
						// and its id saved; otherwise the station whose id matches replaces the
						// stored object.
						if (appDelegate.getStationForecastId() == 0) {
							appDelegate.setStationForecast(station);
							appDelegate.setStationForecastId(station.getStationId());
						} else if (appDelegate.getStationForecastId().equals(station.getStationId())) {
							appDelegate.setStationForecast(station);
						}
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
		// A failed or empty fetch keeps the previously stored stations.
		if (array.size() > 0)
			appDelegate.setArrayStations(array);

		MainActivity.getMainActivity().stationsLoaded();
	}

}
