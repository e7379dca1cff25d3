/*
 * Shows a map with one head-image marker per bound watch and a temporary phone marker, and reports
 * map taps, watch visibility and the phone's location to other components over EventBus.
 * initAllSideHead reads each watch's stored position and calls addWatchMarkerByUrl, which waits
 * for Glide to load or fail the head image, turns the inflated view into the marker icon and
 * records it in mMarkerMap by imei. When the camera stops moving, the markers in mMarkerMap are
 * checked against the visible bounds and the result is posted. SIDE_CHANGE_WATCH events center the
 * camera on a watch. Once location permission is granted, the phone is located until the first
 * non-zero fix, which is posted as MAP_LOCATION. A phone marker drawn by addPhoneMarkerByUrl is
 * removed 10 s later through mHandler, and the camera then returns to the current account's watch.
 */
package tk.galnorix.dev.locate.multi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.permissions.OnPermissionCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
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
import tk.galnorix.watch.databinding.FragmentGaodeMapBinding;

/**
 * 高德地图
 */
public class MultiGDMapFragment extends DevBaseFragment {

    /**
     * Set in onCreateView; the map view inside it needs this fragment's lifecycle calls passed on
     * to it.
     */
    private FragmentGaodeMapBinding binding;

    /**
     * Captured in onAttach; while it is null, addWatchMarkerByUrl and addPhoneMarkerByUrl return
     * without drawing anything.
     */
    private Context mContext;
    /**
     * Created lazily by the first startLocation call and reused by later calls; stopped, destroyed
     * and set to null in onDestroy.
     */
    private AMapLocationClient mLocationClient;

    /**
     * 基本地图类
     */
    private AMap mAMap;

    /**
     * <imei,marker>
     */
    private Map<String, UrlMarkerBean> mMarkerMap;

    /**
     * 手机定位marker
     */
    private Marker mPhoneMarker;

