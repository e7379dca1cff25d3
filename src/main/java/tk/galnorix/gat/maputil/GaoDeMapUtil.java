/*
 * Wraps an AMap instance behind BasicMapUtil to draw markers, a circle, a fence polygon and
 * polylines, and to move the camera. It keeps one slot each for the watch marker, the "me" marker,
 * the start marker and the circle. Each add method removes the previous occupant of its slot
 * before adding, so at most one of each stays on the map. Methods that call map.clear() wipe every
 * overlay at once, including markers still referenced by these fields. drawLine starts an avatar
 * load and uses whichever bitmap an earlier load has already stored.
 */
package tk.galnorix.gat.maputil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import tk.galnorix.AppCache;
import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.util.GlideUtils;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.gat.model.HistoryPointModel;
import tk.galnorix.watch.R;

public class GaoDeMapUtil implements BasicMapUtil {

    /**
     * Rebuilt by every add method, so no settings carry over from one call to the next;
     * addHistoryPoint reuses one instance for all markers in its loop.
     */
    private MarkerOptions markerOption;
    private AMap map;
    /**
     * mMarker is replaced by addMarker, addMarkerBitmap, drawLine and by addCircle with a non-zero
     * picture; mMarkerMe only by the Me variants; startMarker only by addStartMarker.
     */
    private Marker mMarker, mMarkerMe, startMarker;
    private Circle circle;
    /**
     * Null until a loadAvatarBitmap callback succeeds; afterwards it holds the merged avatar and
     * drawLine prefers it to the resource icon.
     */
    private Bitmap avatarBitmap;

    public GaoDeMapUtil(AMap map) {
        this.map = map;
    }

    @Override
    public void initMap() {
        // The style is set before the location layer is enabled, and the zoom is fixed at 15 right
        // away without animation.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
        map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        map.getUiSettings().setZoomControlsEnabled(false);
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        map.getUiSettings().setScaleControlsEnabled(true);
    }

    @Override
    public void clear() {
        // Failures are printed and swallowed, so callers carry on even if the map could not be
        // cleared.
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
        // The interface types the callback as Object, so it is cast here; null passes through,
        // while a non-null object of another type throws ClassCastException.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), zoom, tilt, bearing)), duration, (AMap.CancelableCallback) cancelableCallback);
    }

    @Override
    public void addMarkerBitmap(double latitude, double longitude, Bitmap bitmap) {
        if (mMarker != null) mMarker.remove();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOption = new MarkerOptions();
        markerOption.draggable(true);// 设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        mMarker = map.addMarker(markerOption);
        // The options carry no position, so the marker is placed after it is added.
        mMarker.setPosition(latLng);
        jumpPoint(mMarker, latLng);
    }

    /**
     * 添加标记 位置
     *
     * @param latitude
     * @param longitude
     * @param markerPicID
     * @param ifAddress
     */
    @Override
    public void addMarker(double latitude, double longitude, final int markerPicID, boolean ifAddress, boolean ifJump) {
        // Removing first keeps a single watch marker; the marker is only animated when ifJump is
        // true.
        if (mMarker != null) mMarker.remove();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOption = new MarkerOptions();
        markerOption.draggable(true);// 设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromResource(markerPicID));
        mMarker = map.addMarker(markerOption);
        mMarker.setPosition(latLng);
        if (ifJump)
            jumpPoint(mMarker, latLng);
    }

    @Override
    public void addMarker(double latitude, double longitude, Bitmap bitmap, boolean ifAddress, boolean ifJump) {
        if (mMarker != null) mMarker.remove();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOption = new MarkerOptions();
        markerOption.draggable(true);// 设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        mMarker = map.addMarker(markerOption);
        mMarker.setPosition(latLng);
        if (ifJump)
            jumpPoint(mMarker, latLng);
    }

    @Override
    public void animateCam(boolean in, float distance, Object cancelableCallback) {
        // Zooms in or out by one level over 1000 ms.
        if (in)
            map.animateCamera(CameraUpdateFactory.zoomIn(), 1000, null);
        else
            map.animateCamera(CameraUpdateFactory.zoomOut(), 1000, null);
    }

