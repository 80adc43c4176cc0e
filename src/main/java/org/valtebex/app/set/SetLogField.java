/*
 * Reports a field access to the server's log endpoint in the background, using the user, device,
 * OS version and selected field held in AppDelegate. It reads no arguments and ignores the reply.
 */
package org.valtebex.app.set;

import android.os.AsyncTask;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;

public class SetLogField extends AsyncTask<String, Integer, String>{
	
    boolean result;
    AppDelegate appDelegate;
    
	@Override
    protected void onPreExecute(){
		appDelegate = appDelegate.getInstance();
		super.onPreExecute();    
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		// Needs a user and a selected field in AppDelegate, or this line throws
		// NullPointerException.
		String dataUrl = appDelegate.getDefaultUrl() + 
				         "/LogAccess/setLogField.php?user=" + appDelegate.getUser().getUserId() +
				         "&device=" + appDelegate.getDevice() +
				         "&os=" + appDelegate.getOsversion() +
				         "&field=" + appDelegate.getFieldSelected().getFieldId();
				
		GetResult jParser = new GetResult();
		jParser.getRESTFileContent(dataUrl, "");

		return "finished";
	}
	
	@Override
	protected void onPostExecute(String result) {}
}
