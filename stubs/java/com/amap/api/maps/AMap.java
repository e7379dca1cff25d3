// Stand-in for the AMap 3D map SDK (a renderer, not runnable here): draws nothing, keeps the markers,
// circles, polygons, lines, camera and map type that the app sets, and answers what it reads.
// Camera moves take effect at once; their end (callback, camera-finish listener) is posted to the
// main looper after the animation's duration. Test hooks: getMarkers(), getCircles(), getPolygons(),
// getPolylines(), getMapType() and click(LatLng) (a tap on the map).
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private Runnable pendingFinish;
    private CancelableCallback pendingCallback;

    /** The view whose size decides the visible region. */
    void attach(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No own-position dot is drawn here.
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        // No own-position dot is drawn here to style.
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTouchPoiEnable(boolean enable) {
        // No point of interest is drawn here to tap.
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        // No point of interest is drawn here to tap.
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // Markers are never tapped here: nothing is drawn to tap.
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view);
    }

    public void moveCamera(CameraUpdate update) {
        move(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        move(update, durationMs, callback);
    }

    private void move(CameraUpdate update, long durationMs, CancelableCallback callback) {
        stopAnimation();
        camera = update.apply(camera, MIN_ZOOM, MAX_ZOOM);
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
        pendingCallback = callback;
        pendingFinish = () -> {
            pendingFinish = null;
            pendingCallback = null;
            if (callback != null) callback.onFinish();
            if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
        };
        handler.postDelayed(pendingFinish, durationMs);
    }

    /** Ends a running camera animation where it is: its callback hears onCancel. */
    public void stopAnimation() {
        if (pendingFinish == null) return;
        handler.removeCallbacks(pendingFinish);
        pendingFinish = null;
        CancelableCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) callback.onCancel();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polygons.clear();
        polylines.clear();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Test hook: the user taps the map at this point. */
    public void click(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }
}