    @Override
    public void addMarkerMeBitmap(double latitude, double longitude, Bitmap bitmap, boolean ifAnimate) {
        // Unlike addMarkerMe, this variant never calls jumpPoint.
        if (mMarkerMe != null) mMarkerMe.remove();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOption = new MarkerOptions();
        markerOption.draggable(true);// 设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        mMarkerMe = map.addMarker(markerOption);
        mMarkerMe.setPosition(latLng);
    }

    /**
     * 添加标记 位置
     *
     * @param latitude
     * @param longitude
     * @param markerPicID
     * @param ifAddress
     */
    @Override
    public void addMarkerMe(double latitude, double longitude, int markerPicID, boolean ifAddress, boolean ifJump) {
        if (mMarkerMe != null) mMarkerMe.remove();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOption = new MarkerOptions();
        markerOption.draggable(true);// 设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromResource(markerPicID));
        mMarkerMe = map.addMarker(markerOption);
        mMarkerMe.setPosition(latLng);
        if (ifJump)
            jumpPoint(mMarkerMe, latLng);
    }

    @Override
    public void setMapTypeToSatellite(boolean setToSatellite) {
        if (setToSatellite) {
            map.setMapType(AMap.MAP_TYPE_SATELLITE);
        } else
            map.setMapType(AMap.MAP_TYPE_NORMAL);
    }

    /**
     * 画一个圆圈
     *
     * @param latitude     圆点纬度
     * @param longitude    圆点经度
     * @param markerPicID  圆点图标
     * @param circleRadius 半径
     * @param strokeColor  边线颜色
     * @param fillColor    填充颜色
     * @param strokeWidth  边线宽度
     */
    @Override
    public void addCircle(double latitude, double longitude, int markerPicID, int circleRadius, int strokeColor, int fillColor, int strokeWidth, boolean ifAddress, boolean ifJump) {
        // Each call replaces the previous circle. A markerPicID of 0 leaves the watch marker
        // untouched. For example, with 0 and a radius of 500, the old circle goes and a new 500 m
        // circle is drawn at the point, while mMarker stays where it was.
        if (null != circle) circle.remove();
        if (markerPicID != 0) {
            if (mMarker != null) mMarker.remove();
            markerOption = new MarkerOptions();
            markerOption.draggable(true);// 设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory.fromResource(markerPicID));
            mMarker = map.addMarker(markerOption);
            mMarker.setPosition(new LatLng(latitude, longitude));
        }
        circle = map.addCircle(new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(circleRadius)
                .strokeColor(strokeColor)
                .fillColor(fillColor)
                .strokeWidth(strokeWidth));
    }

    /**
     * 获得地图当前的缩放率
     *
     * @return
     */
    @Override
    public float getZoom() {
        //通过AMap对象，得到地图的当前状态
        if (map != null) {
            // Reads the live camera zoom; 18 is returned only when there is no map.
            return map.getCameraPosition().zoom;
        }
        return 18;
    }

