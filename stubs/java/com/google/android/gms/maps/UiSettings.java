// Stand-in for the Google Maps renderer (no rendering): there are no zoom controls to show.
package com.google.android.gms.maps;

public class UiSettings {
	public void setZoomControlsEnabled(boolean enabled) {
	}
}
