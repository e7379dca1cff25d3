/*
 * Shows bound watches and the phone on a Google map inside a fragment, drawing each watch as a
 * marker built from its avatar image. The map arrives asynchronously in initView. That callback
 * applies the dark style if needed, asks for location permission, posts GOOGLE_MAP_READY over
 * EventBus and wires the map listeners. The add methods return early while mGoogleMap is null, so
 * callers must wait for that callback. The phone's position comes from the fused provider, or from
 * the platform LocationManager when a fused batch has no fix; each path posts one MAP_LOCATION
 * event and then stops. Watch markers are kept per IMEI in mMarkerMap, and after every camera stop
 * their on-screen state is posted through mInMapMap.
 */
package tk.galnorix.dev.locate.multi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hjq.permissions.OnPermissionCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.bean.LastLocationBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.UrlMarkerBean;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.DevDataBase;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.rxnet.JCObserver;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.PermissionUtils;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.FragmentGoogleMapBinding;

public class MultiGoogleMapFragment extends DevBaseFragment {

    /**
     * Set only in the getMapAsync callback, so it stays null until the map is ready.
     */
    private GoogleMap mGoogleMap;
    /**
     * Created only when startLocationOld runs; stopGoogleLocation skips removal while it is null.
     */
    private LocationManager mGoogleLocationManager;
    /**
     * Keyed by watch IMEI; each value holds that watch's marker plus the avatar URL and online
     * flag it was drawn with, which addWatchMarkerByUrl compares to skip redraws.
     */
    private Map<String, UrlMarkerBean> mMarkerMap;
    /**
     * Rebuilt from scratch in markerVisible after each camera stop and posted with
     * MAP_CAMERA_OVER; its insertion order follows the iteration order of mMarkerMap at rebuild
     * time.
     */
    private Map<String, Boolean> mInMapMap;//当前Marker是否在屏幕中
    /**
     * At most one phone marker is held; a new one replaces the old, and the delayed task in
     * clearPhoneMarker removes it.
     */
    private Marker mPhoneMarker;
    /**
     * True from when clearPhoneMarker schedules its task until that task finds a phone marker to
     * remove; while true, each camera stop reschedules the removal for another ten seconds.
     */
    private boolean runClearPhoneMarker;
    private Context mContext;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Its only queued work in this class is the delayed phone-marker removal, which is why
     * clearing all its callbacks is used to cancel that task.
     */
    private Handler mHandler;
    /**
     * Collects the subscriptions of the avatar-loading observables so onDestroy can drop any that
     * are still waiting on an image.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private FragmentGoogleMapBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGoogleMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating marker views, loading images with Glide and reaching system services;
        // both add methods return early while it is null.
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so acceptEvent receives events for the
        // whole span between the two.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Bound to the looper of the thread running initView; clearPhoneMarker does nothing until
        // this exists.
        mHandler = new Handler();
        mMarkerMap = new HashMap<>();
        mInMapMap = new LinkedHashMap<>();
        // The cast relies on the layout hosting a SupportMapFragment under this id; getMapAsync
        // delivers the map later on the main thread.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.google_map);
        mapFragment.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            // The dark style is applied only for the dark theme; other themes keep the default map
            // look.
            if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
                //设置地图样式
                mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext, R.raw.style_json));
            }
            // Ordered after mGoogleMap is set, so anything that reacts to the permission result
            // already finds a non-null map.
            requestPermission();
            // Receivers of GOOGLE_MAP_READY can call the public add and centre methods from here
            // on, since mGoogleMap is already set.
            EventBus.getDefault().post(new NormalEvent(JCConstant.GOOGLE_MAP_READY));
            initMapListener();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Draws a marker for each bound watch without moving the camera. A stored last location for
     * the IMEI is preferred; otherwise the device entity's own coordinates are used, and a watch
     * whose latitude is empty is skipped. A parse failure on any coordinate lands in the outer
     * catch, which also ends the loop for the remaining watches.
     */
    public void initAllSideHead() {
        try {
            MagicLog.e("======initAllSideHead");
            List<BoundDeviceEntity> boundDeviceList = DbManager.getInstance().getWatchList();
            for (int i = 0; i < boundDeviceList.size(); i++) {
                BoundDeviceEntity entity = boundDeviceList.get(i);
                LastLocationBean bean = DbManager.getInstance().getWatchLocationByImei(entity.getImei());
                if (bean != null) {
                    // The stored location row does not carry the avatar, so it is copied from the
                    // device entity before drawing.
                    bean.setBabyHead(entity.getBabyHead());
                    addWatchMarkerByUrl(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()), bean.getBabyHead(), bean.getImei(), false);
                } else {
                    // Only the latitude is checked for emptiness; the longitude string is parsed
                    // as it stands.
                    if (!NormalUtil.isEmpty(entity.getLat())) {
                        bean = new LastLocationBean();
                        bean.setImei(entity.getImei());
                        bean.setLat(entity.getLat());
                        bean.setLng(entity.getLng());
                        bean.setBabyHead(entity.getBabyHead());
                        addWatchMarkerByUrl(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()), bean.getBabyHead(), bean.getImei(), false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the map-ready callback, since each setter needs a non-null map.
     */
    private void initMapListener() {
        //点击地图
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_CLICK));
            }
        });
        //点击marker
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false keeps the map's default marker-click handling.
                return false;
            }
        });
        //地图移动结束
        mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // While a phone-marker removal is pending, every camera stop restarts its
                // ten-second timer, so the count runs from the last time the camera settled.
                if (runClearPhoneMarker) {
                    clearPhoneMarker();
                }
                markerVisible();
            }
        });
    }

    private void markerVisible() {
        if (mGoogleMap != null) {
            // Cleared first so that IMEIs from an earlier pass do not linger alongside the new
            // results.
            mInMapMap.clear();
            LatLngBounds latLngBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
            for (Map.Entry<String, UrlMarkerBean> entry : mMarkerMap.entrySet()) {
                Marker googleMarker = entry.getValue().getGoogleMarker();
                String imei = entry.getKey();
                // Only the marker's anchor position is tested against the bounds, not the extent
                // of its icon.
                boolean contains = latLngBounds.contains(googleMarker.getPosition());
                mInMapMap.put(imei, contains);
            }
            EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_CAMERA_OVER, mInMapMap));
        }
    }

    //权限
    private void requestPermission() {
        //检查是否打开定位
        if (!NormalUtil.isLocationEnabled(mContext)) {
            // With location services switched off, no permission request is made and neither
            // location path starts.
            ToastUtil.showToastLong(getString(R.string.location_info));
            return;
        }

        // Rationale text for PermissionUtils, with the locate tip and the allow tip on separate
        // lines.
        String permissionStr = getString(R.string.permission_locate_tips) + "\n" + getString(R.string.permission_allow_tips);
        PermissionUtils.requestPermission(requireActivity(), permissionStr, new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                // The allGranted flag is not checked, so startLocation runs on any grant reported
                // here.
                startLocation();
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                // The toast appears only when the user chose not to be asked again; a plain denial
                // stays silent.
                if (doNotAskAgain) {
                    ToastUtil.showToast(R.string.permission_location_denied);
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Requests high-accuracy fused updates every 10 s, with a 3 s fastest interval. The callback
     * stops them after the first usable fix, which in practice makes this a single lookup. Any
     * exception thrown here is only printed, and startLocationOld is not tried.
     */
    public void startLocation() {
        try {
            MagicLog.e("============startLocation");
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(10 * 1000); // 10 seconds
            locationRequest.setFastestInterval(3 * 1000); // 3 seconds
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Delivery on the main looper lets the callback post events and touch fields on the UI
            // thread.
            mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the first location of each batch. An empty batch or a null first entry switches to
     * the LocationManager path, and the fused updates stay registered in that case.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            List<Location> locationList = locationResult.getLocations();
            if (locationList != null && locationList.size() > 0) {
                Location location = locationList.get(0);
                if (location != null) {
                    // Converted to the com.amap LatLng type, which is what MAP_LOCATION receivers
                    // get.
                    EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_LOCATION, new LatLng(location.getLatitude(), location.getLongitude())));
                    // Removing the updates after the first fix means only one MAP_LOCATION comes
                    // from this path.
                    stopLocation();
                } else {
                    startLocationOld();
                }
            } else {
                startLocationOld();
            }
        }

        @Override
        public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }
    };

    /**
     * Does nothing if startLocation never created the client.
     */
    private void stopLocation() {
        if (mFusedLocationClient != null) {
            MagicLog.e("============stopLocation");
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Runs on the main thread; only SIDE_CHANGE_WATCH is handled, and its message is taken as the
     * IMEI to centre on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        if (JCConstant.SIDE_CHANGE_WATCH == event.getFrom()) {
            centerWatch(event.getMessage());
        }
    }

    /**
     * An IMEI without a drawn marker is ignored, so centring works only after addWatchMarkerByUrl
     * has stored a marker for it.
     */
    private void centerWatch(String imei) {
        UrlMarkerBean urlMarkerBean = mMarkerMap.get(imei);
        if (urlMarkerBean != null) {
            Marker marker = urlMarkerBean.getGoogleMarker();
            if (marker != null) {
                com.google.android.gms.maps.model.LatLng markerLatLng = marker.getPosition();
                animateCenter(markerLatLng.latitude, markerLatLng.longitude);
            }
        }
    }

    /**
     * Nulls the handler after removing its callbacks, which turns any later clearPhoneMarker call
     * into a no-op. It then drops events, pending image subscriptions and both location sources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        mDisposables.clear();
        stopGoogleLocation();
        stopLocation();
    }

    /**
     * Location fallback through the platform LocationManager, asking the chosen provider for
     * updates every ten seconds with no minimum distance. It returns silently unless fine or
     * coarse permission is held.
     */
    public void startLocationOld() {
        try {
            mGoogleLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Both permissions must be missing to bail out; holding either one lets the request go
            // ahead.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            // With enabledOnly true, only an enabled provider is chosen. An empty result
            // falls back to the network provider.
            String provider = mGoogleLocationManager.getBestProvider(criteria, true);
            if (NormalUtil.isEmpty(provider)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
            // A 0f minimum distance means movement never holds updates back; the listener removes
            // them after the first fix anyway.
            mGoogleLocationManager.requestLocationUpdates(provider, 10 * 1000, 0f, googleLocationListener);//10秒1次
            MagicLog.e("=======google startLocation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the first fix as MAP_LOCATION, the same event the fused path sends, then unregisters
     * itself.
     */
    private final LocationListener googleLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            if (location != null) {
                EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_LOCATION, new LatLng(location.getLatitude(), location.getLongitude())));
                stopGoogleLocation();
            }
        }
    };

    public void stopGoogleLocation() {
        // mGoogleLocationManager stays null when the fallback never ran, making this a no-op.
        if (mGoogleLocationManager != null && googleLocationListener != null) {
            mGoogleLocationManager.removeUpdates(googleLocationListener);
        }
    }

    /**
     * Builds a watch marker icon from an inflated layout whose avatar Glide loads from url, then
     * adds or replaces the marker for imei. The AppCache online flag picks the online layout,
     * tinted for green or orange themes, or the offline layout. Glide's success and failure
     * listeners both emit, so the icon is drawn either with the loaded image or with the
     * head_default error image.
     */
    public void addWatchMarkerByUrl(double lat, double lng, String url, String imei, boolean ifCenter) {
        try {
            if (mContext == null || mGoogleMap == null) {
                return;
            }
            // A missing entry for the IMEI counts as offline.
            Boolean tempOnline = AppCache.onlineState.get(imei);
            if (tempOnline == null) {
                tempOnline = false;
            }
            View viewRegion;
            ImageView ivHead;
            boolean finalOnline = tempOnline;
            if (finalOnline) {
                viewRegion = LayoutInflater.from(mContext).inflate(R.layout.google_map_head_marker, null);
                ivHead = viewRegion.findViewById(R.id.iv_head);
                ImageView ivBg = viewRegion.findViewById(R.id.iv_bg);
                // Themes other than green and orange keep the background the layout already sets.
                if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
                    ivBg.setImageResource(R.mipmap.ic_mark1_green);
                } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
                    ivBg.setImageResource(R.mipmap.ic_mark1_orange);
                }
            } else {
                viewRegion = LayoutInflater.from(mContext).inflate(R.layout.google_map_head_marker_offline, null);
                ivHead = viewRegion.findViewById(R.id.iv_head_offline);
            }
            //先移动
            if (ifCenter) {
                // The camera starts moving before the avatar loads, so centring does not wait for
                // the image.
                animateCenter(lat, lng);
            }
            View finalViewRegion = viewRegion;
            ImageView finalIvHead = ivHead;

            // Wraps the Glide request in an Observable. The emitted empty string carries no data;
            // it only signals that loading ended, and the drawing then waits for a later
            // main-thread pass.
            Observable.<String>create(emitter -> {
                Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        MagicLog.e("=======loadUrl,onLoadFailed");
                        emitter.onNext("");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        MagicLog.e("=======loadUrl,onResourceReady");
                        emitter.onNext("");
                        return false;
                    }
                }).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(finalIvHead);
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new JCObserver<String>() {
                // doOnSubscribe puts each subscription in mDisposables, so clearing them in
                // onDestroy drops a load that has not finished.
                @Override
                public void next(String s) {
                    try {
                        // A null url is stored and compared as an empty string.
                        String urlS = url == null ? "" : url;
                        //删除旧的
                        UrlMarkerBean urlMarkerBean = mMarkerMap.get(imei);
                        if (urlMarkerBean != null) {
                            Marker oldMarker = urlMarkerBean.getGoogleMarker();
                            String oldUrls = urlMarkerBean.getUrl();
                            Boolean oldOnline = urlMarkerBean.isOnline();
                            // Boolean.valueOf(...).equals tolerates a null stored flag, which
                            // counts as a change.
                            boolean ifOnlineSame = Boolean.valueOf(finalOnline).equals(oldOnline);
                            //与上次位置相同则return
                            if (oldMarker != null) {
                                //位置、online、url都未变，return
                                if (ifOnlineSame && oldMarker.getPosition().latitude == lat && oldMarker.getPosition().longitude == lng && urlS.equals(oldUrls)) {
                                    // Reached only when the online state, the exact coordinates
                                    // and the url all match. For example, a second call with 10.0,
                                    // 20.0 and the same url leaves the existing marker untouched.
                                    MagicLog.e("====位置、url、online相同return");
                                    return;
                                } else if (ifOnlineSame && NormalUtil.isEmpty(urlS)) {//重复但不加载
                                    // When the online state is the same but the url is empty, the
                                    // marker only moves and keeps its old icon instead of being
                                    // rebuilt.
                                    oldMarker.setPosition(new com.google.android.gms.maps.model.LatLng(lat, lng));
                                    return;
                                }
                                // Any other change removes the old marker before a new one
                                // replaces its map entry.
                                oldMarker.remove();
                            }
                        }
                        // The view is never attached to a window, so it is measured and laid out
                        // by hand at 75 dp square before being drawn into a bitmap of that size.
                        finalViewRegion.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                        NormalUtil.dpToPixel(75), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(
                                        NormalUtil.dpToPixel(75), View.MeasureSpec.EXACTLY));
                        finalViewRegion.layout(0, 0, finalViewRegion.getMeasuredWidth(), finalViewRegion.getMeasuredHeight());
                        Bitmap bitmap = Bitmap.createBitmap(finalViewRegion.getMeasuredWidth(), finalViewRegion.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        finalViewRegion.draw(canvas);
                        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(lat, lng);
                        MarkerOptions options = new MarkerOptions();
                        options.position(latLng);
                        options.draggable(true);
                        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        Marker marker = mGoogleMap.addMarker(options);
                        // The marker ends up not draggable, whatever the option said before
                        // addMarker.
                        marker.setDraggable(false);
                        UrlMarkerBean markerBean = new UrlMarkerBean();
                        markerBean.setUrl(urlS);
                        markerBean.setGoogleMarker(marker);
                        markerBean.setOnline(finalOnline);
                        // put replaces any earlier entry for this IMEI, keeping one marker per
                        // watch.
                        mMarkerMap.put(imei, markerBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the phone marker with a purple background and the avatar from url, but only when
     * ifCenter is true; otherwise nothing is added and the camera does not move. Each new phone
     * marker replaces the last one and restarts the ten-second removal timer.
     */
    public void addPhoneMarkerByUrl(double lat, double lng, String url, boolean ifCenter) {
        try {
            if (mContext == null || mGoogleMap == null) {
                return;
            }
            if (!ifCenter) {
                MagicLog.e("====不添加marker");
                return;
            }
            View viewRegion;
            ImageView ivHead;
            viewRegion = LayoutInflater.from(mContext).inflate(R.layout.google_map_head_marker, null);
            ivHead = viewRegion.findViewById(R.id.iv_head);
            ImageView ivBg = viewRegion.findViewById(R.id.iv_bg);
            ivBg.setImageResource(R.mipmap.ic_mark1_purple);

            //先移动
            if (ifCenter) {
                animateCenter(lat, lng);
            }
            View finalViewRegion = viewRegion;
            ImageView finalIvHead = ivHead;
            Observable.<String>create(emitter -> {
                Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        emitter.onNext("");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        emitter.onNext("");
                        return false;
                    }
                }).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(finalIvHead);
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new JCObserver<String>() {
                @Override
                public void next(String s) {
                    try {
                        finalViewRegion.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                        NormalUtil.dpToPixel(75), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(
                                        NormalUtil.dpToPixel(75), View.MeasureSpec.EXACTLY));
                        finalViewRegion.layout(0, 0, finalViewRegion.getMeasuredWidth(), finalViewRegion.getMeasuredHeight());
                        Bitmap bitmap = Bitmap.createBitmap(finalViewRegion.getMeasuredWidth(), finalViewRegion.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        finalViewRegion.draw(canvas);

                        // The old phone marker is removed only once the new bitmap is ready, so it
                        // stays visible while the avatar loads.
                        if (mPhoneMarker != null) {
                            mPhoneMarker.remove();
                        }
                        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(lat, lng);
                        MarkerOptions options = new MarkerOptions();
                        options.position(latLng);
                        options.draggable(false);
                        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        mPhoneMarker = mGoogleMap.addMarker(options);
                        //延时删除手机位置
                        clearPhoneMarker();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the marker of the IMEI returned by MagicSPUtil.getImei; the map entry is
     * dropped only if it held a marker.
     */
    public void clearWatchMarker() {
        if (mMarkerMap != null) {
            UrlMarkerBean urlMarkerBean = mMarkerMap.get(MagicSPUtil.getImei());
            if (urlMarkerBean != null) {
                Marker oldMarker = urlMarkerBean.getGoogleMarker();
                if (oldMarker != null) {
                    oldMarker.remove();
                    mMarkerMap.remove(MagicSPUtil.getImei());
                }
            }
        }
    }

    /**
     * Cancels any earlier pending removal and schedules a new one ten seconds ahead, so repeated
     * calls keep pushing it back. When the task fires, it removes the phone marker and recentres
     * on the watch for MagicSPUtil.getImei, if that watch has a marker.
     */
    public void clearPhoneMarker() {//10秒后删除
        if (mHandler != null) {
            runClearPhoneMarker = true;
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mPhoneMarker != null) {
                            // The flag is reset only inside the null check, so with no phone
                            // marker it stays true and the next camera stop schedules the task
                            // again.
                            runClearPhoneMarker = false;
                            mPhoneMarker.remove();
                            UrlMarkerBean urlMarkerBean = mMarkerMap.get(MagicSPUtil.getImei());
                            if (urlMarkerBean != null) {
                                Marker oldMarker = urlMarkerBean.getGoogleMarker();
                                if (oldMarker != null) {
                                    com.google.android.gms.maps.model.LatLng latLng = oldMarker.getPosition();
                                    animateCenter(latLng.latitude, latLng.longitude);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10 * 1000);
        }
    }

    /**
     * Moves to the point at zoom 17, with no tilt or bearing, over 700 ms; the zoom is set each
     * time, replacing whatever level the user had.
     */
    public void animateCenter(double lat, double lng) {
        if (mGoogleMap != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new com.google.android.gms.maps.model.LatLng(lat, lng), 17f, 0, 0)), 700, null);
        }
    }

    /**
     * Steps the zoom one level in or out over 500 ms.
     */
    public void scaleMap(boolean isScaleUp) {
        if (isScaleUp) {
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn(), 500, null);
        } else {
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut(), 500, null);
        }
    }

    /**
     * Switches only between the satellite and normal map types.
     */
    public void setMapTypeToSatellite(boolean ifSatellite) {
        try {
            if (mGoogleMap != null) {
                if (ifSatellite) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                } else {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a camera centre and zoom from the phone's stored location and the watch at
     * MagicSPUtil.getIndex in the bound list. The watch's coordinates become the centre when both
     * are non-empty; otherwise the phone's location is used, and with neither the method returns.
     * Only the phone goes into locationBeanList, so the result is the phone-to-centre distance, or
     * 0 when the phone is the centre.
     */
    private void calculateCenterLocate() {
        List<LastLocationBean> locationBeanList = new ArrayList<>();
        LatLng phoneLatLng = DbManager.getInstance().getPhoneLocation();
        if (phoneLatLng != null) {
            LastLocationBean phoneLocation = new LastLocationBean();
            phoneLocation.setLat(String.valueOf(phoneLatLng.latitude));
            phoneLocation.setLng(String.valueOf(phoneLatLng.longitude));
            locationBeanList.add(phoneLocation);
        }
        List<BoundDeviceEntity> boundDeviceList = DevDataBase.getInstance().boundDeviceDao().getAll();
        BoundDeviceEntity curEntity = null;
        if (boundDeviceList != null && boundDeviceList.size() > 0) {
            curEntity = boundDeviceList.get(MagicSPUtil.getIndex());
        }
        LatLng entityLatLng = null;
        if (curEntity != null) {
            if (!NormalUtil.isEmpty(curEntity.getLat()) && !NormalUtil.isEmpty(curEntity.getLng())) {
                entityLatLng = new LatLng(Double.parseDouble(curEntity.getLat()), Double.parseDouble(curEntity.getLng()));
            }
        }
        if (entityLatLng != null) {
            // The watch position replaces the phone position as the centre, while the phone stays
            // in locationBeanList for the distance.
            phoneLatLng = entityLatLng;
        }
        //无中心点
        if (phoneLatLng == null) {
            MagicLog.e("===========无中心点，return");
            return;
        }
        //计算中心和各点之间的最大距离，m
        int maxDistance = 0;
        // Example: with the watch at the centre and the phone 1,500 m away, maxDistance is 1500,
        // which zoomDynamic maps to zoom 14.
        for (int i = 0; i < locationBeanList.size(); i++) {
            LastLocationBean location = locationBeanList.get(i);
            int distance = NormalUtil.calculateDistance(phoneLatLng.latitude, phoneLatLng.longitude,
                    Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            if (distance > maxDistance) {
                maxDistance = distance;
            }
        }
        MagicLog.e("=======result:" + maxDistance);
        zoomDynamic(maxDistance, phoneLatLng);
    }

    //放大缩小地图，移动中心位置
    private void zoomDynamic(int maxDistance, LatLng centerLatLng) {
        // Each bound is exclusive: exactly 500 m already gives zoom 14, and 2,000 km or more gives
        // 3.
        int mapZoomCur;
        if (maxDistance < 500) {//500米
            mapZoomCur = 17;
        } else if (maxDistance < 2000) {//2千米
            mapZoomCur = 14;
        } else if (maxDistance < 10 * 1000) {//10千米
            mapZoomCur = 12;
        } else if (maxDistance < 50 * 1000) {//50千米
            mapZoomCur = 10;
        } else if (maxDistance < 500 * 1000) {//500千米
            mapZoomCur = 7;
        } else if (maxDistance < 2000 * 1000) {//2千千米
            mapZoomCur = 5;
        } else {
            mapZoomCur = 3;
        }
        try {
            com.google.android.gms.maps.model.LatLng newCenterLatLng = new com.google.android.gms.maps.model.LatLng(centerLatLng.latitude, centerLatLng.longitude);
            // Stopping any running animation first keeps an earlier camera move from running on
            // over this one.
            mGoogleMap.stopAnimation();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(newCenterLatLng, mapZoomCur, 0, 0)), 700, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