    @Override
    public void drawPolygon(List<FenceBean.LatLng> pointList) {
        try {
            if (map != null) {
                // Clearing first removes every earlier overlay, so only this fence polygon
                // remains.
                map.clear();
                List<LatLng> latLngs = new ArrayList<>();
                // Fence points are converted in list order, which sets the polygon's edge order.
                for (FenceBean.LatLng point : pointList) {
                    latLngs.add(new LatLng(point.lat, point.lng));
                }
                PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptions.addAll(latLngs);
                polygonOptions.strokeWidth(15f)
                        .strokeColor(Color.argb(255, 3, 168, 229))
                        .fillColor(Color.argb(0x77, 172, 201, 255));
                map.addPolygon(polygonOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawLine(double latitude_a, double longitude_a, double latitude_b, double longitude_b, String title, boolean ifFollow) {
        try {
            // The callback may run after this method returns. Until it has stored a bitmap, the
            // resource icon below is used, so the avatar can first appear on a later call.
            loadAvatarBitmap();
            map.addPolyline(new PolylineOptions().
                    add(new LatLng(latitude_a, longitude_a), new LatLng(latitude_b, longitude_b)).color(Color.RED)).setGeodesic(true);
            if (mMarker != null) {
                mMarker.remove();
            }
            if (avatarBitmap == null) {
                // addMarker also replaces mMarker, which the title and info window below rely on;
                // ifJump is false, so no jump runs here.
                addMarker(latitude_b, longitude_b, R.drawable.location_watch, false, false);
            } else addMarker(latitude_b, longitude_b, avatarBitmap, false, false);
            mMarker.setTitle(title);
            mMarker.showInfoWindow();
            if (ifFollow) {
                // Follows point a, not the marker at b, and keeps the current zoom with no tilt or
                // bearing.
                animateCam(latitude_a, longitude_a, getZoom(), 0, 0, 1000, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addStartMarker(double latitude, double longitude, int markerPicID, boolean ifJump) {
        // Clearing removes every overlay, including the watch and me markers, before the camera
        // animates to zoom 18 on the start point.
        clear();
        animateCam(latitude, longitude, 18f, 0, 0, 1000, null);
        markerOption = new MarkerOptions();
        markerOption.draggable(true);// 设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromResource(markerPicID));
        startMarker = map.addMarker(markerOption);
        startMarker.setPosition(new LatLng(latitude, longitude));
        if (ifJump)
            jumpPoint(startMarker, new LatLng(latitude, longitude));
    }

    @Override
    public void addHistoryPoint(int markerPicID, List<HistoryPointModel> historyPointModels) {
        markerOption = new MarkerOptions();
        markerOption.draggable(true);
        // Every history marker uses the fixed history_point icon.
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.history_point));
        for (int i = 0; i < historyPointModels.size(); i++) {
            // Index 0 gets no marker, so n points produce n−1 markers; for example, 3 points give
            // markers for indices 1 and 2.
            if (i > 0) {
                float distance;
                LatLng a = new LatLng(historyPointModels.get(i).getLatitude(), historyPointModels.get(i).getLongitude());
                // b takes point i's latitude with the previous point's longitude, so the distance
                // from a measures only the east-west gap at that latitude.
                LatLng b = new LatLng(historyPointModels.get(i).getLatitude(), historyPointModels.get(i - 1).getLongitude());
                distance = AMapUtils.calculateLineDistance(a, b);
                // Each marker is shifted 0.00001° of latitude (about 1.1 m) south of its point.
                map.addMarker(markerOption).setPosition(
                        new LatLng(historyPointModels.get(i).getLatitude() - 0.00001, historyPointModels.get(i).getLongitude()));
            }
        }
    }

    public void loadAvatarBitmap(){
        try {
            // Reads the cached avatar reference on every call; a failure in starting the load is
            // printed and ignored.
            GlideUtils.getBitmap(AppCache.babyInfo.avatar, new GlideUtils.LoadCallback() {
                @Override
                public void onSuccess(Bitmap resource) {
                    // The result overwrites avatarBitmap, so later drawLine calls use the newest
                    // successful load.
                    Bitmap bg = BitmapFactory.decodeResource(JCApplication.getContext().getResources(), R.mipmap.ic_mark1);
                    avatarBitmap = NormalUtil.mergeBitmapCenter(bg,resource);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void jumpPoint(final Marker marker, final LatLng latLng) {
    }

    @Override
    public LatLng getLeftBottom() {
        if (map != null) {
            // South-west corner of the visible region, or null when there is no map.
            return new LatLng(map.getProjection().getVisibleRegion().latLngBounds.southwest.latitude, map.getProjection().getVisibleRegion().latLngBounds.southwest.longitude);
        }
        return null;
    }

    @Override
    public LatLng getRightTop() {
        if (map != null) {
            // North-east corner of the visible region, or null when there is no map.
            return new LatLng(map.getProjection().getVisibleRegion().latLngBounds.northeast.latitude, map.getProjection().getVisibleRegion().latLngBounds.northeast.longitude);
        }
        return null;
    }
}
