// Stand-in for the GCM push service client (no push service): it keeps the device's registration id
// and the registered-on-server flag in a private preferences file of the app.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GCMRegistrar {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString("registration_id", "");
	}

	// A new id is not yet known to the app server
	public static void register(Context context, String senderId) {
		preferences(context).edit().putString("registration_id", UUID.randomUUID().toString()).putBoolean("on_server", false).commit();
	}

	public static void unregister(Context context) {
		preferences(context).edit().remove("registration_id").putBoolean("on_server", false).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return preferences(context).getBoolean("on_server", false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		preferences(context).edit().putBoolean("on_server", flag).commit();
	}

	public static void onDestroy(Context context) {
	}
}
