/*
 * Writes one int or one String under a key into the app's default shared preferences. commit
 * writes synchronously on the calling thread, and its boolean result is not checked.
 */
package org.valtebex.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavePreferences {

	public void SavePreferencesInteger(String key, int value, Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void SavePreferencesString(String key, String value, Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