    /**
     * Created in initView on the calling thread's looper. Only clearPhoneMarker posts to it. It is
     * set to null in onDestroy, so a later clearPhoneMarker does nothing.
     */
    private Handler mHandler;
    /**
     * Holds each head-image wait started by the two add-marker methods; onDestroy clears it, which
     * disposes any wait still pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * True from the moment a phone-marker clear is scheduled until the delayed task removes an
     * existing phone marker. While it is true, every finished camera move restarts the 10 s
     * countdown.
     */
    private boolean runClearPhoneMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = FragmentGaodeMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view has no lifecycle of its own, so resume and pause are passed on by hand.
        binding.gaoDeMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gaoDeMap.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map view gets its onCreate, with any saved state, before the base class's
        // onViewCreated runs. The EventBus registration here is undone in onDestroy.
        binding.gaoDeMap.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        // mInMapMap is a LinkedHashMap, so the map posted by markerVisible keeps the order in
        // which entries were put, which is mMarkerMap's iteration order.
        mHandler = new Handler();
        mMarkerMap = new HashMap<>();
        mInMapMap = new LinkedHashMap<>();
        mAMap = binding.gaoDeMap.getMap();
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        // Zoom 18 is the same level that animateCenter uses, so recentering on a watch does not
        // change the scale.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        mAMap.setMyLocationEnabled(false);
        // Lifts the map logo 180 dp, converted to pixels, above the bottom edge.
        mAMap.getUiSettings().setLogoBottomMargin(NormalUtil.dpToPixel(180));

        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            //夜间地图
            mAMap.setMapType(AMap.MAP_TYPE_NIGHT);
        }

        // Location services are checked and permission is requested before the map listeners are
        // installed; startLocation only runs from the grant callback.
        requestPermission();
        initMapListener();
    }


    /**
     * 初始化所有watch的头像
     */
    public void initAllSideHead() {
        // One try surrounds the whole loop, so an exception for one device, such as a coordinate
        // string that does not parse, stops markers for every device after it.
        try {
            MagicLog.e("======initAllSideHead");
            List<BoundDeviceEntity> list = DbManager.getInstance().getWatchList();
            for (int i = 0; i < list.size(); i++) {
                BoundDeviceEntity entity = list.get(i);
                // A stored last location takes priority over the coordinates on the device entity.
                // The entity's head URL is copied onto it because the marker needs both.
                LastLocationBean bean = DbManager.getInstance().getWatchLocationByImei(entity.getImei());
                if (bean != null) {
                    bean.setBabyHead(entity.getBabyHead());
                    // isNeedCenter is false so loading every watch does not move the camera.
                    addWatchMarkerByUrl(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()), bean.getBabyHead(), bean.getImei(), false);
                } else {
                    // Fallback to the entity's own coordinates; only lat is tested for emptiness
                    // before both are parsed.
                    if (!NormalUtil.isEmpty(entity.getLat())) {
                        LastLocationBean lastLocationBean = new LastLocationBean();
                        lastLocationBean.setImei(entity.getImei());
                        lastLocationBean.setLat(entity.getLat());
                        lastLocationBean.setLng(entity.getLng());
                        lastLocationBean.setBabyHead(entity.getBabyHead());
                        addWatchMarkerByUrl(Double.parseDouble(lastLocationBean.getLat()), Double.parseDouble(lastLocationBean.getLng()), lastLocationBean.getBabyHead(), lastLocationBean.getImei(), false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMapListener() {
        //点击底部poi
        mAMap.setOnPOIClickListener(new AMap.OnPOIClickListener() {
            @Override
            public void onPOIClick(Poi poi) {
                //地图组件的点击消息处理
                EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_CLICK));
            }
        });
        //点击地图，非poi
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //地图组件的点击消息处理
                EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_CLICK));
            }
        });
        //点击标注物
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true marks the click as handled, so the SDK skips its default
                // marker-click behavior.
                return true;
            }
        });


        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // While a phone-marker clear is pending, each settled camera move calls
                // clearPhoneMarker, which cancels and reposts the 10 s task.
                if (runClearPhoneMarker) {
                    clearPhoneMarker();
                }
                //判断每个marker是否处于当前地图可视范围内
                markerVisible();
            }
        });
    }


    /**
     * imei to whether that watch's marker is inside the visible region. The same instance is
     * cleared and refilled on every camera stop and posted each time, so a subscriber that keeps
     * the reference sees it change.
     */
    private Map<String, Boolean> mInMapMap;

    /**
     * 判断每个手表marker是否在地图可视范围内，并发送结果
     */
    private void markerVisible() {
        // Clearing first drops entries for imeis that are no longer in mMarkerMap.
        mInMapMap.clear();
        //map可视区域的坐标范围
        LatLngBounds latLngBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        //遍历
        for (Map.Entry<String, UrlMarkerBean> entry : mMarkerMap.entrySet()) {
            Marker marker = entry.getValue().getGdMarker();
            String imei = entry.getKey();
            // Every entry in mMarkerMap is put with the marker returned by addMarker, so
            // getGdMarker is not null here.
            boolean contains = latLngBounds.contains(marker.getPosition());
            mInMapMap.put(imei, contains);
        }
        // Posted after every camera stop, even when no markers exist; the map is then empty.
        EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_CAMERA_OVER, mInMapMap));
    }

    private void requestPermission() {
        // If system location services are off, only a toast appears and no permission is
        // requested. Location does not start until this method runs again.
        if (!NormalUtil.isLocationEnabled(mContext)) {
            ToastUtil.showToastLong(getString(R.string.location_info));
            return;
        }

        String message = getString(R.string.permission_locate_tips) + "\n"
                + getString(R.string.permission_allow_tips);
        // Asks for fine and coarse location. onGranted starts location even when allGranted is
        // false, for example when only coarse location was granted.
        PermissionUtils.requestPermission(requireActivity(), message, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                startLocation();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                // The toast appears only for a permanent denial; an ordinary denial relies on the
                // default handling.
                if (doNotAskAgain)
                    ToastUtil.showToast(R.string.permission_location_denied);
            }

        }, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }


    @Override
    protected void initData() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        // Only SIDE_CHANGE_WATCH is handled here; its message is the imei of the chosen watch.
        if (JCConstant.SIDE_CHANGE_WATCH == event.getFrom()) {
            centerWatch(event.getMessage());
        }
    }


    /**
     * 点击sidebar的头像后，手表地图显示在中心
     */
    private void centerWatch(String imei) {
        // A marker exists only after its head image has finished loading, so a tap before that, or
        // an unknown imei, leaves the camera where it is.
        UrlMarkerBean mapBean = mMarkerMap.get(imei);
        if (mapBean != null) {
            Marker marker = mapBean.getGdMarker();
            if (marker != null) {
                LatLng latLng = marker.getPosition();
                animateCenter(latLng.latitude, latLng.longitude);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending head-image waits keeps their callbacks from adding markers to a
        // map that is being destroyed.
        EventBus.getDefault().unregister(this);
        mDisposables.clear();
        try {
            if (mHandler != null) {
                // Cancels a pending phone-marker clear so it cannot run after the map is gone.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            // This is inside the same try, so an exception here skips the location-client cleanup
            // below.
            binding.gaoDeMap.onDestroy();
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                mLocationClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始手机定位，定位成功后发送手机位置
     */
    public void startLocation() {
        try {
            // The client is configured only once. Later calls go straight to startLocation, which
            // restarts it after the first fix has stopped it.
            if (mLocationClient == null) {
                //地图sdk需要
                AMapLocationClient.updatePrivacyAgree(mContext, true);
                AMapLocationClient.updatePrivacyShow(mContext, true, true);
                //初始化定位
                mLocationClient = new AMapLocationClient(mContext);
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {


                            // A latitude or longitude of exactly 0 is treated as no fix. The first
                            // fix that passes is posted and then stops the client, so the 1 s
                            // repeat below runs only until that fix arrives.
                            if (aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                MagicLog.e("========PhoneLocation====:" + latLng.toString());
                                EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_LOCATION, latLng));
                                mLocationClient.stopLocation();
                            }
                        }
                    }
                });
                //这里可以选择定位模式
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //是否单次定位
                mLocationOption.setOnceLocation(false);
                //间隔1秒定位一次
                mLocationOption.setInterval(1000);
                //将配置好的AMapLocationClientOption对象配置给定位client对象
                mLocationClient.setLocationOption(mLocationOption);
            }

            //启动定位
            mLocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void addWatchMarkerByUrl(double lat, double lng, String url, String imei, boolean isNeedCenter) {
        try {
            if (mContext == null || mAMap == null) {
                return;
            }

            // The online state is read when the method is called. A missing entry counts as
            // offline, which selects the offline layout and takes part in the change check below.
            Boolean online = AppCache.onlineState.get(imei);
            //如果在线离线状态没有返回的情况下，默认离线
            final Boolean finalOnline = (online == null) ? false : online;
            View view;
            ImageView ivHead;
            if (finalOnline) {
                view = LayoutInflater.from(mContext).inflate(R.layout.gaode_map_head_marker, null);
                ivHead = view.findViewById(R.id.iv_head);
                ImageView ivBg = view.findViewById(R.id.iv_bg);
                // Only the green and orange themes replace the background; any other theme keeps
                // the layout's default image.
                if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
                    ivBg.setImageResource(R.mipmap.ic_mark1_green);
                } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
                    ivBg.setImageResource(R.mipmap.ic_mark1_orange);
                }
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.gaode_map_head_marker_offline, null);
                ivHead = view.findViewById(R.id.iv_head_offline);
            }

            // Centering starts at once and does not wait for the head image below.
            if (isNeedCenter) {
                animateCenter(lat, lng);
            }

            ImageView finalIvHead = ivHead;
            final View finalView = view;
            // Wraps the Glide load so the marker is built only after the head image has loaded or
            // failed. Both outcomes emit an empty string whose value is ignored. Glide loads into
            // a view must start on the main thread, hence subscribeOn.
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                Glide.with(mContext)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                emitter.onNext("");
                                // Returning false lets Glide still put the image, or the error
                                // drawable, into the view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                emitter.onNext("");
                                return false;
                            }
                        })
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .into(finalIvHead);
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(mDisposables::add)
                    .subscribe(new JCObserver<String>() {
                        @Override
                        public void next(String s) {
                            // A null URL is stored and compared as an empty string.
                            String headUrl = url;
                            if (headUrl == null) headUrl = "";
                            //拿到当前帐号的marker
                            UrlMarkerBean mapBean = mMarkerMap.get(imei);
                            if (mapBean != null) {
                                Marker mMarker = mapBean.getGdMarker();
                                String oldUrl = mapBean.getUrl();
                                Boolean oldOnline = mapBean.isOnline();
                                // oldOnline may be null, which never equals finalOnline, so a bean
                                // without a stored state always counts as changed.
                                boolean isSameOnline = finalOnline.equals(oldOnline);
                                if (mMarker != null) {
                                    //存在标注物
                                    if (isSameOnline && mMarker.getPosition().latitude == lat && mMarker.getPosition().longitude == lng && headUrl.equals(oldUrl)) {
                                        // 位置、url、online都相同，直接return，不再重复添加相同的标注物
                                        MagicLog.e("====位置、url、online相同return");
                                        return;
                                    }

                                    // With unchanged online state and an empty head URL, the
                                    // existing marker is kept and moved to the new fix.
                                    if (isSameOnline && NormalUtil.isEmpty(headUrl)) {
                                        mMarker.setPosition(new LatLng(lat, lng));
                                        return;
                                    }

                                    //位置或者url或online不相同，删除前一个marker，重新添加
                                    mMarker.remove();
                                }
                            }
                            LatLng latLng = new LatLng(lat, lng);

                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.draggable(true);//设置Marker可拖动
                            // fromView renders the view into a bitmap now; later changes to the
                            // view do not reach the marker.
                            markerOption.icon(BitmapDescriptorFactory.fromView(finalView));
                            Marker marker = mAMap.addMarker(markerOption);
                            marker.setPosition(latLng);
                            // This overrides the draggable(true) option, so the marker ends up not
                            // draggable.
                            marker.setDraggable(false);
                            UrlMarkerBean bean = new UrlMarkerBean();
                            bean.setUrl(headUrl);
                            bean.setOnline(finalOnline);
                            bean.setGdMarker(marker);
                            // Replaces any earlier entry for this imei; markerVisible and
                            // centerWatch read from this map.
                            mMarkerMap.put(imei, bean);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加手机头像
     */
    public void addPhoneMarkerByUrl(double lat, double lng, String url, boolean isNeedCenter) {
        try {
            if (mContext == null || mAMap == null) {
                return;
            }
            // The phone marker is drawn only when centering is requested, so the isNeedCenter test
            // below always passes.
            if (!isNeedCenter) {
                MagicLog.e("====不添加marker");
                return;
            }

            View view;
            ImageView ivHead;
            view = LayoutInflater.from(mContext).inflate(R.layout.gaode_map_head_marker, null);
            ivHead = view.findViewById(R.id.iv_head);
            ImageView ivBg = view.findViewById(R.id.iv_bg);
            // The phone marker always uses the purple background, whatever the theme.
            ivBg.setImageResource(R.mipmap.ic_mark1_purple);

            if (isNeedCenter) {
                animateCenter(lat, lng);
            }

            View finalView = view;
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                Glide.with(mContext)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                emitter.onNext("");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                emitter.onNext("");
                                return false;
                            }
                        })
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .into(ivHead);
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(mDisposables::add)
                    .subscribe(new JCObserver<String>() {
                        @Override
                        public void next(String s) {
                            // At most one phone marker is shown; any earlier one is removed first.
                            if (mPhoneMarker != null) {
                                mPhoneMarker.remove();
                            }
                            LatLng latLng = new LatLng(lat, lng);
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.draggable(false);//设置Marker不可拖动
                            markerOption.icon(BitmapDescriptorFactory.fromView(finalView));
                            mPhoneMarker = mAMap.addMarker(markerOption);
                            mPhoneMarker.setPosition(latLng);
                            //10s后清除
                            clearPhoneMarker();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空手表画标注物
     */
    public void clearWatchMarker() {
        // Only the current account's watch, as returned by MagicSPUtil.getImei, is removed; other
        // watches keep their markers.
        if (mMarkerMap != null) {
            UrlMarkerBean bean = mMarkerMap.get(MagicSPUtil.getImei());
            if (bean != null) {
                Marker mMarker = bean.getGdMarker();
                if (mMarker != null) {
                    mMarker.remove();
                    mMarkerMap.remove(MagicSPUtil.getImei());
                }
            }
        }
    }

    /**
     * 清除定位点
     */
    public void clearPhoneMarker() {
        // Before initView or after onDestroy nothing is scheduled and runClearPhoneMarker is left
        // as it was.
        if (mHandler != null) {
            runClearPhoneMarker = true;
            // Dropping all pending messages means only the latest countdown runs. For example, a
            // call at 0 s and another at 4 s remove the marker at 14 s.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mPhoneMarker != null) {
                            // The flag is reset only when a phone marker exists; otherwise it
                            // stays true and later camera stops keep rescheduling.
                            runClearPhoneMarker = false;
                            mPhoneMarker.remove();
                            // After the phone marker is removed, the camera returns to the current
                            // account's watch if it has a marker.
                            UrlMarkerBean bean = mMarkerMap.get(MagicSPUtil.getImei());
                            if (bean != null) {
                                Marker watchMarker = bean.getGdMarker();
                                if (watchMarker != null) {
                                    //清除手机的标注物之后，将watch的marker放到地图中间
                                    animateCenter(watchMarker.getPosition().latitude, watchMarker.getPosition().longitude);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10000);
        }
    }


    public void animateCenter(double latitude, double longitude) {
        if (mAMap != null) {
            // Always zoom 18 with no tilt or bearing, so any zoom the user had is reset; the
            // animation lasts 700 ms.
            CameraPosition cameraPosition = new CameraPosition(new LatLng(latitude, longitude), 18, 0, 0);
            mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 700, null);
        }

    }

    public void setMapTypeToSatellite(boolean isSatellite) {
        if (mAMap != null) {
            // Turning satellite off selects the normal map type, even when initView chose the
            // night type for the dark theme.
            if (isSatellite) {
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            } else {
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }
        }
    }


    /**
     * 计算中心点：优先取当前index对应手表的经纬度，没有则取手机位置；
     * 再计算各点到中心点的最大距离，据此调整地图缩放级别
     */
    private void calculateCenterLocate() {
        // Only the phone location is added to this list. With a watch as center, the result is the
        // watch-to-phone distance; with the phone as center, it is 0.
        List<LastLocationBean> locationList = new ArrayList<>();
        LatLng phoneLocation = DbManager.getInstance().getPhoneLocation();
        if (phoneLocation != null) {
            LastLocationBean bean = new LastLocationBean();
            bean.setLat(String.valueOf(phoneLocation.latitude));
            bean.setLng(String.valueOf(phoneLocation.longitude));
            locationList.add(bean);
        }

        BoundDeviceEntity entity = null;
        List<BoundDeviceEntity> boundList = DevDataBase.getInstance().boundDeviceDao().getAll();
        if (boundList != null && boundList.size() > 0) {
            // MagicSPUtil.getIndex picks the current watch by its position in the order getAll
            // returns.
            entity = boundList.get(MagicSPUtil.getIndex());
        }
        LatLng latLng = null;
        if (entity != null && !NormalUtil.isEmpty(entity.getLat()) && !NormalUtil.isEmpty(entity.getLng())) {
            latLng = new LatLng(Double.parseDouble(entity.getLat()), Double.parseDouble(entity.getLng()));
        }

        // The watch's coordinates, when present, replace the phone location as the center; the
        // phone location stays only as the point measured against.
        if (latLng != null) {
            phoneLocation = latLng;
        }

        if (phoneLocation == null) {
            MagicLog.e("===========无中心点，return");
            return;
        }
        // Stays 0 when there is no phone location, which makes zoomDynamic choose 18.
        int maxDistance = 0;
        for (int i = 0; i < locationList.size(); i++) {
            LastLocationBean bean = locationList.get(i);
            // The distance is whole units from NormalUtil.calculateDistance, which zoomDynamic's
            // thresholds treat as metres.
            int distance = NormalUtil.calculateDistance(phoneLocation.latitude, phoneLocation.longitude, Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
            if (distance > maxDistance) {
                maxDistance = distance;
            }
        }

        MagicLog.e("=======result:" + maxDistance);
        zoomDynamic(maxDistance, phoneLocation);
    }

    /**
     * 根据最大的距离，动态调整地图曾倍率
     */
    private void zoomDynamic(int distance, LatLng centerLatLng) {
        float tmpZoom;
        // Each bound is exclusive. For example, 1200 gives zoom 14, and exactly 500 also gives 14,
        // not 18.
        if (distance < 500) {
            // < 500m
            tmpZoom = 18f;
        } else if (distance < 2000) {
            //<2km
            tmpZoom = 14f;
        } else if (distance < 10000) {
            //<10km
            tmpZoom = 12f;
        } else if (distance < 50000) {
            //<50km
            tmpZoom = 10f;
        } else if (distance < 500000) {
            //<500km
            tmpZoom = 7f;
        } else if (distance < 2000000) {
            //<2000km
            tmpZoom = 5f;
        } else {
            //>=2000km
            tmpZoom = 3f;
        }
        try {
            // Stops any running camera animation so the new one starts from the current position.
            mAMap.stopAnimation();
            mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centerLatLng, tmpZoom, 0f, 0f)), 700, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
