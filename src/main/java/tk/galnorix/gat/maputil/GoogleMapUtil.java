/*
 * Wraps one GoogleMap given at construction. Marker adds go through replace, which removes the
 * marker held in the matching field before adding the new one; this keeps at most one watch marker
 * and one own-position marker from those calls. drawLine combines loadAvatarBitmap, a polyline and
 * the watch marker, and the avatar it fetches is kept for later calls. Exceptions in clear,
 * drawPolygon, drawLine and the avatar load are printed and otherwise dropped.
 */
package tk.galnorix.gat.maputil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import tk.galnorix.AppCache;
import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.util.GlideUtils;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.gat.model.HistoryPointModel;
import tk.galnorix.watch.R;

/**
 * Map helper over Google Maps, the twin of GaoDeMapUtil: one watch marker (mMarker), one
 * own-position marker (mMarkerMe) and one circle, each add replacing its predecessor; the start
 * marker comes on a cleared map. Corners are handed back as AMap LatLng.
 */
public class GoogleMapUtil implements BasicMapUtil {

    private final GoogleMap map;
    /**
     * mMarker is the watch marker, replaced by addMarker, addMarkerBitmap, addCircle and drawLine.
     * mMarkerMe is replaced by the two Me methods.
     */
    private Marker mMarker, mMarkerMe;
    private Circle circle;
    /**
     * Null until an avatar load succeeds. After that it holds the ic_mark1 background with the
     * avatar merged into its centre.
     */
    private Bitmap avatarBitmap;

    public GoogleMapUtil(GoogleMap map) {
        this.map = map;
    }

