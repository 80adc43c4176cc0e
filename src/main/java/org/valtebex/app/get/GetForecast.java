/*
 * Loads the daily forecast for a latitude and longitude, turning each "Forecast" entry into a
 * Forecast whose date becomes a weekday label. The list is then handed to AppDelegate, and the
 * forecast screen is notified if one exists.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.app.model.Forecast;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.ForecastViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetForecast extends AsyncTask<String, Integer, String> {
	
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
		String stringUrl=appDelegate.getGeneralUrl()+"/Get/getForecastNWS.php?latitude="+params[0]+"&longitude="+params[1];
		JSONObject json=jParser.getJSONFromUrl(stringUrl);
		
		array=new ArrayList<Forecast>();
		
		DateMethods dm=new DateMethods();
		
		if(json!=null){
			try {
				JSONArray forecastJson=json.getJSONArray("Forecast");

				if(forecastJson!=null){
					for(int i=0;i<forecastJson.length();i++){
						JSONObject j=forecastJson.getJSONObject(i);
						
						Forecast forecast=new Forecast();
						
						// The raw date string goes through DateMethods.getWeekDay before it is
						// stored.
						String date=dm.getWeekDay(j.getString("date"));
						forecast.setDate(date);
						
						forecast.setTempMax(j.getDouble("maxTemp"));
						forecast.setTempMin(j.getDouble("minTemp"));
						// getInt coerces a decimal humidity by truncation, so 67.8 is stored as
						// 67.
						forecast.setRelHumidity(j.getInt("humidity"));
						
						forecast.setWindSpeed(j.getDouble("windSpeed"));
						
						// The "precProb" value is what is stored as the rain amount.
						forecast.setRainAmount(j.getDouble("precProb"));
						
						array.add(forecast);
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
		
		// array is assigned in doInBackground, so after a failed request an empty list replaces
		// any earlier forecast.
		if(array!=null)
			appDelegate.setArrayForecast(array);
		
		ForecastViewController forecastView=ForecastViewController.getForecastViewController();
		if(forecastView!=null)
			forecastView.forecastLoaded();

		
	}
}
