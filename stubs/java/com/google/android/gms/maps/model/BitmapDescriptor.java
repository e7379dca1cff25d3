// Stand-in for the Google Maps SDK (a renderer, not runnable here): a marker icon, kept as the
// bitmap or the drawable resource it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource of an icon made by fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }
}
