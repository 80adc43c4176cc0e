// Stand-in for the Google Maps renderer (no rendering): keeps what the app hands the map.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
	public static void initialize(Context context) {
	}
}
