// Stand-in for the Google Maps SDK (a renderer, not runnable here): the map's controls, of which none is drawn here.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
