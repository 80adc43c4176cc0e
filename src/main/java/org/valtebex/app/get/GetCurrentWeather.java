/*
 * Fetches current conditions for a latitude and longitude from the general URL. Each "Forecast"
 * entry becomes a CurrentWeather that is stored in AppDelegate during doInBackground. The forecast
 * screen, if one exists, is then asked to show it.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.app.model.CurrentWeather;
import org.valtebex.app.model.Forecast;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.ForecastViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrentWeather extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	ArrayList<Forecast> array;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser=new JSONParser();
		// params[0] is the latitude and params[1] the longitude, both appended as given.
		String stringUrl=appDelegate.getGeneralUrl()+"/Get/getCurrentWeatherNWS.php?latitude="+params[0]+"&longitude="+params[1];
		JSONObject json=jParser.getJSONFromUrl(stringUrl);
		
		array=new ArrayList<Forecast>();
		
		if(json!=null){
			try {
				JSONArray currentWeatherJson=json.getJSONArray("Forecast");

				if(currentWeatherJson!=null){
					for(int i=0;i<currentWeatherJson.length();i++){
						JSONObject j=currentWeatherJson.getJSONObject(i);
						
						CurrentWeather currentWeather=new CurrentWeather();
						
						currentWeather.setConditions(j.getString("conditions"));
						currentWeather.setTemp(j.getDouble("temp"));
						currentWeather.setRelHumidity(j.getDouble("humidity"));
						currentWeather.setWindSpeed(j.getDouble("windSpeed"));
						// Stored on every pass, so with several entries the last one is what
						// AppDelegate keeps; a null or failed response leaves the earlier value
						// untouched.
						appDelegate.setCurrentWeather(currentWeather);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "finished";
	}
	@Override
	protected void onPostExecute(String result) {
		ForecastViewController forecastView=ForecastViewController.getForecastViewController();
		// A null from the getter skips the callback, and the weather stays stored in AppDelegate.
		if(forecastView!=null)
			forecastView.currentWeatherLoaded();
	}
}
