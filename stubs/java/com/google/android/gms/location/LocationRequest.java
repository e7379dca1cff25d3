// Stand-in for Google Play services fused location (the phone's position fix, a device): how often.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long interval = 3600000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long intervalMs) {
        interval = intervalMs;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setFastestInterval(long intervalMs) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
