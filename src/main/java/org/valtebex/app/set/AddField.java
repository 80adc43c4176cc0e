/*
 * Sends a new field's thirteen string arguments to the server off the UI thread and stores the
 * returned id on the field selected in AppDelegate. The result flag carries the outcome to the UI
 * thread, where AddFieldViewController gets either fieldAdded or connectionError.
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

public class AddField extends AsyncTask<String, Integer, String>{
	
    boolean result;
    AppDelegate appDelegate;
    
	@Override
    protected void onPreExecute(){
		appDelegate = appDelegate.getInstance();
		super.onPreExecute();    
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		JSONParser jParser = new JSONParser();
		
		// Only the name is URI-encoded; params[1] through params[12] are appended as given, and
		// fewer than thirteen arguments throws ArrayIndexOutOfBoundsException.
		String dataUrl = appDelegate.getDefaultUrl() + 
		                 "/Set/addField.php?name=" + Uri.encode(params[0]) + "&pdate=" + params[1] + 
				         "&hdate=" + params[2] + "&crop=" + params[3] + "&soil=" + params[4] + 
				         "&dw=" + params[5] + "&property=" + params[6] +
				         "&irrigated=" + params[7] + "&maturity=" + params[8] +
				         "&latitude=" + params[9] + "&longitude=" + params[10] + "&station=" + params[11] +
				         "&vgiradius=" + params[12];

		JSONObject json = jParser.getJSONFromUrl(dataUrl);
		JSONArray jsonArray = null;
		
		if(json != null){
			try {
				jsonArray = json.getJSONArray("FieldAdded");
				if(jsonArray != null){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						
						// Each entry overwrites the id, so with several entries the last one wins.
						appDelegate.getFieldSelected().setFieldId(j.getInt("idfield"));
						
					}
			    	// Set even for an empty array; a missing key or a bad entry throws
			    	// JSONException first and leaves the flag false.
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

		if(this.result){
			AddFieldViewController.getAddFieldViewController().fieldAdded();
		}else{
			AddFieldViewController.getAddFieldViewController().connectionError();
		}
		
	}
}
