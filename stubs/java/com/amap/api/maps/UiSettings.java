// Stand-in for the AMap 3D map SDK (a renderer, not runnable here): the map's controls, of which none is drawn here.
package com.amap.api.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int pixels) {
    }
}
