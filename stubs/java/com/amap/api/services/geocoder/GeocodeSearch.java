// Stand-in for the AMap search SDK (a remote geocoding service): answers a reverse lookup on the main
// looper with the address that a test or the launcher gave with putAddress for the nearest point
// within the query's radius (rCode 1000); with none it fails with rCode NO_ANSWER and no result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeocodeSearch {
    public static final int NO_ANSWER = 1900;
    private static final Map<LatLonPoint, RegeocodeAddress> ADDRESSES = new LinkedHashMap<>();

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /** Test hook: the service knows this address at this point. */
    public static void putAddress(double latitude, double longitude, RegeocodeAddress address) {
        ADDRESSES.put(new LatLonPoint(latitude, longitude), address);
    }

    /** Test hook: the service forgets every address. */
    public static void clearAddresses() {
        ADDRESSES.clear();
    }

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeAddress found = null;
        double best = query.getRadius();
        for (Map.Entry<LatLonPoint, RegeocodeAddress> entry : ADDRESSES.entrySet()) {
            double distance = metres(query.getPoint(), entry.getKey());
            if (distance <= best) {
                best = distance;
                found = entry.getValue();
            }
        }
        RegeocodeResult result = found == null ? null : new RegeocodeResult(query, found);
        int rCode = found == null ? NO_ANSWER : 1000;
        handler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, rCode);
        });
    }

    private static double metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
