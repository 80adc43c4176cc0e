/*
 * Asks the server to send a farm report to an email address. On the UI thread it shows the
 * field-detail screen a success or connection-error message, chosen by GetResult's boolean.
 */
package org.valtebex.app.get;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;
import org.valtebex.app.util.Messages;
import org.valtebex.app.view_controllers.FieldDetailViewController;

public class GetFarmReport extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	boolean result;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		// Parameters are farm, language and email, in that order; only the email is URL-encoded.
		String stringUrl=appDelegate.getDefaultUrl()+"/Get/report_farm.php?farm="+params[0]+"&lg="+params[1]+"&email="+Uri.encode(params[2]);
		// Logs the full request URL, email included, under an empty tag.
		Log.d("",stringUrl);
		GetResult getResult=new GetResult();
		result=getResult.getRESTFileContent(stringUrl,"-->FarmReport<--");


		return "finished";

	}
	@Override
	protected void onPostExecute(String resultString) {
		FieldDetailViewController screen = FieldDetailViewController.getFieldDetailViewController();
		Messages m = new Messages(screen);
		Messages.showMessage(screen, result ? m.getReportSucessfullySent() : m.getConnectionError());
	}
}
