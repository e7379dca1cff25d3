// Stand-in for the AMap location SDK (the phone's position fix, a device): hears each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
