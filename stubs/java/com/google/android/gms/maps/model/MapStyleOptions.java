// Stand-in for the Google Maps SDK (a renderer, not runnable here): a map style from a raw resource,
// which has nothing to restyle here.
package com.google.android.gms.maps.model;

import android.content.Context;

public final class MapStyleOptions {
    private MapStyleOptions() {
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        return new MapStyleOptions();
    }
}
