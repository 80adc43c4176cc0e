/*
 * Creates a user account from a name, an email and a password on the caller's thread and returns
 * getRESTFileContent's boolean for that URL.
 */
package org.valtebex.app.set;

import android.net.Uri;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;

public class SetUser {
	
	 boolean result;
	    
     public boolean set(String firstname, String lastname, String email, String password){
		
		 AppDelegate appDelegate = AppDelegate.getInstance();
		        
	     firstname = Uri.encode(firstname);	
	     lastname = Uri.encode(lastname);	
		
		 // The email is sent as the username, and the phone value is the same fixed text for every
		 // user.
		 String dataUrl = appDelegate.getDefaultUrl() + "/Set/setUser.php?name=" + firstname +
				"&lastname=" + lastname + "&username=" + Uri.encode(email) + "&phone=(000)+000-0000" +
				"&password=" + Uri.encode(password);
		
		 GetResult jParser = new GetResult();
		 result = jParser.getRESTFileContent(dataUrl, "-->User<--");
		 
		 return result;
	}
	
}
