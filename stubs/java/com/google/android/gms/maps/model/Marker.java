// Stand-in for the Google Maps renderer (no rendering): keeps what the app hands the map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
	private final GoogleMap map;
	private final String id;
	private final LatLng position;
	private final String title;
	private String snippet;
	private boolean flat;

	/**
	 * The options' icon is dropped here, while the real marker is drawn with it.
	 */
	public Marker(GoogleMap map, String id, MarkerOptions options) {
		this.map = map;
		this.id = id;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public boolean isFlat() {
		return flat;
	}

	public void setFlat(boolean flat) {
		this.flat = flat;
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}
}
