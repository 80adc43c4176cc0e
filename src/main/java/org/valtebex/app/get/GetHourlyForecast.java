/*
 * Loads an hourly forecast for a latitude and longitude, fixed at 18 hours in the query. Each
 * "HourlyForecast" entry is parsed into a time, a temperature and a rain probability. The list is
 * stored in AppDelegate, and the forecast screen is notified if present.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.app.model.HourlyForecast;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.ForecastViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHourlyForecast extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	ArrayList<HourlyForecast> array;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser=new JSONParser();
		String stringUrl=appDelegate.getGeneralUrl()+"/Get/getHourlyForecastNWS.php?latitude="+params[0]+"&longitude="+params[1]+"&hours=18";
		JSONObject json=jParser.getJSONFromUrl(stringUrl);
		
		array=new ArrayList<HourlyForecast>();
		
		if(json!=null){
			try {
				// getJSONArray throws when the key is absent, so a response without it ends
				// parsing with an empty list.
				JSONArray forecastJson=json.getJSONArray("HourlyForecast");

				if(forecastJson!=null){
					for(int i=0;i<forecastJson.length();i++){
						JSONObject j=forecastJson.getJSONObject(i);
						
						HourlyForecast hourlyForecast=new HourlyForecast();
						
						hourlyForecast.setTime(j.getString("time"));
						hourlyForecast.setTemp(j.getDouble("temp"));
						hourlyForecast.setRainProb(j.getDouble("precProb"));
						
						array.add(hourlyForecast);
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
		
		// Always true after doInBackground, so a failed request stores an empty list over the
		// previous hourly data.
		if(array!=null)
			appDelegate.setArrayHourlyForecast(array);
		
		ForecastViewController forecastView=ForecastViewController.getForecastViewController();
		// The list is stored before the callback, so the screen can read it from AppDelegate.
		if(forecastView!=null)
			forecastView.hourlyForecastLoaded();

	}
}
