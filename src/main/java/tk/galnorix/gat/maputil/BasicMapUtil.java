package tk.galnorix.gat.maputil;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.gat.model.HistoryPointModel;

/**
 * What the screens draw on a map, whichever map SDK is behind it. Positions are in degrees;
 * corners come back as AMap LatLng for every SDK.
 */
public interface BasicMapUtil {
    void initMap();

    void clear();

    void clearWatchMarker();

    /** cancelableCallback is the SDK's own camera callback, or null. */
    void animateCam(double latitude, double longitude, float zoom, float tilt, float bearing, long duration, Object cancelableCallback);

    /** Zooms one level in (true) or out. */
    void animateCam(boolean in, float distance, Object cancelableCallback);

    void addMarkerBitmap(double latitude, double longitude, Bitmap bitmap);

    void addMarker(double latitude, double longitude, int markerPicID, boolean ifAddress, boolean ifJump);

    void addMarker(double latitude, double longitude, Bitmap bitmap, boolean ifAddress, boolean ifJump);

    void addMarkerMe(double latitude, double longitude, int markerPicID, boolean ifAddress, boolean ifJump);

    void addMarkerMeBitmap(double latitude, double longitude, Bitmap bitmap, boolean ifAnimate);

    void setMapTypeToSatellite(boolean setToSatellite);

    /** markerPicID 0 draws the circle alone. */
    void addCircle(double latitude, double longitude, int markerPicID, int circleRadius, int strokeColor, int fillColor, int strokeWidth, boolean ifAddress, boolean ifJump);

    float getZoom();

    void drawPolygon(List<FenceBean.LatLng> pointList);

    void drawLine(double latitudeA, double longitudeA, double latitudeB, double longitudeB, String title, boolean ifFollow);

    void addStartMarker(double latitude, double longitude, int markerPicID, boolean ifJump);

    void addHistoryPoint(int markerPicID, List<HistoryPointModel> historyPointModels);

    LatLng getLeftBottom();

    LatLng getRightTop();
}
