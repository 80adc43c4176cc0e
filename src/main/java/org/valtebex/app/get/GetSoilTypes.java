/*
 * Loads the list of soil types for a language and passes it to the AppDelegate and the screens
 * that use it. doInBackground parses the "Soils" array into SoilType objects, and onPostExecute
 * either publishes them or reports a connection error to the field editing screen.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.app.MainActivity;
import org.valtebex.app.model.SoilType;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.EditFieldViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSoilTypes extends AsyncTask<String, Integer, String> {
	AppDelegate appDelegate;
	ArrayList<SoilType> array;
	
	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		JSONParser jParser = new JSONParser();
		// params[0] is the language code, appended without URL encoding.
		String urlString = appDelegate.getDefaultUrl() + "/Get/getSoilTypes.php?language="+params[0];
		JSONObject json = jParser.getJSONFromUrl(urlString);
		
		array = new ArrayList<SoilType>();
				
		if (json != null){
			// Parsing Json
			try {
				JSONArray jsonArray = json.getJSONArray("Soils");
				if (jsonArray != null) {
	    			for (int i=0;i<jsonArray.length();i++){ 
	    				JSONObject j = jsonArray.getJSONObject(i); 
	    				SoilType soilType = new SoilType();
	    				soilType.setSoilId(j.getInt("id"));
	    				soilType.setDescription(j.getString("description"));
	    				array.add(soilType);
	    				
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
		// Runs before the emptiness check, so the stored field list is replaced with an empty one
		// even when loading fails.
		appDelegate.setArrayFields(new ArrayList<>());
		EditFieldViewController editField = EditFieldViewController.getEditFieldViewController();
		// An empty list here means no response, a parse error or no soil types; the earlier stored
		// soil types are kept and the main activity is not notified.
		if(array.size() > 0){
			appDelegate.setArraySoilTypes(array);
			MainActivity.getMainActivity().soilTypesLoaded();
			if(editField!=null)
				editField.soilTypesLoaded();
		}else if(editField != null)
			editField.connectionError();
	}
	
}
