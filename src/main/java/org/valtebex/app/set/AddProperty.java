/*
 * Sends a new property's name, coordinates, station and user to the server in the background and
 * writes the returned id onto AppDelegate's selected property. On the UI thread it then calls
 * either propertyAdded or connectionError on AddFieldViewController.
 */
package org.valtebex.app.set;

import android.net.Uri;
import android.os.AsyncTask;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.AddFieldViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddProperty extends AsyncTask<String, Integer, String>{
	
    boolean result;
    AppDelegate appDelegate;
    
	@Override
    protected void onPreExecute(){
		// getInstance is static, so calling it through the still-null field does not dereference
		// that field.
		appDelegate = appDelegate.getInstance();
		super.onPreExecute();    
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		JSONParser jParser = new JSONParser();
		
		// Only the name is URI-encoded; the other four arguments go into the URL as given.
		String dataUrl = appDelegate.getDefaultUrl() + 
		                 "/Set/addProperty.php?name=" + Uri.encode(params[0]) + "&lat=" + params[1] + 
				         "&lon=" + params[2] + "&station=" + params[3] + "&user=" + params[4];

		JSONObject json = jParser.getJSONFromUrl(dataUrl);
		JSONArray jsonArray = null;
		
		if(json != null){
			try {
				jsonArray = json.getJSONArray("PropertyAdded");
				if(jsonArray != null){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						
						appDelegate.getPropertySelected().setPropertyId(j.getInt("idproperty"));
					}
			    	result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return "finished";
	}
	
	@Override
	protected void onPostExecute(String result) {

		// Reads the field, not the parameter of the same name, which only ever holds the text
		// finished.
		if(this.result){
			AddFieldViewController.getAddFieldViewController().propertyAdded();
		}else{
			AddFieldViewController.getAddFieldViewController().connectionError();
		}
		
	}
}
