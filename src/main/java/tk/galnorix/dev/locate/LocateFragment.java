/*
 * Displays the selected watch's last reported position on either an AMap or a Google map child
 * fragment, chosen by the saved map selection (1 means AMap), together with the phone's position,
 * the distance between them, battery, locate type, age and address. Fixes come from
 * getLastLocation, which feeds updateLocationUi; that draws the marker, computes distance,
 * reverse-geocodes once per new coordinate and pushes mLocateData to mWatchFuncUi. The locate
 * button sends an immediate-locate request, spins an icon and polls the last location every 15 s
 * until a fix with a new createTime arrives or the poll count runs out, while a Wi-Fi scan is
 * uploaded alongside. EventBus events from the map fragments and other screens drive map
 * readiness, phone fixes, watch switches, full-screen toggling and the side avatar list. mContext
 * must be set in onAttach, and mWatchFuncUi and mLocateData must exist, before the init steps that
 * use them run.
 */
package tk.galnorix.dev.locate;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellara.commonlib.utils.UMengUtils;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermissionCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.bean.LastLocationBean;
import tk.galnorix.dev.bean.LocateData;
import tk.galnorix.dev.bean.LocateWifiBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.WatchFuncEnum;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.locate.device.WatchFuncUi;
import tk.galnorix.dev.locate.multi.MultiGDMapFragment;
import tk.galnorix.dev.locate.multi.MultiGoogleMapFragment;
import tk.galnorix.dev.locate.multi.SideAdapter;
import tk.galnorix.dev.rxnet.JCObserver;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.BackgroundTask;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.PermissionUtils;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.drawer.ScrollLayout;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.FragmentLocateDrawer3Binding;

/**
 * 手表定位
 */
public class LocateFragment extends DevBaseFragment {

    /**
     * View binding inflated in onCreateView; every view access goes through it, so it must exist
     * before initView or any callback touches the layout.
     */
    private FragmentLocateDrawer3Binding binding;
    private WatchFuncUi mWatchFuncUi;
    private MultiGoogleMapFragment mGoogleMapFragment;
    private MultiGDMapFragment mGDMapFragment;
    /**
     * Coordinate of the watch fix being shown. updateLocationUi sets it and updateNoLocationUi
     * clears it. Null means no fix, which makes calculateDistance do nothing and makes
     * addPhoneMarker treat the phone marker as the first one.
     */
    private LatLng watchLatLng;
    /**
     * Phone coordinate, loaded from the database cache or set by a MAP_LOCATION event. It may be
     * null, in which case no phone marker or distance is produced and the Wi-Fi upload leaves out
     * lat/lng.
     */
    private LatLng phoneLatLng;
    /**
     * Set only after the user grants location permission from the phone button. The next
     * addPhoneMarker passes first=true to the map and then resets the flag.
     */
    private boolean clickPhoneLocation;
    /**
     * Captured in onAttach and used for receivers, geocoders, the Wi-Fi service and the database
     * helpers, so none of those may run before attachment.
     */
    private Context mContext;

    /**
     * Created in initView and set to null in onDestroy after its pending callbacks are removed.
     * Delayed device-list refreshes, side-head rebuilds and the Wi-Fi fallback upload are posted
     * here.
     */
    private Handler mHandler;
    private String watchAddress = "";
    private String mBabyHeadUrl = "";
    /**
     * True between onResume and onPause. It gates toasts, the per-minute age refresh, card
     * scrolling and MAP_CLICK handling, so a paused screen stays quiet.
     */
    private boolean onResume;
    /**
     * Stays false during the first onResume, so that resume skips the refresh: the initial load
     * already comes from initEnterData.
     */
    private boolean firstResume;

    private LocateData mLocateData;
    private LastLocationBean mLastLocationBean;
    /**
     * Per IMEI, the coordinate whose address has already been resolved. updateLocationUi skips
     * reverse geocoding when a fix exactly matches the stored entry.
     */
    private Map<String, LatLng> mWatchLatLngMap;//保存宝贝最后一次位置信息

    private GeocodeSearch mGeocodeSearch;
    /**
     * Subscription of the 15 s polling loop; stopAnimate disposes it.
     */
    private Disposable mLoopDisposable;
    private RotateAnimation mRotateAnimator;
    /**
     * Number of locate steps in progress: 0 when idle. startAnimate raises it to 1 and each poll
     * tick adds one. The button refuses new clicks while it is above 0, and stopAnimate resets it.
     */
    private int count;
    /**
     * True while the map is in full-screen mode, meaning the card is scrolled to exit and the side
     * panels are slid off-screen.
     */
    private boolean mapFull;
    /**
     * createTime of the fix last shown, 0 when there is none. A response with a different
     * createTime counts as a newly located fix.
     */
    private long mLocateTime = 0;

