/*
 * Deletes one field on the server in the background and reports the outcome to the edit-field
 * screen. The field id goes into a GET URL, GetResult returns a boolean, and onPostExecute picks
 * fieldDeleted or connectionError from it.
 */
package org.valtebex.app.delete;

import android.os.AsyncTask;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;
import org.valtebex.app.view_controllers.EditFieldViewController;

public class DeleteField extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	boolean result;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		// The id in params[0] is appended as given, without encoding.
		String stringUrl=appDelegate.getDefaultUrl()+"/Delete/deleteField.php?field="+params[0];
		GetResult getResult=new GetResult();
		result=getResult.getRESTFileContent(stringUrl,"-->FieldDeleted<--");
		return "finished";
	}
	@Override
	protected void onPostExecute(String resultString) {
		if(result)
			EditFieldViewController.getEditFieldViewController().fieldDeleted();
		else
			EditFieldViewController.getEditFieldViewController().connectionError();		
	}
}
