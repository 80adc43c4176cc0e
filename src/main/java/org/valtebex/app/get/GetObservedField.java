/*
 * Fetches observed climate figures for one field at one station, converts metric values to
 * imperial, and stores the result in the shared AppDelegate. onPreExecute caches the AppDelegate,
 * doInBackground builds the request and parses the "ObservedField" array, and onPostExecute tells
 * the field data screen to refresh. The result string is always "finished" and is ignored, so the
 * screen is notified whether or not parsing succeeded.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import org.valtebex.app.model.ObservedField;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.Converter;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.FieldDataViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetObservedField extends AsyncTask<String, Integer, String> {
	AppDelegate appDelegate;
	ObservedField observedField;

	@Override
	protected void onPreExecute() {
		// Set on the UI thread before doInBackground runs, so the background step can read it;
		// calling doInBackground directly instead of execute() would leave it null.
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		JSONParser jParser = new JSONParser();
		// params[0] is the field and params[1] the station; both are appended as given, without
		// URL encoding.
		String urlString = appDelegate.getDefaultUrl() + "/Get/getObservedField.php?field=" + params[0] + "&station=" + params[1];
		JSONObject json = jParser.getJSONFromUrl(urlString);

		// Converts metric measures to imperial units
		Converter c = new Converter();

		if (json != null) {
			// Parsing Json
			try {
				JSONArray jsonArray = json.getJSONArray("ObservedField");
				if (jsonArray != null) {
					// Each element replaces the previously stored ObservedField, so with several
					// elements only the last one stays in the AppDelegate.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						observedField = new ObservedField();
						// Rain and evapotranspiration go through the millimetre-to-inch
						// conversion, temperatures through Celsius-to-Fahrenheit, range and
						// degree-day values through the GDD conversion; day counts, chill values
						// and the arid value stay unconverted.
						observedField.setAccumulatedRain(c.convertMilimitersToInches(j.getDouble("chuvaacumulada")));
						observedField.setDailyMeanRain(c.convertMilimitersToInches(j.getDouble("chuvamedia")));
						observedField.setDaysNoRain(j.getDouble("dias_sem_chuva_per"));
						observedField.setMaximumMean(c.convertCelsiusToFahrenheit(j.getDouble("mediatemp")));
						observedField.setMinimumMean(c.convertCelsiusToFahrenheit(j.getDouble("mediamintemp")));
						observedField.setAbsoluteMaximum(c.convertCelsiusToFahrenheit(j.getDouble("maxabsoluta")));
						observedField.setAbsoluteMinimum(c.convertCelsiusToFahrenheit(j.getDouble("minabsoluta")));
						observedField.setAverageTemperatureRange(c.convertGddCelsiusToGddFahreint(j.getDouble("daily_mean_range")));
						observedField.setAccumulatedGdd(c.convertGddCelsiusToGddFahreint(j.getDouble("graudias")));
						observedField.setMeanArid(j.getDouble("aridmedio"));
						observedField.setAccumulatedEt(c.convertMilimitersToInches(j.getDouble("accumulatedEt")));
						observedField.setDailyMeanEt(c.convertMilimitersToInches(j.getDouble("meanEt")));
						observedField.setChilldate(j.getString("chillDate"));
						observedField.setChill32(j.getDouble("chill32"));
						observedField.setChill45(j.getDouble("chill45"));
						// A missing key or a value of the wrong type throws JSONException and ends
						// the loop; elements stored before it stay in the AppDelegate.
						observedField.setExtremetmindays(j.getInt("extremetmindays"));
						observedField.setExtremetmaxdays(j.getInt("extremetmaxdays"));
						observedField.setExtremeraindays(j.getInt("extremeraindays"));
						observedField.setExtmaxvalue(c.convertCelsiusToFahrenheit(j.getDouble("extmaxvalue")));
						observedField.setExtminvalue(c.convertCelsiusToFahrenheit(j.getDouble("extminvalue")));
						observedField.setExrainvalue(c.convertMilimitersToInches(j.getDouble("exrainvalue")));
						observedField.setExtTempBigger(j.getInt("extmaxcrop"));
						observedField.setExtTempSmaller(j.getInt("extmincrop"));
						observedField.setExtminvalue(c.convertCelsiusToFahrenheit(j.getDouble("extminvalue")));
						observedField.setExrainvalue(c.convertMilimitersToInches(j.getDouble("exrainvalue")));
						observedField.setExtTempBiggerValue(c.convertCelsiusToFahrenheit(j.getDouble("extmaxcropvalue")));
						observedField.setExtTempSmallerValue(c.convertCelsiusToFahrenheit(j.getDouble("extmincropvalue")));
						appDelegate.setObservedField(observedField);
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
		// Runs on the UI thread after doInBackground, also after a failed request or parse.
		FieldDataViewController.getFieldDataViewController().observedLoaded();
	}

}
