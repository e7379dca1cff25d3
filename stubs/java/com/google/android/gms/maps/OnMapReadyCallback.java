// Stand-in for the Google Maps SDK (a renderer, not runnable here): hears that the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
