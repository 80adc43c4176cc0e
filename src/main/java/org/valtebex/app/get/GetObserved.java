/*
 * Loads observed weather for one station and builds two summaries per JSON entry. An Observed
 * holds rain, temperature, degree-day, chill and extreme-event figures over several periods, and
 * an ObservedDay holds the last day. Rain is converted from millimetres to inches and temperatures
 * from Celsius to Fahrenheit through Converter. Both objects go to AppDelegate from
 * doInBackground, and the detail screen is told on completion.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import org.valtebex.app.model.Observed;
import org.valtebex.app.model.ObservedDay;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.Converter;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.DetailViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetObserved extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	/**
	 * Rebuilt for each entry, so only the last entry's objects remain in AppDelegate.
	 */
	Observed observed;
	ObservedDay observedDay;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		JSONParser jParser=new JSONParser();
		String stringUrl=appDelegate.getDefaultUrl()+"/Get/getObservedStation.php?station="+params[0];
		JSONObject json=jParser.getJSONFromUrl(stringUrl);
		
		Converter c=new Converter();
		
		if(json!=null){
			try {
				JSONArray observedData=json.getJSONArray("Observed");

				if(observedData!=null){
					for(int i=0;i<observedData.length();i++){
						JSONObject j=observedData.getJSONObject(i);
						
						observed=new Observed();
						
						
						// Each rain total passes through convertMilimitersToInches; the
						// temperature and degree-day groups below use their own Converter methods.
						observed.setRain1(c.convertMilimitersToInches(j.getDouble("chuvaacumulada1")));
						observed.setRain2(c.convertMilimitersToInches(j.getDouble("chuvaacumulada2")));
						observed.setRain3(c.convertMilimitersToInches(j.getDouble("chuvaacumulada3")));
						observed.setRain7(c.convertMilimitersToInches(j.getDouble("chuvaacumulada7")));
						observed.setRain14(c.convertMilimitersToInches(j.getDouble("chuvaacumulada14")));
						observed.setRain30(c.convertMilimitersToInches(j.getDouble("chuvaacumulada30")));
						
						observed.setTemp7(c.convertCelsiusToFahrenheit(j.getDouble("temp7")));
						observed.setTemp14(c.convertCelsiusToFahrenheit(j.getDouble("temp14")));
						observed.setTemp30(c.convertCelsiusToFahrenheit(j.getDouble("temp30")));
						
						observed.setGdd7(c.convertGddCelsiusToGddFahreint(j.getDouble("gdd7")));
						observed.setGdd14(c.convertGddCelsiusToGddFahreint(j.getDouble("gdd14")));
						observed.setGdd30(c.convertGddCelsiusToGddFahreint(j.getDouble("gdd30")));
						
						// Chill values and the chill date are stored as received, without
						// conversion.
						observed.setChill32(j.getDouble("chill32"));
						observed.setChill45(j.getDouble("chill45"));
						observed.setChilldate(j.getString("chillDate"));
						
						// Extreme-day counts are ints; the matching extreme values below are
						// converted like the other temperatures and rain.
						observed.setExtremetmindays(j.getInt("extremetmindays"));
						observed.setExtremetmaxdays(j.getInt("extremetmaxdays"));
						observed.setExtremeraindays(j.getInt("extremeraindays"));
						
						observed.setExtmaxvalue(c.convertCelsiusToFahrenheit(j.getDouble("extmaxvalue")));
						observed.setExtminvalue(c.convertCelsiusToFahrenheit(j.getDouble("extminvalue")));
						observed.setExrainvalue(c.convertMilimitersToInches(j.getDouble("exrainvalue")));
						
						//last day
						observedDay=new ObservedDay();
						
						observedDay.setAccumulatedRain(c.convertMilimitersToInches(j.getDouble("accumulatedrain_day")));
						observedDay.setMaxTemp(c.convertCelsiusToFahrenheit(j.getDouble("maxtemp_day")));
						observedDay.setMinTemp(c.convertCelsiusToFahrenheit(j.getDouble("mintemp_day")));
						// Humidity, solar radiation, wind and leaf-wetness day totals are stored
						// unconverted.
						observedDay.setMaxHum(j.getDouble("maxhum_day"));
						observedDay.setMinHum(j.getDouble("minhum_day"));
						observedDay.setAccumulatedSolarRadiation(j.getDouble("accrad_day"));
						observedDay.setAccumulatedWind(j.getDouble("accwind_day"));
						observedDay.setAccumulatedLeafWetness(j.getDouble("accmo_day"));
						
						// Both objects are stored only after every key in the entry has been read.
						// A missing key therefore throws before this line, and nothing from that
						// entry is saved.
						appDelegate.setObservedData(observed);
						appDelegate.setObservedDayData(observedDay);
					}
				}
			} catch (JSONException e) {
				// Data from an earlier complete entry, if any, stays in AppDelegate.
				e.printStackTrace();
			}
		}
		return "finished";
	}
	@Override
	protected void onPostExecute(String result) {
		DetailViewController detailView=DetailViewController.getDetailViewController();
		// Called whether or not data arrived, so the screen cannot tell a failed load from here.
		detailView.observedLoaded();
	}
}