    @Override
    public void initMap() {
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        // Starts at zoom 15 with no animation.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void clear() {
        try {
            map.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearWatchMarker() {
        if (mMarker != null) mMarker.remove();
    }

    @Override
    public void animateCam(double latitude, double longitude, float zoom, float tilt, float bearing, long duration, Object cancelableCallback) {
        // cancelableCallback must be a GoogleMap.CancelableCallback or null.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), zoom, tilt, bearing)), (int) duration, (GoogleMap.CancelableCallback) cancelableCallback);
    }

    @Override
    public void animateCam(boolean in, float distance, Object cancelableCallback) {
        // Moves one zoom step, animated over 1000 ms.
        map.animateCamera(in ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut(), 1000, null);
    }

    private Marker replace(Marker old, double latitude, double longitude, BitmapDescriptor icon) {
        if (old != null) old.remove();
        // Every marker added is draggable. The old one is removed first, so each field stands for
        // one marker on the map.
        return map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(icon).draggable(true));
    }

    @Override
    public void addMarkerBitmap(double latitude, double longitude, Bitmap bitmap) {
        mMarker = replace(mMarker, latitude, longitude, BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void addMarker(double latitude, double longitude, int markerPicID, boolean ifAddress, boolean ifJump) {
        mMarker = replace(mMarker, latitude, longitude, BitmapDescriptorFactory.fromResource(markerPicID));
    }

    @Override
    public void addMarker(double latitude, double longitude, Bitmap bitmap, boolean ifAddress, boolean ifJump) {
        mMarker = replace(mMarker, latitude, longitude, BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void addMarkerMe(double latitude, double longitude, int markerPicID, boolean ifAddress, boolean ifJump) {
        mMarkerMe = replace(mMarkerMe, latitude, longitude, BitmapDescriptorFactory.fromResource(markerPicID));
    }

    @Override
    public void addMarkerMeBitmap(double latitude, double longitude, Bitmap bitmap, boolean ifAnimate) {
        mMarkerMe = replace(mMarkerMe, latitude, longitude, BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void setMapTypeToSatellite(boolean setToSatellite) {
        map.setMapType(setToSatellite ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void addCircle(double latitude, double longitude, int markerPicID, int circleRadius, int strokeColor, int fillColor, int strokeWidth, boolean ifAddress, boolean ifJump) {
        // Only one circle is kept. A zero markerPicID leaves the watch marker as it was.
        if (circle != null) circle.remove();
        if (markerPicID != 0) {
            mMarker = replace(mMarker, latitude, longitude, BitmapDescriptorFactory.fromResource(markerPicID));
        }
        // Radius is in metres, as Google Maps circles use; stroke width is in pixels.
        circle = map.addCircle(new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(circleRadius)
                .strokeColor(strokeColor)
                .fillColor(fillColor)
                .strokeWidth(strokeWidth));
    }

    @Override
    public float getZoom() {
        // drawLine reads this to follow the watch without changing the zoom.
        return map.getCameraPosition().zoom;
    }

    @Override
    public void drawPolygon(List<FenceBean.LatLng> pointList) {
        try {
            // Like the AMap helper, everything on the map goes before the fence is drawn.
            map.clear();
            List<LatLng> latLngs = new ArrayList<>();
            for (FenceBean.LatLng point : pointList) {
                // FenceBean points are copied in list order, as lat then lng.
                latLngs.add(new LatLng(point.lat, point.lng));
            }
            map.addPolygon(new PolygonOptions().addAll(latLngs)
                    .strokeWidth(15f)
                    .strokeColor(Color.argb(255, 3, 168, 229))
                    .fillColor(Color.argb(0x77, 172, 201, 255)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawLine(double latitudeA, double longitudeA, double latitudeB, double longitudeB, String title, boolean ifFollow) {
        try {
            // The load is started first. If avatarBitmap is still null when checked below, the
            // watch drawable is used instead.
            loadAvatarBitmap();
            // A red geodesic line from A to the watch at B.
            map.addPolyline(new PolylineOptions().add(new LatLng(latitudeA, longitudeA), new LatLng(latitudeB, longitudeB)).color(Color.RED)).setGeodesic(true);
            if (avatarBitmap == null) {
                addMarker(latitudeB, longitudeB, R.drawable.location_watch, false, false);
            } else {
                addMarker(latitudeB, longitudeB, avatarBitmap, false, false);
            }
            // addMarker has just set mMarker, so the title goes on the watch marker at B and its
            // info window opens.
            mMarker.setTitle(title);
            mMarker.showInfoWindow();
            if (ifFollow) {
                // Centres on A at the current zoom, with tilt and bearing reset to 0.
                animateCam(latitudeA, longitudeA, getZoom(), 0, 0, 1000, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addStartMarker(double latitude, double longitude, int markerPicID, boolean ifJump) {
        // Clearing first puts the start marker on an empty map. The camera then goes to zoom 18
        // over 1000 ms.
        clear();
        animateCam(latitude, longitude, 18f, 0, 0, 1000, null);
        // This marker is not kept in a field, so later replace calls leave it alone; only a clear
        // removes it.
        map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(markerPicID)).draggable(true));
    }

    @Override
    public void addHistoryPoint(int markerPicID, List<HistoryPointModel> historyPointModels) {
        // As in the AMap helper: every point after the first gets a history_point marker a little
        // south of it.
        for (int i = 1; i < historyPointModels.size(); i++) {
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(historyPointModels.get(i).getLatitude() - 0.00001, historyPointModels.get(i).getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.history_point))
                    .draggable(true));
        }
    }

    private void loadAvatarBitmap() {
        try {
            // An exception while starting the load, for instance from AppCache.babyInfo being
            // null, is caught below and leaves avatarBitmap as it was.
            GlideUtils.getBitmap(AppCache.babyInfo.avatar, new GlideUtils.LoadCallback() {
                @Override
                public void onSuccess(Bitmap resource) {
                    Bitmap bg = BitmapFactory.decodeResource(JCApplication.getContext().getResources(), R.mipmap.ic_mark1);
                    // Stored for later drawLine calls, which use it once it is set.
                    avatarBitmap = NormalUtil.mergeBitmapCenter(bg, resource);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public com.amap.api.maps.model.LatLng getLeftBottom() {
        // latLngBounds is the box around the visible region, so with tilt or bearing it covers
        // more than the screen shows.
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        // Converted to AMap LatLng, the type the interface returns for every map.
        return new com.amap.api.maps.model.LatLng(bounds.southwest.latitude, bounds.southwest.longitude);
    }

    @Override
    public com.amap.api.maps.model.LatLng getRightTop() {
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        return new com.amap.api.maps.model.LatLng(bounds.northeast.latitude, bounds.northeast.longitude);
    }
}