    private WifiManager mWifiManager;
    private List<LocateWifiBean> mWifiList;
    private MyWifiReceiver mMyWifiReceiver;
    /**
     * Fallback that uploads whatever Wi-Fi list exists 10 s after a scan starts, in case no
     * scan-results broadcast arrives.
     */
    private final Runnable mWifiUploadTask = this::finalUploadWifi;
    private boolean mapType;//是否切换地图样式
    /**
     * Read from preferences in onCreateView; 1 selects the AMap fragment and geocoder, and any
     * other value selects Google.
     */
    private int mapSelect;//选择的地图
    private SideAdapter mSideAdapter;
    /**
     * Devices shown in the side avatar list; manageSideHead rebuilds it and a head click removes
     * an entry.
     */
    private List<BoundDeviceEntity> mSideList;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds it.
        binding = FragmentLocateDrawer3Binding.inflate(inflater, container, false);
        // Registration happens per view creation but is undone only in onDestroy, so events keep
        // arriving between those two points.
        EventBus.getDefault().register(this);
        // initMap branches on this value to pick which map fragment and geocoder to create.
        mapSelect = MagicSPUtil.getSelectMap();
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume = true;
        // The first resume is skipped because the initial load runs through initEnterData. Later
        // resumes refresh the shown age, fetch the last location again and, 2 s later, refresh the
        // device list.
        if (firstResume) {
            updateTime();
            getLastLocation(false);
            if (mHandler != null) {
                mHandler.postDelayed(() -> DeviceDataUtil.getInstance().amendDeviceList(), 2000);
            }
        }
        firstResume = true;
        //金融卡数据刷新
        BackgroundTask.getInstance().getCardInfo(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        onResume = false;
    }

