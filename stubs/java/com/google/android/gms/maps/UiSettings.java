// Stand-in for the Google Maps renderer (no rendering): keeps what the app hands the map.
package com.google.android.gms.maps;

public class UiSettings {
	private boolean zoomControlsEnabled;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}
}
