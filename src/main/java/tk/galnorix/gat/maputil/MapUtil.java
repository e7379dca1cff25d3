/*
 * Wraps one BasicMapUtil chosen at construction and forwards each call shown here to it with the
 * same arguments, returning its results unchanged. It keeps no state or logic of its own beyond
 * that delegate, so callers can hold a MapUtil whichever map helper backs it.
 */
package tk.galnorix.gat.maputil;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.gat.model.HistoryPointModel;

/**
 * Hands every call on to the map helper of the SDK in use (GaoDeMapUtil or GoogleMapUtil).
 */
public class MapUtil implements BasicMapUtil {
    /**
     * Final and set once, so an existing MapUtil cannot switch helpers; another helper needs a new
     * MapUtil.
     */
    private final BasicMapUtil mapUtil;

    /**
     * The delegate is stored without a null check, so a null argument only shows up as a
     * NullPointerException on the first forwarded call.
     */
    public MapUtil(BasicMapUtil mapUtil) {
        this.mapUtil = mapUtil;
    }

    @Override
    public void initMap() {
        mapUtil.initMap();
    }

    @Override
    public void clear() {
        mapUtil.clear();
    }

    @Override
    public void clearWatchMarker() {
        mapUtil.clearWatchMarker();
    }

    @Override
    public void animateCam(double latitude, double longitude, float zoom, float tilt, float bearing, long duration, Object cancelableCallback) {
        mapUtil.animateCam(latitude, longitude, zoom, tilt, bearing, duration, cancelableCallback);
    }

    @Override
    public void animateCam(boolean in, float distance, Object cancelableCallback) {
        mapUtil.animateCam(in, distance, cancelableCallback);
    }

    @Override
    public void addMarkerBitmap(double latitude, double longitude, Bitmap bitmap) {
        mapUtil.addMarkerBitmap(latitude, longitude, bitmap);
    }

    @Override
    public void addMarker(double latitude, double longitude, int markerPicID, boolean ifAddress, boolean ifJump) {
        mapUtil.addMarker(latitude, longitude, markerPicID, ifAddress, ifJump);
    }

    @Override
    public void addMarker(double latitude, double longitude, Bitmap bitmap, boolean ifAddress, boolean ifJump) {
        mapUtil.addMarker(latitude, longitude, bitmap, ifAddress, ifJump);
    }

    @Override
    public void addMarkerMe(double latitude, double longitude, int markerPicID, boolean ifAddress, boolean ifJump) {
        mapUtil.addMarkerMe(latitude, longitude, markerPicID, ifAddress, ifJump);
    }

    @Override
    public void addMarkerMeBitmap(double latitude, double longitude, Bitmap bitmap, boolean ifAnimate) {
        mapUtil.addMarkerMeBitmap(latitude, longitude, bitmap, ifAnimate);
    }

    @Override
    public void setMapTypeToSatellite(boolean setToSatellite) {
        mapUtil.setMapTypeToSatellite(setToSatellite);
    }

    @Override
    public void addCircle(double latitude, double longitude, int markerPicID, int circleRadius, int strokeColor, int fillColor, int strokeWidth, boolean ifAddress, boolean ifJump) {
        mapUtil.addCircle(latitude, longitude, markerPicID, circleRadius, strokeColor, fillColor, strokeWidth, ifAddress, ifJump);
    }

    @Override
    public float getZoom() {
        // Whatever zoom level the delegate reports is returned as is, with no conversion between
        // map SDKs.
        return mapUtil.getZoom();
    }

    @Override
    public void drawPolygon(List<FenceBean.LatLng> pointList) {
        mapUtil.drawPolygon(pointList);
    }

    @Override
    public void drawLine(double latitudeA, double longitudeA, double latitudeB, double longitudeB, String title, boolean ifFollow) {
        mapUtil.drawLine(latitudeA, longitudeA, latitudeB, longitudeB, title, ifFollow);
    }

    @Override
    public void addStartMarker(double latitude, double longitude, int markerPicID, boolean ifJump) {
        mapUtil.addStartMarker(latitude, longitude, markerPicID, ifJump);
    }

    @Override
    public void addHistoryPoint(int markerPicID, List<HistoryPointModel> historyPointModels) {
        // The list is handed over as the same object, so changes the caller makes to it afterwards
        // are seen by the delegate.
        mapUtil.addHistoryPoint(markerPicID, historyPointModels);
    }

    @Override
    public LatLng getLeftBottom() {
        // The corner comes back as the AMap LatLng model class whichever delegate is in use.
        return mapUtil.getLeftBottom();
    }

    @Override
    public LatLng getRightTop() {
        // Together with getLeftBottom this gives the two opposite corners of the visible region as
        // reported by the delegate.
        return mapUtil.getRightTop();
    }
}