    private void initThemeColor() {
        // Only the dark theme changes the drawer background; every other theme keeps the layout
        // default.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.rlDrawer.setBackgroundResource(R.drawable.map_drawer_shape_dark);
        }
    }

    @Override
    protected void initView() {
        initThemeColor();

        mHandler = new Handler();
        mWatchLatLngMap = new HashMap<>();

        // Only creates the Wi-Fi receiver and manager. Registration waits until a locate is
        // started.
        initWifiScanReceiver();

        initScroll();

        mLocateData = new LocateData();

        // mWatchFuncUi must exist before initSideRecyclerview, which attaches a listener to it,
        // and before initMap, whose AMap branch immediately pushes data into it.
        mWatchFuncUi = new WatchFuncUi(requireActivity());
        mWatchFuncUi.initUi(binding.watchRecyclerview, binding.naviRecyclerview);

        // mLocateData must also be ready by now: initMap on the AMap path calls initEnterData,
        // which fills it right away.
        initSideRecyclerview();

        initAnimate();

        initMap();

        registerTimeReceiver();

        binding.ivNowLocation.setOnClickListener(v -> {
            // A positive count means a locate request or its polling loop is still running, so a
            // second request is refused.
            if (count > 0) {
                ToastUtil.showToast(getString(R.string.in_locating));
                return;
            }
            locationNow(true);
            UMengUtils.onEvent(requireContext(), WatchFuncEnum.WATCH_LOCATE.name);
        });

        binding.ivPhoneLocation.setOnClickListener(v -> {
            clickCheckPermission();
            UMengUtils.onEvent(requireContext(), WatchFuncEnum.PHONE_LOCATE.name);
        });

        // Toggles satellite mode on whichever map fragment exists; the one not in use is null and
        // skipped.
        binding.iv3dMapSwitch.setOnClickListener(v -> {
            mapType = !mapType;
            if (mGoogleMapFragment != null) {
                mGoogleMapFragment.setMapTypeToSatellite(mapType);
            }
            if (mGDMapFragment != null) {
                mGDMapFragment.setMapTypeToSatellite(mapType);
            }
        });

        binding.ivFindDevice.setOnClickListener(v -> findDevice());
    }


    /**
     * 附近Wi-Fi信息
     */
    private void initWifiScanReceiver() {
        // A single list reused for every scan; refreshWifiList clears it before refilling.
        mWifiList = new ArrayList<>();
        if (mWifiManager == null) {
            // Uses the application context so the system service is not tied to the activity.
            mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        // The receiver is only created here; registerWifi registers it for each locate and
        // finalUploadWifi unregisters it.
        mMyWifiReceiver = new MyWifiReceiver();
    }

    private void initSideRecyclerview() {
        mSideList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.sideRecyclerview.setLayoutManager(manager);

        mSideAdapter = new SideAdapter(mContext, mSideList);
        binding.sideRecyclerview.setAdapter(mSideAdapter);

        //触发数据更新
        mSideAdapter.setHeadClickListener((view, postion) -> {
            // Posts the chosen IMEI so other components switch to that watch, then drops the head
            // from the side list. The range notification keeps the positions of later items
            // correct for later clicks.
            BoundDeviceEntity deviceEntity = mSideList.get(postion);
            EventBus.getDefault().post(new NormalEvent(JCConstant.SIDE_CHANGE_WATCH, deviceEntity.getImei()));
            mSideList.remove(postion);
            mSideAdapter.notifyItemRemoved(postion);
            mSideAdapter.notifyItemRangeChanged(postion, mSideList.size());
        });

        //切换宝贝变化
        mWatchFuncUi.setEventChangeListener(() -> {
            MagicLog.e("======deviceList======");
            startInitSide();
        });
    }

    private void startInitSide() {
        try {
            // Both map fragments rebuild their side heads 500 ms later; the one not in use is null
            // and skipped.
            mHandler.postDelayed(() -> {
                if (mGDMapFragment != null) {
                    mGDMapFragment.initAllSideHead();
                }
                if (mGoogleMapFragment != null) {
                    mGoogleMapFragment.initAllSideHead();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the side list from the full watch list using the IMEI map carried by the event.
     * Only entries mapped to false are added, in watch-list order. For example, watchMap {A:false,
     * B:true} with watches [A, B, C] gives the side list [A], because C has no entry.
     */
    private void manageSideHead(NormalEvent event) {
        List<BoundDeviceEntity> watchList = mWatchFuncUi.getWatchList();
        Map<String, Boolean> watchMap = event.getWatchMap();
        mSideList.clear();
        for (int i = 0; i < watchList.size(); i++) {
            BoundDeviceEntity entity = watchList.get(i);
            Boolean exit = watchMap.get(entity.getImei());
            if (exit != null) {
                if (exit) {
                    mSideList.remove(entity);
                } else {
                    mSideList.add(entity);
                }
            }
        }
        mSideAdapter.notifyDataSetChanged();
    }


    private void initScroll() {
        try {
            // Offsets can only be computed once the parent has a measured height, so they are set
            // on the first layout pass and the listener then removes itself.
            binding.rlParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        //获取高度
                        int parentHeight = binding.rlParent.getHeight();
                        // A height of 0 falls back to the height cached in AppCache by an earlier
                        // pass. A nonzero height refreshes that cache.
                        if (parentHeight != 0) {
                            AppCache.drawerParentHeight = parentHeight;
                        } else {
                            parentHeight = AppCache.drawerParentHeight;
                        }
                        //此时可以获取到高度了
                        binding.scrollDownLayout.setMinOffset(parentHeight - NormalUtil.dip2px(requireActivity(), 310));
                        // Offsets are measured from the parent's height. For example, a 2000 px
                        // parent at 3 px per dp gives min 2000-930=1070, max 2000-456=1544 and
                        // exit 2000-120=1880.
                        binding.scrollDownLayout.setMaxOffset(parentHeight - NormalUtil.dip2px(requireActivity(), 152));
                        binding.scrollDownLayout.setExitOffset(parentHeight - NormalUtil.dip2px(requireActivity(), 40));
                        binding.scrollDownLayout.setToOpen();
                        binding.scrollDownLayout.setIsSupportExit(true);
                        binding.scrollDownLayout.setAllowHorizontalScroll(true);
                        //获取到高度之后，移除这个监听
                        binding.rlParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        MagicLog.e("===========removeOnGlobalLayoutListener");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // When the user drags the card to opened or closed while in full screen, full-screen
            // mode ends and the side panels slide back. flex is false here because the card has
            // already been moved by the drag.
            binding.scrollDownLayout.setActionGestureListener(new ScrollLayout.ActionGestureListener() {
                @Override
                public void actionOver(ScrollLayout.Status currentStatus) {
                    //全屏模式下 滑动后修改视图
                    if (currentStatus == ScrollLayout.Status.OPENED || currentStatus == ScrollLayout.Status.CLOSED) {
                        if (!mapFull) return;
                        mapFull = false;
                        changeMapFull(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滑动卡片
     */
    private void flexCard() {
        // Moves the card only while the fragment is resumed. Full screen scrolls it to the exit
        // offset, otherwise it scrolls to the open offset.
        if (onResume) {
            if (mapFull) {
                binding.scrollDownLayout.scrollToExit();
            } else {
                binding.scrollDownLayout.scrollToOpen();
            }
        }
    }

    /**
     * Call this after flipping mapFull, because the animation direction is read from the new
     * value. When mapFull is true, the right-hand buttons slide 55 dp right and the side list 65
     * dp left, both off-screen, over 400 ms; false plays the reverse.
     */
    private void changeMapFull(boolean flex) {
        if (flex) {
            flexCard();
        }
        float moveWidth = NormalUtil.dpToPixel(55);
        float sideMoveWidth = -NormalUtil.dpToPixel(65);
        ObjectAnimator animator;
        ObjectAnimator animator2;
        if (mapFull) {
            //收起
            animator = ObjectAnimator.ofFloat(binding.llRightFunc, "translationX", 0, moveWidth);
            animator2 = ObjectAnimator.ofFloat(binding.sideRecyclerview, "translationX", 0, sideMoveWidth);
        } else {
            //展开
            animator = ObjectAnimator.ofFloat(binding.llRightFunc, "translationX", moveWidth, 0);
            animator2 = ObjectAnimator.ofFloat(binding.sideRecyclerview, "translationX", sideMoveWidth, 0);
        }
        animator.setDuration(400);
        animator2.setDuration(400);
        animator.start();
        animator2.start();
    }


    /**
     * Creates exactly one map child in R.id.locate_map. AMap additionally needs the geocoder, and
     * its cached data loads immediately, while the Google path waits for the GOOGLE_MAP_READY
     * event.
     */
    private void initMap() {
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A recreated screen gets its map fragment back from the saved state.
            Fragment restored = getChildFragmentManager().findFragmentById(R.id.locate_map);
            if (mapSelect == 1) {
                try {
                    // The AMap privacy flags are set before initGeocodeSearch creates any AMap
                    // search object; failures are only logged.
                    AMapLocationClient.updatePrivacyShow(mContext, true, true);
                    AMapLocationClient.updatePrivacyAgree(mContext, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                initGeocodeSearch();
                if (restored instanceof MultiGDMapFragment) {
                    mGDMapFragment = (MultiGDMapFragment) restored;
                } else {
                    mGDMapFragment = new MultiGDMapFragment();
                    transaction.add(R.id.locate_map, mGDMapFragment);
                }
            } else {
                if (restored instanceof MultiGoogleMapFragment) {
                    mGoogleMapFragment = (MultiGoogleMapFragment) restored;
                } else {
                    mGoogleMapFragment = new MultiGoogleMapFragment();
                    transaction.add(R.id.locate_map, mGoogleMapFragment);
                }
            }
            transaction.commit();

            //高德获取缓存数据
            if (mapSelect == 1) {
                // Only AMap loads the cached data straight after the commit. Google does it in
                // acceptEvent once its map reports that it is ready.
                initEnterData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 手机定位权限检查
     */
    private void clickCheckPermission() {
        // If system location is switched off, the user gets a toast and no permission request is
        // made.
        if (!NormalUtil.isLocationEnabled(mContext)) {
            ToastUtil.showToastLong(getString(R.string.location_info));
            return;
        }
        String content = getString(R.string.permission_locate_tips) + "\n" + getString(R.string.permission_allow_tips);

        PermissionUtils.requestPermission(requireActivity(), content, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The flag is set before starting the phone fix, so the marker produced by that
                // fix is treated as the first one and the camera goes to the phone.
                clickPhoneLocation = true;
                phoneLocation();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                // A toast appears only when the user chose never to be asked again; a plain denial
                // stays silent.
                if (never) {
                    ToastUtil.showToast(R.string.permission_location_denied);
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            onResume = false;
            EventBus.getDefault().unregister(this);
            mWatchFuncUi.unRegister();
            stopAnimate();
            if (mHandler != null) {
                // Clearing all callbacks stops any pending Wi-Fi upload, device-list refresh or
                // side-head rebuild from running after destruction.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            if (mGeocodeSearch != null) {
                // Detaching the listener keeps a geocode result that arrives late from touching
                // this fragment.
                mGeocodeSearch.setOnGeocodeSearchListener(null);
                mGeocodeSearch = null;
            }
            BackgroundTask.getInstance().clearMap();
            unRegisterWifi();
            unregisterTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载缓存数据并获取最后一次定位
     */
    private void initEnterData() {
        //获取缓存手表图像、跟随定位
        cacheWatchLocation();
        //获取保存的手机位置
        cachePhoneLocation();
        //获取最后一次定位信息
        getLastLocation(true);
    }

    /**
     * Every event arrives on the main thread and is dispatched by its getFrom code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        if (JCConstant.GOOGLE_MAP_READY == event.getFrom()) {
            //google
            MagicLog.e("=========GOOGLE MAP_READY");
            initEnterData();
        } else if (JCConstant.BABY_INFO == event.getFrom()) {
            //主界面底部头像
            if (!MagicSPUtil.getImei().equals(event.getMessage4())) {
                MagicLog.e("========imei不相同 return 1");
                return;
            }
            mBabyHeadUrl = event.getMessage2();
            mergeBitmap(false);
        } else if (event.getFrom() == JCConstant.CHANGE_WATCH) {
            //手表切换
            mBabyHeadUrl = event.getMessage();
            // For a watch switch, the cached location is redrawn with the new head and then
            // fetched again from the network (first=true).
            mergeBitmap(true);
            BackgroundTask.getInstance().executeAction();
            BackgroundTask.getInstance().getCardInfo(getActivity());
        } else if (JCConstant.PUSH_WATCH_LOCATION == event.getFrom()) {
            getLastLocation(false);
        } else if (JCConstant.UPDATE_PROTECTOR_HEAD == event.getFrom()) {
            mergeProtectorBitmap();
        } else if (JCConstant.MAP_CLICK == event.getFrom() && onResume) {
            //切换地图全屏
            mapFull = !mapFull;
            changeMapFull(true);
        } else if (JCConstant.MAP_LOCATION == event.getFrom()) {
            // A phone fix delivered by the map fragment; it also closes the dialog opened by
            // phoneLocation.
            locateOver(event.getLatLng());
        } else if (JCConstant.MAP_CAMERA_OVER == event.getFrom()) {
            manageSideHead(event);
        }
    }

    /**
     * 手表位置
     */
    private void addWatchMarker(double latitude, double longitude, String imei, boolean first) {
        // Draws the watch marker with the current head URL on whichever map exists. first is true
        // for a fresh fix, which the map fragment receives as its first-placement flag.
        try {
            if (mGoogleMapFragment != null) {
                mGoogleMapFragment.addWatchMarkerByUrl(latitude, longitude, mBabyHeadUrl, imei, first);
            }
            if (mGDMapFragment != null) {
                mGDMapFragment.addWatchMarkerByUrl(latitude, longitude, mBabyHeadUrl, imei, first);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加手机图标
     */
    private void addPhoneMarker() {
        try {
            if (mGoogleMapFragment != null && phoneLatLng != null) {
                // The phone marker counts as the first one when no watch fix exists yet or when
                // the user asked for the phone location. The one-shot flag is consumed afterwards.
                boolean phoneFirst = watchLatLng == null || clickPhoneLocation;
                mGoogleMapFragment.addPhoneMarkerByUrl(phoneLatLng.latitude, phoneLatLng.longitude, MagicSPUtil.getNetHead(), phoneFirst);
                clickPhoneLocation = false;
            }
            if (mGDMapFragment != null && phoneLatLng != null) {
                boolean phoneFirst = (watchLatLng == null || clickPhoneLocation);

                mGDMapFragment.addPhoneMarkerByUrl(phoneLatLng.latitude, phoneLatLng.longitude, MagicSPUtil.getNetHead(), phoneFirst);
                clickPhoneLocation = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取最后一次位置信息
     */
    private void getLastLocation(boolean pageStart) {
        // Fetches the selected watch's newest fix on an IO thread and handles the result on the
        // main thread. It is the single network source for updateLocationUi and the step that ends
        // a polling loop.
        MagicNet.getInstance().getAppService()
                .getLastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            //页面正在关闭则不处理
                            if (requireActivity().isFinishing()) return;

                            JSONObject body = new JSONObject(response);
                            // An empty data field means the server has no fix. The UI is cleared,
                            // along with the cached watch location.
                            if (!NormalUtil.isEmpty(body.getString("data"))) {
                                LastLocationBean bean = new GsonBuilder().create()
                                        .fromJson(body.getString("data"), LastLocationBean.class);
                                //判断Imei
                                if (!MagicSPUtil.getImei().equals(bean.getImei())) {
                                    MagicLog.e("========imei不相同 return 1");
                                    return;
                                }
                                //更新数据
                                AppCache.lastLocationBean = bean;

                                boolean locateNewly = false;

                                // A changed createTime means a new fix, which stops the spinner
                                // and the polling loop. The same createTime leaves polling
                                // running. The flag is passed on as the marker's first flag.
                                if (mLocateTime != bean.getCreateTime()) {
                                    locateNewly = true;
                                    stopAnimate();
                                }

                                updateLocationUi(bean, false, locateNewly);
                                mLocateTime = bean.getCreateTime();
                                AppCache.updateBattery(bean);
                            } else {
                                updateNoLocationUi();
                                if (onResume) {
                                    ToastUtil.showToast(getString(R.string.no_locationinfo));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (onResume) ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Adding the subscription to mDisposable, when present, ties the request
                        // to that container.
                        if (mDisposable != null) mDisposable.add(d);
                    }
                });
    }


    private void locationNow(boolean showHint) {
        // The spinner starts first, so count is already positive and further clicks are refused
        // while the request is in flight.
        startAnimate();

        //金融卡数据刷新
        BackgroundTask.getInstance().getCardInfo(getActivity());
        //Wi-Fi数据
        registerWifi();

        MagicNet.getInstance().getAppService()
                .nowLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (showHint && onResume) {
                                ToastUtil.showToastLongTop(getString(R.string.location_accuracy));
                            }
                            // The immediate-locate request only asks for a fix; the fix itself is
                            // picked up by polling the last location.
                            startLoopLastLocate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (onResume) ToastUtil.showToast(msg);
                        // On failure the spinner stops and count resets, so the button works
                        // again.
                        stopAnimate();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (mDisposable != null) mDisposable.add(d);
                    }
                });
    }

    /**
     * wifi上传后台
     */
    private void uploadWifi() {
        // Builds a JSON body {lat, lng, wifiList}; lat and lng are left out when the phone
        // location is unknown. The server reply is not inspected.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

        if (phoneLatLng != null) {
            jsonObject.put("lat", phoneLatLng.latitude);
            jsonObject.put("lng", phoneLatLng.longitude);
        }
        jsonObject.put("wifiList", mWifiList);

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        MagicNet.getInstance().getAppService()
                .uploadWifi(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (mDisposable != null) mDisposable.add(d);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }


    /**
     * 每15秒请求一次最后位置，次数达到5后停止
     */
    private void startLoopLastLocate() {
        // The first tick comes 15 s after subscribing. Because startAnimate already set count to
        // 1, ticks push it to 2, 3, 4, 5, so four polls run over 60 s before the loop stops
        // itself, unless a new createTime stops it earlier.
        mLoopDisposable = Observable.interval(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    count++;
                    getLastLocation(false);
                    //重置为原图标
                    if (count >= 5) {
                        stopAnimate();
                    }
                });
    }

    /**
     * 定位旋转动画
     */
    private void initAnimate() {
        // One full turn every 2 s around the view's centre, repeated without end, at constant
        // speed.
        mRotateAnimator = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, .5f,
                RotateAnimation.RELATIVE_TO_SELF, .5f);
        mRotateAnimator.setDuration(2000);
        mRotateAnimator.setRepeatCount(RotateAnimation.INFINITE);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setFillAfter(true);
    }

    /**
     * 开启动画
     */
    private void startAnimate() {
        if (mRotateAnimator != null) {
            // The increment happens only when the animator exists; that marks a locate as in
            // progress.
            count++;
            binding.ivNowLocation.setImageResource(R.mipmap.ic_locating);
            binding.ivNowLocation.startAnimation(mRotateAnimator);
        }
    }

    /**
     * 停止动画，取消刷新，初始化刷新次数
     */
    private void stopAnimate() {
        // Resets count so the locate button is accepted again, restores the idle icon, and ends
        // any polling loop.
        count = 0;
        binding.ivNowLocation.setImageResource(R.mipmap.ic_watch_locate);
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
        if (mLoopDisposable != null && !mLoopDisposable.isDisposed()) {
            mLoopDisposable.dispose();
        }
    }

    /**
     * 设备铃声
     */
    private void findDevice() {
        // The loading dialog is dismissed on both success and failure.
        LoadDataDialog.getInstance().showDialog(requireActivity());
        MagicNet.getInstance().getAppService()
                .deviceRing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String response) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(getString(R.string.command_send_success));
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (mDisposable != null) mDisposable.add(d);
                    }
                });
    }


    /**
     * 处理手机实时定位
     */
    private void phoneLocation() {
        try {
            // The dialog stays open until locateOver dismisses it, which happens when the map
            // fragment posts MAP_LOCATION.
            LoadDataDialog.getInstance().showDialog(requireActivity());
            if (mGDMapFragment != null) {
                mGDMapFragment.startLocation();
            }
            if (mGoogleMapFragment != null) {
                mGoogleMapFragment.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新手机定位
     */
    private void refreshPhoneLocation() {
        //判断手机系统定位相关开启
        if (!NormalUtil.isLocationEnabled(mContext)) {
            // The method returns silently when system location is off.
            return;
        }
        //判断是否获取定位权限
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            MagicLog.e("无权限不刷新====");

            return;
        }
        PermissionsUtil.requestPermission(requireActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // The phone fix is started on whichever map fragment exists.
                        if (mGDMapFragment != null) {
                            mGDMapFragment.startLocation();
                        }
                        if (mGoogleMapFragment != null) {
                            mGoogleMapFragment.startLocation();
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                    }
                });
    }


    private void locateOver(LatLng latLng) {
        // Closes the dialog opened by phoneLocation before handling the new phone fix.
        LoadDataDialog.getInstance().dismiss();
        phoneLatLng = latLng;
        //保存手机定位信息
        DbManager.getInstance().savePhoneLocation(phoneLatLng);

        MagicLog.e("===手机定位latitude:" + phoneLatLng.latitude);
        MagicLog.e("===手机定位longitude:" + phoneLatLng.longitude);

        //显示手机marker
        mergeProtectorBitmap();
        //计算直线距离
        calculateDistance();
        //更新UI
        updateLocateData();
    }


    /**
     * 获取手机缓存经纬度
     */
    private void cachePhoneLocation() {
        // This can be null when no phone fix was ever saved; the following steps then skip the
        // marker and the distance.
        phoneLatLng = DbManager.getInstance().getPhoneLocation();
        //从缓存中读取定位到位置
        mergeProtectorBitmap();
        //计算直线距离
        calculateDistance();
        //更新UI
        updateLocateData();
    }


    /**
     * 获取缓存Imei对应手表头像
     */
    private void cacheWatchLocation() {
        // Restores the selected watch's head from the database, using the index saved in
        // preferences, and redraws the cached location without fetching it again.
        List<BoundDeviceEntity> watchList = DbManager.getInstance().getWatchList();

        if (watchList != null && watchList.size() > 0) {
            int index = MagicSPUtil.getIndex();
            BoundDeviceEntity deviceEntity = watchList.get(index);
            mBabyHeadUrl = deviceEntity.getBabyHead();
            mergeBitmap(false);
        }
    }


    /**
     * 更新UI
     */
    private void updateNoLocationUi() {
        // Resets every watch field. mLocateTime returns to 0 so the next fix counts as new, and
        // both the markers and the cached watch location are removed.
        try {
            MagicLog.e("===========无地址信息UI===");
            mLocateTime = 0;
            mLastLocationBean = null;
            watchLatLng = null;
            watchAddress = "";
            mLocateData.setBatteryNumber(0);
            mLocateData.setBattery("");
            mLocateData.setDistance("");
            mLocateData.setAddress(watchAddress);
            mLocateData.setLocateTime("");
            mWatchFuncUi.updateLocate(mLocateData);
            if (mGDMapFragment != null) {
                mGDMapFragment.clearWatchMarker();
            }
            if (mGoogleMapFragment != null) {
                mGoogleMapFragment.clearWatchMarker();
            }
            //清除缓存
            DbManager.getInstance().deleteWatchLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新UI、刷新手表marker
     */
    private void updateLocationUi(LastLocationBean bean, boolean cache, boolean locateNewly) {
        // Shows one fix, from the network (cache=false) or the database (cache=true): it sets the
        // coordinate, marker, distance, icons, battery, address and age, then reverse-geocodes
        // unless this exact coordinate was already resolved for the IMEI.
        try {
            MagicLog.e("===========有地址信息UI===");
            //最后一次定位数据
            mLastLocationBean = bean;
            //经纬度
            watchLatLng = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
            //marker
            addWatchMarker(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()), bean.getImei(), locateNewly);
            //计算直线距离
            calculateDistance();
            updateLocTypeIcon(bean.getLocationType());
            updateBatIcon(bean.getBat());
            // An address supplied by the server is shown at once. Geocoding below may still
            // replace it.
            if (!NormalUtil.isEmpty(bean.getDetailAddress())) {
                watchAddress = bean.getDetailAddress();
                mLocateData.setAddress(watchAddress);
            }
            // The age is computed from the absolute difference, so a fix timestamped slightly in
            // the future still yields a positive age.
            String locateTime = NormalUtil.parseLocateTime(Math.abs(System.currentTimeMillis() - bean.getCreateTime()));
            mLocateData.setLocateTime(locateTime);
            //更新UI
            updateLocateData();

            LatLng latLng = mWatchLatLngMap.get(bean.getImei());
            // Exact double equality: any change in coordinate, however small, triggers a new
            // geocode.
            if (latLng != null && latLng.latitude == watchLatLng.latitude && latLng.longitude == watchLatLng.longitude) {
                MagicLog.e("===========经纬度相同 return");
                // A network fix at an already-resolved coordinate is saved to the database as is;
                // a cached fix is not written back.
                if (mLastLocationBean != null && !cache) {
                    DbManager.getInstance().saveWatchLocation(mLastLocationBean);
                }
                return;
            }

            // The AMap geocoder exists only when AMap was chosen in initMap, so the null check
            // below leaves addresses unresolved if that is not the case.
            if (MagicSPUtil.getSelectMap() == 1) {
                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                // Looks up the address within 200 m of the point, giving the coordinate type as
                // "autonavi".
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
                if (mGeocodeSearch != null) {
                    mGeocodeSearch.getFromLocationAsyn(query);
                }
            } else {
                parseLocationUseGoogle(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()), bean.getImei());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the AMap reverse geocoder. Its result handler shortens the address, shows and caches
     * it, and records the coordinate as resolved.
     */
    private void initGeocodeSearch() {
        try {
            mGeocodeSearch = new GeocodeSearch(mContext);
            mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    try {
                        if (requireActivity().isFinishing()) return;
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

                        String formatAddress = regeocodeAddress.getFormatAddress();
                        MagicLog.e("=====高德地址转换：" + formatAddress);
                        //去掉地址中城市及其之前的部分
                        String city = regeocodeAddress.getCity();
                        if (!NormalUtil.isEmpty(city)) {
                            // Splits on the city name to drop it and everything before it. For
                            // example, "ProvinceCityRoad 5" with city "City" gives ["Province",
                            // "Road 5"], so "Road 5" remains. When the city occurs twice, the
                            // parts after both occurrences are joined. The split argument is a
                            // regular expression.
                            String[] split = formatAddress.split(city);
                            if (split.length > 1) {
                                formatAddress = split[1];
                                if (split.length > 2) {
                                    formatAddress = split[1] + split[2];
                                }
                            }
                        }

                        watchAddress = formatAddress;
                        mLocateData.setAddress(watchAddress);
                        if (mLastLocationBean != null) {
                            mLastLocationBean.setDetailAddress(watchAddress);
                            DbManager.getInstance().saveWatchLocation(mLastLocationBean);
                            // Recording the coordinate lets later fixes at the same spot skip
                            // geocoding.
                            mWatchLatLngMap.put(mLastLocationBean.getImei(), watchLatLng);
                        }
                        //刷新列表
                        updateLocateData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
            MagicLog.e("=====高德转换地址异常");
            // If the geocoder cannot be created, the address shows a no-result text.
            watchAddress = getString(R.string.no_result);
            mLocateData.setAddress(watchAddress);
            updateLocateData();
        }
    }

    /**
     * Reverse-geocodes with the platform Geocoder on an IO thread, asking for at most one result
     * and using its first address line. When there is no result or an IOException, watchAddress
     * keeps its earlier value. One item is emitted in every case, so the main-thread step always
     * saves the address and records the coordinate.
     */
    private void parseLocationUseGoogle(double latitude, double longitude, String imei) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    try {
                        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            String result = address.getAddressLine(0);
                            MagicLog.d("=====google地址转换：" + result);
                            if (!NormalUtil.isEmpty(result)) {
                                watchAddress = result;
                            }
                        } else {
                            MagicLog.e("==========google转换 无地址======");
                        }
                        emitter.onNext("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        MagicLog.e("==========google转换地址异常======");
                        emitter.onNext("");
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JCObserver<String>() {
                    @Override
                    public void next(String s) {
                        try {
                            mLocateData.setAddress(watchAddress);
                            updateLocateData();
                            if (mLastLocationBean != null) {
                                mLastLocationBean.setDetailAddress(watchAddress);
                                DbManager.getInstance().saveWatchLocation(mLastLocationBean);
                            }
                            // The coordinate is stored under the IMEI passed in, which marks it as
                            // resolved even if the lookup returned nothing.
                            mWatchLatLngMap.put(imei, watchLatLng);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 计算距离
     */
    private void calculateDistance() {
        // Straight-line distance in metres, converted to km and rounded to 3 decimals. From 1 km
        // up, the text shows km with one decimal, for example 2500 m gives 2.5 km; below 1 km it
        // shows whole metres, for example 500 m gives 0.5 km and then 500 m. If either position is
        // missing, the previous distance text remains.
        try {
            if (watchLatLng != null && phoneLatLng != null) {
                float lastDis = AMapUtils.calculateLineDistance(watchLatLng, phoneLatLng);
                double distance = lastDis / 1000f;
                double dis = NormalUtil.formatNumber(distance, 3);
                if (dis >= 1) {
                    distance = NormalUtil.formatNumber(distance, 1);
                    mLocateData.setDistance(getString(R.string.loc_distance, String.valueOf(distance)));
                } else {
                    distance = dis * 1000;
                    mLocateData.setDistance(getString(R.string.loc_distance2, String.valueOf((int) distance)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置定位类型图标
     */
    private void updateLocTypeIcon(int locationType) {
        // Other type values show no icon.
        if (locationType == 1) {
            mLocateData.setLocateTypeIconId(R.mipmap.ic_gps_type);
        } else if (locationType == 2) {
            mLocateData.setLocateTypeIconId(R.drawable.ic_wifi_1);
        } else if (locationType == 3) {
            mLocateData.setLocateTypeIconId(R.mipmap.ic_lbs_type);
        } else {
            mLocateData.setLocateTypeIconId(0);
        }
    }

    /**
     * 更新手表电量
     */
    private void updateBatIcon(String bat) {
        // An empty value is shown as 0%. A non-numeric value makes parseInt throw, and
        // updateLocationUi's catch then absorbs it, which skips the rest of that update.
        if (NormalUtil.isEmpty(bat)) {
            bat = "0";
        }
        mLocateData.setBatteryNumber(Integer.parseInt(bat));
        mLocateData.setBattery(bat + "%");
    }

    /**
     * 更新时间
     */
    private void updateTime() {
        // Recomputes the age text from the last fix's createTime. It runs on resume and on each
        // minute tick while resumed.
        try {
            if (mLastLocationBean != null) {
                String locateTime = NormalUtil.parseLocateTime(Math.abs(System.currentTimeMillis() - mLastLocationBean.getCreateTime()));
                mLocateData.setLocateTime(locateTime);
                updateLocateData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新UI实体类
     */
    private void updateLocateData() {
        try {
            // Pushes mLocateData to the function UI. The watch coordinate is passed only when a
            // fix exists.
            if (requireActivity().isFinishing()) return;
            if (watchLatLng != null) mWatchFuncUi.setWatchLocate(watchLatLng, watchAddress);
            mWatchFuncUi.updateLocate(mLocateData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新手表marker
     */
    private void mergeBitmap(boolean first) {
        // Redraws the watch from the fix cached in the database, treating it as new (cache=true,
        // locateNewly=true). When first is true, the network is asked afterwards for the current
        // fix.
        LastLocationBean watchLocation = DbManager.getInstance().getWatchLocation();
        if (watchLocation != null && !NormalUtil.isEmpty(watchLocation.getLat())) {
            updateLocationUi(watchLocation, true, true);
        }
        if (first) {
            getLastLocation(true);//切换手表后，需要重新拉取定位信息
        }
    }

    /**
     * 刷新手机marker
     */
    private void mergeProtectorBitmap() {
        addPhoneMarker();
    }

    /*****************************************************************
     *                 附近Wi-Fi信息
     * **************************************************************
     */
    private void registerWifi() {
        // Registers for scan results, starts a scan and posts the 10 s fallback upload. Whichever
        // of the result or the fallback comes first uploads the list and unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mContext.registerReceiver(mMyWifiReceiver, filter);
        startScanWifi();
        mHandler.postDelayed(mWifiUploadTask, 10000);
    }

    /**
     * Unregistering a receiver that is not registered throws, and the catch absorbs it. This
     * covers onDestroy after an upload has already unregistered the receiver.
     */
    private void unRegisterWifi() {
        try {
            if (mMyWifiReceiver != null) {
                mContext.unregisterReceiver(mMyWifiReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startScanWifi() {
        if (mWifiManager != null) {
            // If Wi-Fi is off, the code asks to enable it before starting the scan.
            if (mWifiManager.isWifiEnabled()) {
                mWifiManager.startScan();
            } else {
                mWifiManager.setWifiEnabled(true);
                mWifiManager.startScan();
            }
        }
    }

    /**
     * Rebuilds the upload list from the latest scan, skipping networks with an empty SSID, and
     * stores for each the BSSID as mac, the SSID as name and the level as signal. It then uploads
     * at once.
     */
    private void refreshWifiList() {
        mWifiList.clear();
        List<ScanResult> scanResults = mWifiManager.getScanResults();

        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult result = scanResults.get(i);
            String ssid = result.SSID;
            if (NormalUtil.isEmpty(ssid)) continue;

            LocateWifiBean wifiBean = new LocateWifiBean();
            wifiBean.setMac(result.BSSID);
            wifiBean.setName(result.SSID);
            wifiBean.setSignal(result.level);
            mWifiList.add(wifiBean);
            MagicLog.e(wifiBean.toString());
        }
        MagicLog.e("=====refreshWifiList====");
        // This drops only the 10 s fallback upload, so the list is uploaded once per scan.
        mHandler.removeCallbacks(mWifiUploadTask);
        finalUploadWifi();
    }

    /**
     * Both upload paths end here: the receiver is unregistered first, so later scan broadcasts do
     * not upload again until the next locate registers it.
     */
    private void finalUploadWifi() {
        unRegisterWifi();
        uploadWifi();
    }

    public class MyWifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only scan-result broadcasts trigger a refresh.
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                refreshWifiList();
            }
        }
    }

    /*****************************************************************
     *                 时间变化
     * **************************************************************
     */
    private TimeBroadcastReceiver mTimeReceiver;

    /**
     * ACTION_TIME_TICK arrives once a minute to a receiver registered at runtime. It refreshes the
     * shown age only while the screen is resumed.
     */
    public class TimeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                if (onResume) updateTime();
            }
        }
    }


    /**
     * 注册广播
     */
    private void registerTimeReceiver() {
        // Registered once in initView and unregistered in onDestroy.
        mTimeReceiver = new TimeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        mContext.registerReceiver(mTimeReceiver, filter);
    }

    private void unregisterTime() {
        try {
            if (mTimeReceiver != null) {
                mContext.unregisterReceiver(mTimeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }
}
