/*
 * Downloads a user's properties, each with its nested fields, and publishes the list through the
 * shared AppDelegate. doInBackground builds the request from the user and language arguments,
 * turns each "Properties" element into a Property with a list of Field objects, and picks which
 * property the forecast uses. onPostExecute then stores the list and notifies the main activity
 * and, if it exists, the properties screen.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.app.MainActivity;
import org.valtebex.app.model.Field;
import org.valtebex.app.model.Property;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.Converter;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.PropertiesViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPropertiesFields extends AsyncTask<String, Integer, String> {
	AppDelegate appDelegate;
	ArrayList<Property> array;

	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		JSONParser jParser = new JSONParser();

		// params[0] is the user and params[1] the language; neither is URL encoded.
		String urlString = appDelegate.getDefaultUrl() + "/Get/getPropertiesAndFields.php?user=" + params[0] + "&language=" + params[1];
		JSONObject json = jParser.getJSONFromUrl(urlString);
		// Created before any parsing so onPostExecute never sees null; after a failed request it
		// stays empty and an empty list is stored.
		array = new ArrayList<Property>();

		Converter c = new Converter();

		Log.d("URL", urlString);
		if (json != null) {
			// Parsing Json
			try {
				JSONArray jsonArray = json.getJSONArray("Properties");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Property property = new Property();
						property.setPropertyId(j.getInt("id"));
						property.setDescription(j.getString("description"));
						property.setLatitude(j.getDouble("latitude"));
						property.setLongitude(j.getDouble("longitude"));
						property.setStation(j.getInt("st"));
						property.setStationName(j.getString("stationname"));
						// The index is the property's position in the response, so the third
						// property gets index 2.
						property.setIndex(i);

						// With no forecast property chosen yet (id 0), the first property is
						// chosen and its id saved; later properties then match only by that id.
						// When an id was already saved, the matching property's new object
						// replaces the old one, and if none matches, the old forecast property
						// stays.
						if (appDelegate.getPropertyForecastId() == 0) {
							appDelegate.setPropertyForecast(property);
							appDelegate.setPropertyForecastId(property.getPropertyId());
						} else if (appDelegate.getPropertyForecastId().equals(property.getPropertyId())) {
							appDelegate.setPropertyForecast(property);
						}

						JSONArray fieldsJArray = j.getJSONArray("fields");
						ArrayList<Field> fieldsArray = new ArrayList<Field>();
						if (fieldsJArray != null) {
							for (int k = 0; k < fieldsJArray.length(); k++) {
								JSONObject z = fieldsJArray.getJSONObject(k);
								Field field = new Field();
								field.setFieldId(z.getInt("field_id"));
								field.setDescription(z.getString("description"));
								field.setSoilType(z.getString("soil"));
								field.setPlantingdate(z.getString("planting"));
								field.setHarvestDate(z.getString("h_date"));
								field.setProperty(z.getInt("property"));
								field.setCommodity(z.getString("commodity"));
								// The base degree-day temperature is converted from Celsius to
								// Fahrenheit before storage.
								field.setBaseGdd(c.convertCelsiusToFahrenheit(z.getDouble("basegdd")));
								field.setDowUpdate(z.getString("dowupdate"));
								field.setCommodityId(z.getInt("commodityId"));
								field.setSoilId(z.getInt("soilId"));
								field.setLatitude(z.getDouble("latitude"));
								field.setLongitude(z.getDouble("longitude"));
								field.setVgiRadius(z.getInt("vgi_radius"));
								field.setMaturity(z.getInt("maturity"));
								field.setStation(z.getInt("station"));
								field.setStationName(z.getString("stationname"));
								// Both flags start false and become true only for the exact string
								// "Y"; any other value, including "y", leaves them false.
								field.setHarvested(false);
								field.setIrrigated(false);
								if (z.getString("irrigated").equals("Y")) {
									field.setIrrigated(true);
								}
								if (z.getString("harvested").equals("Y")) {
									field.setHarvested(true);
								}
								// This index counts within the property's own field list,
								// restarting at 0 for each property.
								field.setIndex(k);
								fieldsArray.add(field);

							}
						}
						// A JSONException inside the nested loop skips this line, so a property
						// whose fields fail to parse is never added, while properties added
						// earlier remain.
						property.setFields(fieldsArray);
						array.add(property);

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
		appDelegate.setArrayProperties(array);
		// Called on every completion, even when the list is empty.
		MainActivity.getMainActivity().propertiesLoaded();
		PropertiesViewController properties = PropertiesViewController.getPropertyViewController();
		if (properties != null)
			properties.propertiesLoaded();

	}

}
