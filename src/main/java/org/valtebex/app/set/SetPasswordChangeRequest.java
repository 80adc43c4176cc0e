/*
 * Asks the server to start a password change for an email address, on the caller's thread rather
 * than as an AsyncTask, and returns what getRESTFileContent reports, also keeping it in the result
 * field.
 */
package org.valtebex.app.set;

import android.net.Uri;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;

public class SetPasswordChangeRequest {
	
	boolean result;
	    
	public boolean setPasswordChangeRequest(String email){
		
		AppDelegate appDelegate = AppDelegate.getInstance();
		
		String dataUrl = appDelegate.getDefaultUrl() + "/PasswordChangeRequest/setPasswordChangeRequest.php?email=" + Uri.encode(email);
		
		GetResult jParser = new GetResult();
		result = jParser.getRESTFileContent(dataUrl, "");
		
		return result;
	}
	
}
