// Stand-in for the Google Maps SDK (a renderer, not runnable here): a line kept on its map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void setGeodesic(boolean geodesic) {
        // Lines are not drawn here, straight or along the Earth.
    }
}
