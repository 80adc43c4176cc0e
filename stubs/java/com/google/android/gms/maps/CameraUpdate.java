// Stand-in for the Google Maps renderer (no rendering): there is no camera to move.
package com.google.android.gms.maps;

public class CameraUpdate {
}
