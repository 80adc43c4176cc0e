/*
 * Registers a device token for a user with the server, together with the app and user languages
 * from AppDelegate, and returns what getRESTFileContent reports for that URL with TokenSet as its
 * second argument.
 */
package org.valtebex.app.set;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;

public class SetToken {
	
	AppDelegate appDelegate;
    
	public boolean set(String token, int userId){
		
		appDelegate = appDelegate.getInstance();
		
		String dataUrl = appDelegate.getDefaultUrl() + 
                         "/Set/addToken.php?token=" + token + 
				         "&userid=" + userId +
                         "&language=" + appDelegate.getLanguage() + 
                         "&languageUser=" + appDelegate.getLanguageUser();
		
		GetResult jParser = new GetResult();
		return jParser.getRESTFileContent(dataUrl, "TokenSet");

	}
	
}
