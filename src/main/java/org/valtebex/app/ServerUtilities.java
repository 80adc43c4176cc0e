/*
 * Sends a push registration id to the app server through SetToken, together with the signed-in
 * user's id. GCMRegistrar is marked as registered on the server only when that send succeeds.
 */
package org.valtebex.app;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import org.valtebex.app.set.SetToken;
import org.valtebex.app.util.AppDelegate;

public class ServerUtilities {

	// Sends the registration id to the app server; true when it took
	static boolean register(Context context, String regId) {
		AppDelegate appDelegate = AppDelegate.getInstance();
		// When getUser returns null, the id sent stays 0.
		int user = 0;
		
		if(appDelegate.getUser() != null){
			user = appDelegate.getUser().getUserId();
		}
		
		boolean registered = new SetToken().set(regId, user);
		
		// On failure the GCMRegistrar flag is not touched, so it keeps whatever value it had
		// before.
		if(registered){
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
		return registered;
	}

}
