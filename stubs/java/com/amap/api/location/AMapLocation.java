// Stand-in for the AMap location SDK (the phone's position fix, a device): one fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
