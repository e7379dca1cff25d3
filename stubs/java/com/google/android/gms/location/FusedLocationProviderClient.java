// Stand-in for Google Play services fused location (the phone's position fix, a device): reports, on
// the requested looper, the fix that a test or the launcher gives with setFix(location), every
// interval while updates are requested; with none set it reports nothing.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static Location fix;
    private final Map<LocationCallback, Runnable> requests = new HashMap<>();
    private final Map<LocationCallback, Handler> handlers = new HashMap<>();

    FusedLocationProviderClient() {
    }

    /** Test hook: the position the device reports from now on (null: no fix). */
    public static void setFix(Location location) {
        fix = location;
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Handler handler = new Handler(looper);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                Location location = fix;
                if (location != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                if (requests.get(callback) == this) handler.postDelayed(this, request.getInterval());
            }
        };
        requests.put(callback, report);
        handlers.put(callback, handler);
        handler.post(report);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        Runnable report = requests.remove(callback);
        Handler handler = handlers.remove(callback);
        if (report != null) handler.removeCallbacks(report);
    }
}
