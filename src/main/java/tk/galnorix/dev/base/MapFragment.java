/*
 * Shows either an AMap (GaoDe) map or a Google map, chosen from a stored preference, and passes
 * each BasicMapUtil call through a MapUtil wrapper built around whichever engine is active. It
 * tracks a watch point (centerLatLng) and a phone point (meLatLng), and when both exist it
 * re-frames the camera with a zoom picked from their distance. In edit mode, a map tap moves the
 * center, redraws a circular fence and asks for the tapped address. That lookup first checks a
 * local address table, then falls back to AMap's GeocodeSearch or Android's Geocoder, and reports
 * through LocationChangeCallback. A history track is played by a background thread that posts a
 * handler message every 500 ms, and each message draws one segment. Most methods catch and print
 * exceptions instead of throwing, so failures usually show only in the log.
 */
package tk.galnorix.dev.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import tk.galnorix.AppCache;
import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.bean.BabyInfo;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.AddressEntity;
import tk.galnorix.dev.rxnet.JCObserver;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.GlideUtils;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.gat.maputil.BasicMapUtil;
import tk.galnorix.gat.maputil.GaoDeMapUtil;
import tk.galnorix.gat.maputil.GoogleMapUtil;
import tk.galnorix.gat.maputil.MapUtil;
import tk.galnorix.gat.model.HistoryPointModel;
import tk.galnorix.gat.utils.DateConversion;
import tk.galnorix.watch.R;

/**
 * Implements BasicMapUtil itself so callers can treat the fragment as a map util. Most overrides
 * forward to mMapUtil, and some also update centerLatLng, meLatLng or mMergeBitmap first.
 */
public class MapFragment extends Fragment implements BasicMapUtil {
    public static final String TAG = "MapFragment";
    /**
     * Assigned only on the GaoDe path, so code that touches it (initGaoDeMapListener,
     * setTouchPoiEnable) is reached only when mMapSelect is GAODE.
     */
    private AMap mGaoDeMap;
    /**
     * Null until a map is ready. On the Google path it is assigned later inside onMapReady, so
     * calls made earlier are either skipped by a null check or throw and are caught.
     */
    private MapUtil mMapUtil;
    /**
     * Holds the last resolved address text. parseLocationUseGoogle writes it on an io thread and
     * reads it back on the main thread when reporting.
     */
    private String mAddress;
    /**
     * Created lazily on the first GaoDe location request and reused by later requests, together
     * with mLocationOption.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    private GoogleMap mGoogleMap;
    /**
     * Read from MagicSPUtil in onCreateView. Any value other than GAODE takes the Google branch
     * everywhere it is tested.
     */
    private int mMapSelect;
    private LocationManager mGoogleLocationManager;
    /**
     * centerLatLng is the watch or fence center and meLatLng is the phone position. Both use the
     * AMap LatLng type, even on the Google path.
     */
    private LatLng centerLatLng = null, meLatLng = null;

    /**
     * Values matched by the switch in createCircleFence; fenceType starts at -1, which means no
     * type has been set yet.
     */
    public static final int fenceTypeHome = 1;
    public static final int fenceTypeScholl = 2;
    public static final int fenceTypeWatch = 3;
    private String zone;
    private String detailAddress;
    /**
     * Copied from the "isEditLatLng" argument by initClickListener. When true, map taps move the
     * center instead of only posting MAP_CLICK.
     */
    private boolean isEditLatLng = false;
    private ImageView ivLocation;
    private int countLocation = 0;
    /**
     * Passed as the circle radius to addCircle whenever createCircleFence draws a fence.
     */
    private int radius = 200;
    private static final int GAODE = 1;
    private static final int GOOGLE = 2;
    private boolean isChecked = false;

    /**
     * Set to the current epoch milliseconds, as a string, each time startLocation passes its
     * checks.
     */
    private String lastLocationTime;
    private boolean firstLoad = true;
    private LocationChangeCallback locationChangeCallback;

    /**
     * Last coordinate produced by either location source, or the last coordinate that missed the
     * address cache in switchDataToAddress.
     */
    private LatLng mLatLng = null;
    /**
     * mGoogleMap is still null when this initializer runs, so the LiveData starts at null and its
     * observer skips that first value.
     */
    private final MutableLiveData<GoogleMap> mGoogleMapLiveData = new MutableLiveData<>(mGoogleMap);
    /**
     * Re-posted with AppCache.babyInfo on every onResume so the avatar marker bitmap is rebuilt
     * each time the fragment resumes.
     */
    private final MutableLiveData<BabyInfo> babyInfoLiveData = new MutableLiveData<>();

    /**
     * The babyInfo observer tests this with > 0 to choose between drawing a fence and drawing a
     * plain marker. createCircleFence turns any negative value into fenceTypeWatch.
     */
    private int fenceType = -1;//围栏类型
    private GeocodeSearch gaodeGeocoderSearch;
    /**
     * The avatar merged into the pin icon. Several add methods store their bitmap here only when
     * it is still null, so the first bitmap is kept until the babyInfo observer replaces it.
     */
    private Bitmap mMergeBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        try {
            // Read once per view creation, so a changed preference only applies after the view is
            // rebuilt.
            mMapSelect = MagicSPUtil.getSelectMap();

            try {
                // These privacy calls come before any AMap client is built in this class; a
                // failure is only printed, and setup continues.
                AMapLocationClient.updatePrivacyShow(requireContext(), true, true);
                AMapLocationClient.updatePrivacyAgree(requireContext(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.e("地图类型：" + (mMapSelect == GAODE ? "高德" : "谷歌"));
            // Both map fragments are in the layout. The one not in use is hidden in the same
            // transaction, which is committed after the branch below.
            SupportMapFragment gaoDeMap = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.GaoDeMap);
            com.google.android.gms.maps.SupportMapFragment googleMap = (com.google.android.gms.maps.SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.GoogleMap);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (mMapSelect == GAODE) {//高德地图
                transaction.hide(googleMap);
                // getMap returns right away, so on this path mMapUtil is ready before onCreateView
                // returns, unlike the Google path.
                mGaoDeMap = gaoDeMap.getMap();
                BasicMapUtil mapUtil = new GaoDeMapUtil(mGaoDeMap);
                this.mMapUtil = new MapUtil(mapUtil);
                mMapUtil.initMap();
                mGaoDeMap.setMyLocationEnabled(false);
                // This default tap handler only broadcasts MAP_CLICK. In edit mode,
                // initClickListener installs the handler that moves the fence center.
                mGaoDeMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        MagicLog.e("===========MAP_CLICK1");
                        EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_CLICK));
                    }
                });
                // The GeocodeSearch is created only here, so GaoDe reverse geocoding in
                // switchDataToAddress depends on this view having been built.
                gaodeGeocoderSearch = new GeocodeSearch(getContext());
                gaodeGeocoderSearch.setOnGeocodeSearchListener(gaoDeGeocodeParse);
                if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
                    mGaoDeMap.setMapType(AMap.MAP_TYPE_NIGHT);
                }
                // Edit arguments given before the view existed take effect now that the map is set.
                initClickListener();
            } else {//谷歌地图
                Logger.e("Google Map init 00000000～～～～～～～～～～～～～～～～");
                transaction.hide(gaoDeMap);
                // Asynchronous: mGoogleMap and mMapUtil stay null until onMapReady runs on a later
                // main-thread pass.
                googleMap.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(@NonNull GoogleMap googleMap) {
                        try {
                            Logger.e("Google Map init sucess～～～～～～～～～～～～～～～～");
                            mGoogleMap = googleMap;
                            // The observer in initLiveData receives this value on the main thread.
                            // It installs the edit-mode tap handler and centers on the watch;
                            // initClickListener cannot do that earlier because it returns when
                            // mGoogleMap is null.
                            mGoogleMapLiveData.postValue(mGoogleMap);
                            BasicMapUtil mapUtil = new GoogleMapUtil(mGoogleMap);
                            mMapUtil = new MapUtil(mapUtil);
                            mMapUtil.initMap();
                            // MAP_READY is posted only on the Google path, once mMapUtil exists.
                            EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_READY));
                            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {//地图点击监听
                                @Override
                                public void onMapClick(@NonNull com.google.android.gms.maps.model.LatLng latLng) {
                                    MagicLog.e("===========MAP_CLICK2");
                                    EventBus.getDefault().post(new NormalEvent(JCConstant.MAP_CLICK));
                                }
                            });
                            if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
                                // In dark theme the night style comes from the raw style_json
                                // resource, while the GaoDe path switches to MAP_TYPE_NIGHT
                                // instead.
                                mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Commits the hide of the unused map fragment for both branches.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Runs initClickListener when arguments arrive. If that happens before the view exists, the
     * map fields are still null, so the GaoDe branch throws and is caught, and the Google branch
     * returns early. This is why onCreateView and the Google map observer repeat the setup.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        initClickListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered here with the fragment as lifecycle owner, so they only receive
        // values while the fragment is at least started.
        initLiveData();
    }

    /**
     * Registers the two observers that react once the Google map is ready and whenever baby info
     * is re-posted.
     */
    private void initLiveData() {
        try {
            mGoogleMapLiveData.observe(this, new Observer<GoogleMap>() {
                @Override
                public void onChanged(GoogleMap googleMap) {
                    if (googleMap != null) {
                        try {
                            // Edit listeners need a non-null mGoogleMap, which is why they are
                            // installed here, after the map is delivered.
                            if (isEditLatLng) {
                                initGoogleMapListener();
                            }
                            animateCenter();//移动到手表最后位置
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Builds mMergeBitmap from the avatar, or from the default head image when there is no
            // usable avatar, then draws either the fence or a marker at centerLatLng.
            babyInfoLiveData.observe(this, new Observer<BabyInfo>() {
                @Override
                public void onChanged(BabyInfo babyInfo) {
                    try {
                        if (babyInfo != null) {
                            // The observer reads AppCache.babyInfo rather than the posted value;
                            // onResume posts that same object, so the two match at post time.
                            if (AppCache.babyInfo != null) {
                                String avatar = AppCache.babyInfo.avatar;
                                // An avatar string shorter than 10 characters is treated as
                                // missing, so the default head image is used.
                                if (!TextUtils.isEmpty(avatar) && avatar.length() >= 10) {
                                    // Glide loads the image asynchronously, so the marker is drawn
                                    // later, from inside onSuccess.
                                    GlideUtils.getBitmap(AppCache.babyInfo.avatar, new GlideUtils.LoadCallback() {
                                        @Override
                                        public void onSuccess(Bitmap bitmap) {
                                            try {
                                                Bitmap markIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mark1);
                                                mMergeBitmap = NormalUtil.mergeBitmapCenter(markIcon, bitmap);

                                                // A positive fenceType makes createCircleFence clear
                                                // the map and redraw the fence with the new bitmap;
                                                // otherwise only the watch marker is replaced.
                                                if (fenceType > 0) {
                                                    createCircleFence();
                                                } else {
                                                    if (centerLatLng != null) {
                                                        addMarkerBitmap(centerLatLng.latitude, centerLatLng.longitude, mMergeBitmap);
                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    Bitmap bg = BitmapFactory.decodeResource(JCApplication.getContext().getResources(), R.drawable.baby_head_default);
                                    Bitmap markIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mark1);
                                    mMergeBitmap = NormalUtil.mergeBitmapCenter(markIcon, bg);

                                    if (fenceType > 0) {
                                        createCircleFence();
                                    } else {
                                        if (centerLatLng != null) {
                                            addMarkerBitmap(centerLatLng.latitude, centerLatLng.longitude, mMergeBitmap);
                                        }
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Centers on the last watch location only when no center is set, so a point the user
        // already placed is not moved away from.
        super.onResume();
        try {
            if (centerLatLng == null) {
                animateCenter();
            }
            // Re-posting baby info rebuilds the merged avatar marker each time the fragment
            // becomes visible again.
            babyInfoLiveData.postValue(AppCache.babyInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Interrupting the play thread wakes its sleep and ends its loop. Dropping queued messages
        // and nulling mhandler also makes the loop exit at its next null check.
        super.onDestroy();
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }

    /**
     * Re-reads the flag on every call. getBoolean returns false when the key is missing, so edit
     * mode is only enabled when the argument is explicitly true.
     */
    private void initClickListener() {
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                isEditLatLng = arguments.getBoolean("isEditLatLng");
            }
            if (isEditLatLng) {
                if (mMapSelect == GAODE) {
                    mGaoDeMap.setTouchPoiEnable(true);//使地图POI可点击
                    initGaoDeMapListener();
                } else {
                    initGoogleMapListener();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onLocateSuccess can fire twice for one tap: first with the raw coordinate and an empty
     * address, then again with the resolved text. onLocateFailed is only called from the GaoDe
     * reverse-geocode listener.
     */
    public interface LocationChangeCallback {
        void onLocateSuccess(LatLng latLng, String addStr);

        void onLocateFailed(String msg);
    }

    @Override
    public void clear() {
        try {
            mMapUtil.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加地图中心点位置
     *
     * @param latitude
     * @param longitude
     * @param resID
     */
    @Override
    public void addMarkerBitmap(double latitude, double longitude, Bitmap resID) {
        try {
            if (mMapUtil != null) {
                centerLatLng = new LatLng(latitude, longitude);
                animateCam(latitude, longitude, 18.0f, 0, 0, 1000, null);
                mMapUtil.addMarkerBitmap(latitude, longitude, resID);
                if (mMergeBitmap == null) {
                    mMergeBitmap = resID;//定位中心点
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lastLocationBean holds latitude and longitude as strings. A value that fails
     * Double.parseDouble is caught, and nothing moves when the bean or the map is missing.
     */
    public void animateCenter() {
        try {
            if (AppCache.lastLocationBean != null) {
                animateCam(Double.parseDouble(AppCache.lastLocationBean.getLat()), Double.parseDouble(AppCache.lastLocationBean.getLng()), 18.0f, 0, 0, 1000, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动预览视角,可移动位置和变换大小
     *
     * @param latitude
     * @param longitude
     * @param cam_zoom
     * @param bearing
     * @param v
     * @param duration  时长
     */
    @Override
    public void animateCam(double latitude, double longitude, float cam_zoom, float bearing, float v, long duration, Object extra) {
        try {
            if (mMapUtil != null) {
                mMapUtil.animateCam(latitude, longitude, cam_zoom, bearing, v, duration, extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动预览视角，可变换大小不可改变位置
     *
     * @param type
     * @param extra
     */
    @Override
    public void animateCam(boolean type, float level, Object extra) {
        try {
            if (mMapUtil != null) {
                mMapUtil.animateCam(Boolean.valueOf(type), level, extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 地图初始化
     */
    @Override
    public void initMap() {
        try {
            mMapUtil.initMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the boolean override above, this overload has no null check and relies on the catch.
     */
    public void animateCam(Boolean type, float level, Object extra) {
        try {
            mMapUtil.animateCam(type, level, extra);
            Logger.d("animateCam～～～～～～～～～～～～～33333");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addMarker(double latitude, double longitude, int resID, boolean isUseMapUtil, boolean isGravityCenter) {
        Logger.d("addMarker");
        try {
            centerLatLng = new LatLng(latitude, longitude);
            animateCam(latitude, longitude, 18.0f, 0, 0, 1000, null);
            mMapUtil.addMarker(latitude, longitude, resID, isUseMapUtil, isGravityCenter);
            if (meLatLng != null) {
                mMapUtil.addMarkerMe(meLatLng.latitude, meLatLng.longitude, R.mipmap.phone_location, true, true);//同时显示手机位置信息
                zoomDynamic(meLatLng, centerLatLng);//缩放步长
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMarker(double latitude, double longitude, Bitmap resID, boolean isUseMapUtil, boolean isGravityCenter) {
        try {
            centerLatLng = new LatLng(latitude, longitude);
            animateCam(latitude, longitude, 18.0f, 0, 0, 1000, null);
            mMapUtil.addMarker(latitude, longitude, resID, isUseMapUtil, isGravityCenter);
            if (meLatLng != null) {
                mMapUtil.addMarkerMe(meLatLng.latitude, meLatLng.longitude, R.mipmap.phone_location, true, true);//同时显示手机位置信息
                zoomDynamic(meLatLng, centerLatLng);//自动缩放使在一个视图中
            }
            if (mMergeBitmap == null) {
                mMergeBitmap = resID;//定位中心点
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加手机位置
     *
     * @param latitude
     * @param longitude
     * @param resID
     * @param isUseMapUtil
     * @param isGravityCenter
     */
    @Override
    public void addMarkerMe(double latitude, double longitude, int resID, boolean isUseMapUtil, boolean isGravityCenter) {
        try {
            if (mMapUtil != null) {
                meLatLng = new LatLng(latitude, longitude);
                if (centerLatLng != null) {
                    mMapUtil.addMarkerBitmap(centerLatLng.latitude, centerLatLng.longitude, mMergeBitmap);//固定手表位置信息
                    zoomDynamic(meLatLng, centerLatLng);//自动缩放使在一个视图中
                }
                mMapUtil.addMarkerMe(latitude, longitude, resID, isUseMapUtil, isGravityCenter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMarkerMeBitmap(double latitude, double longitude, Bitmap resID, boolean isGravityCenter) {
        try {
            if (mMapUtil != null) {
                meLatLng = new LatLng(latitude, longitude);
                if (isGravityCenter) {
                    animateCam(latitude, longitude, 18.0f, 0, 0, 1000, null);
                }
                mMapUtil.addMarkerMeBitmap(latitude, longitude, resID, isGravityCenter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearWatchMarker() {
        mMapUtil.clearWatchMarker();
    }

    /**
     * Draws at the given point without moving the camera or touching centerLatLng.
     */
    public void addWatchMarker(double latitude, double longitude) {
        try {
            if (mMergeBitmap == null) {
                mMapUtil.addMarkerBitmap(latitude, longitude, mMergeBitmap);
                mMapUtil.addMarker(latitude, longitude, R.mipmap.ic_mark1, true, true);
            } else {
                mMapUtil.addMarkerBitmap(latitude, longitude, mMergeBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates to the point before drawing. The bitmap is stored as the center icon only if none
     * was stored before, even when the map is not ready yet.
     */
    public void addWatchMarker(double latitude, double longitude, Bitmap bitmap) {
        try {
            if (mMapUtil != null) {
                animateCam(latitude, longitude, 18.0f, 0, 0, 1000, null);
                mMapUtil.addMarkerBitmap(latitude, longitude, bitmap);
            }
            if (mMergeBitmap == null) {
                mMergeBitmap = bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes isUseMapUtil on as isGravityCenter, so true also centers the camera on the phone.
     */
    public void addPhoneMarkerBitmap(double latitude, double longitude, Bitmap resID, boolean isUseMapUtil) {
        try {
            if (mMapUtil != null) {
                addMarkerMeBitmap(latitude, longitude, resID, isUseMapUtil);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMapTypeToSatellite(boolean isSatellite) {
        try {
            mMapUtil.setMapTypeToSatellite(isSatellite);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCircle(double latitude, double longitude, int resID, int radius, int strokeColor, int fillColor, int strokeWidth, boolean isUseMapUtil, boolean isGravityCenter) {
        try {
            mMapUtil.addCircle(latitude, longitude, resID, radius, strokeColor, fillColor, strokeWidth, isUseMapUtil, isGravityCenter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getZoom() {
        return mMapUtil.getZoom();
    }

    @Override
    public void drawPolygon(List<FenceBean.LatLng> latLngList) {
        try {
            double latitude = 0, longitude = 0;
            for (FenceBean.LatLng latLng : latLngList) {
                latitude += latLng.lat;
                longitude += latLng.lng;
            }
            latitude = latitude / latLngList.size();
            longitude = longitude / latLngList.size();
            centerLatLng = new LatLng(latitude, longitude);
            animateCam(latitude, longitude, 16.0f, 0, 0, 1000, null);
            mMapUtil.drawPolygon(latLngList);
            mMapUtil.addMarkerBitmap(latitude, longitude, mMergeBitmap);//位置信息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawLine(double latitudeA, double longitudeA, double latitudeB, double longitudeB, String color, boolean isupdate) {
        try {
            mMapUtil.drawLine(latitudeA, longitudeA, latitudeB, longitudeB, color, isupdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addStartMarker(double latitude, double longitude, int resID, boolean isUseMapUtil) {
        try {
            mMapUtil.addStartMarker(latitude, longitude, resID, isUseMapUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addHistoryPoint(int resID, List<HistoryPointModel> ptList) {
        try {
            mMapUtil.addHistoryPoint(resID, ptList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LatLng getLeftBottom() {
        return mMapUtil.getLeftBottom();
    }

    @Override
    public LatLng getRightTop() {
        return mMapUtil.getRightTop();
    }


    /**
     * 播放历史轨迹
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                // An unset or empty list makes every message a no-op.
                if (pointList == null || pointList.size() == 0) {
                    return;
                }
                HistoryPointModel historyPointModel = pointList.get(progress);
                // The start marker is added only while handling the first step.
                if (progress == 0) {
                    //第一个点添加起点信息
                    mMapUtil.addStartMarker(pointList.get(0).getLatitude(),
                            pointList.get(0).getLongitude(), R.drawable.location_me, false);

                }
                // With 3 points: the first message adds the start marker and draws segment 0 to 1,
                // setting progress to 1; the second draws 1 to 2, setting progress to 2; any later
                // message draws nothing.
                if (progress < pointList.size() - 1) {
                    LatLng ptFirst = new LatLng(historyPointModel.getLatitude(),
                            historyPointModel.getLongitude());
                    LatLng ptSecond = new LatLng(pointList.get(progress + 1).getLatitude(),
                            pointList.get(progress + 1).getLongitude());
                    // The text passed with each segment is the time of the point the segment ends
                    // at.
                    String title = DateConversion.Date2String(pointList.get(progress + 1).getTime());
                    mMapUtil.drawLine(ptFirst.latitude, ptFirst.longitude, ptSecond.latitude, ptSecond.longitude, title, true);//连线

                    mMapUtil.addHistoryPoint(R.drawable.history_point, new ArrayList<>(Arrays.asList(historyPointModel, historyPointModel)));//添加点位
                    progress++;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private List<HistoryPointModel> pointList;

    /**
     * Must be set before playHistoryTrack, since the play thread reads pointList.size().
     */
    public void setPointList(List<HistoryPointModel> pointList) {
        this.pointList = pointList;
    }

    /**
     * Starts only when no playback thread is alive. It resets progress to 0 so a replay begins at
     * the first point, and builds a new Thread because a Thread cannot be started twice.
     */
    public void playHistoryTrack() {
        try {
            if (playThread == null || !playThread.isAlive()) {
                progress = 0;
                initHistoryComponent();
                playThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advanced by the handler and read by the play thread to decide when to stop.
     */
    private int progress = 0;

    private Thread playThread;

    /**
     * Only builds the playback thread; playHistoryTrack starts it.
     */
    public void initHistoryComponent() {
        // Posts one step every 500 ms, so 10 points take about 5 seconds. Interrupting the thread,
        // as onDestroy does, wakes sleep with InterruptedException and ends run; so does the handler
        // that onDestroy has already dropped.
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // Reads the field into a local once, so a null written by onDestroy
                        // between the check and the send cannot cause a NullPointerException.
                        Handler handler = mhandler;
                        if (handler == null) {
                            break;
                        }
                        handler.sendEmptyMessage(0);//播放轨迹
                        Thread.sleep(500);
                        // The check comes after the 500 ms sleep, so the handler has had time to
                        // advance progress. With 3 points the loop sends 2 messages and exits once
                        // progress reaches index 2.
                        if (progress < pointList.size() - 1) {
                            continue;
                        } else {
                            // Sets the interrupt flag on its own thread and then leaves the loop,
                            // so the thread ends.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 设置围栏类型
     *
     * @param type
     */
    public void setFenceType(int type) {
        this.fenceType = type;
    }

    /**
     * Clears the map, places the type's icon at centerLatLng, zooms to 16 and draws a circle of
     * radius around it. Home uses yellow colors, while school and watch keep the blue defaults.
     */
    public void createCircleFence() {
        try {
            // Needs a ready map. A negative fenceType is changed to watch before the center check,
            // so that default stays set even when there is no center yet.
            if (this.mMapUtil == null) {
                return;
            } else {
                if (fenceType < 0) {
                    this.fenceType = fenceTypeWatch;
                }
            }
            // clear removes every overlay, including the phone marker; addMarker draws the phone
            // marker again when meLatLng is known.
            mMapUtil.clear();
            int travelColorStroke = R.color.blue_2;//圆形边框
            int travelColorFill = R.color.blue_end_trans;//圆形填充

            if (centerLatLng == null) {
                return;
            }
            // A positive type other than the three constants draws no marker, but the circle is
            // still drawn.
            switch (fenceType) {
                case fenceTypeHome:
                    travelColorStroke = R.color.yellow;
                    travelColorFill = R.color.yellow_trans;
                    addMarker(centerLatLng.latitude, centerLatLng.longitude, R.drawable.ic_locate_home, false, false);
                    break;
                case fenceTypeScholl:
                    addMarker(centerLatLng.latitude, centerLatLng.longitude, R.drawable.ic_locate_school, false, false);
                    break;
                case fenceTypeWatch:
                    if (mMergeBitmap == null) {
                        addMarker(centerLatLng.latitude, centerLatLng.longitude, R.drawable.ic_location, false, false);
                    } else {
                        addMarker(centerLatLng.latitude, centerLatLng.longitude, mMergeBitmap, false, false);
                    }
                    break;
            }
            // This zoom-16 animation is issued after addMarker's own camera moves, so it decides
            // the final view.
            animateCam(centerLatLng.latitude, centerLatLng.longitude, 16.0f, 0, 0, 1000, null);
            // Colors are resource ids converted to ARGB here; the stroke width is fixed at 10.
            addCircle(centerLatLng.latitude, centerLatLng.longitude, 0, radius, getResources().getColor(travelColorStroke),
                    getResources().getColor(travelColorFill), 10, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap moves the center and redraws the fence, then reports the coordinate with an empty
     * address right away, and reports again once switchDataToAddress resolves the text.
     * locationChangeCallback must be set before taps arrive.
     */
    private void initGaoDeMapListener() {
        mGaoDeMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                centerLatLng = latLng;
                createCircleFence();//创建地图点击围栏
                locationChangeCallback.onLocateSuccess(centerLatLng, "");
                switchDataToAddress(centerLatLng.latitude, centerLatLng.longitude);
            }
        });
    }

    /**
     * Same tap flow as the GaoDe listener, but the Google LatLng is converted to the AMap LatLng
     * type that centerLatLng uses.
     */
    private void initGoogleMapListener() {
        try {
            if (mGoogleMap == null) {
                return;
            }
            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(@NonNull com.google.android.gms.maps.model.LatLng latLng) {
                    Logger.e("Google Map Click  ～～～～～～～～～～～～～～～～");
                    try {
                        centerLatLng = new LatLng(latLng.latitude, latLng.longitude);
                        createCircleFence();//创建地图点击围栏
                        isEditLatLng = true;
                        locationChangeCallback.onLocateSuccess(centerLatLng, "");
                        switchDataToAddress(centerLatLng.latitude, centerLatLng.longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returning true consumes marker taps, so the Google map does not apply its default
            // response to them.
            mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(@NonNull Marker marker) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs a callback and either the GPS or the network provider enabled; otherwise it logs or
     * shows a toast and returns. The start time is recorded before the engine-specific request.
     */
    public void startLocation() {
        try {
            if (locationChangeCallback == null) {
                Logger.e("locationChangeCallback is null");
                return;
            }
            if (!isLocationEnabled(requireContext())) {
                ToastUtil.showToast(R.string.location_open);
                return;
            }
            lastLocationTime = System.currentTimeMillis() + "";
            if (mMapSelect == GAODE) {
                this.startLocationUseGaoDe();
            } else {
                this.startLocationUseGoogle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * True when either the GPS or the network provider is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The client is built once. Although the option asks for continuous fixes, the listener stops
     * the client after the first fix whose latitude and longitude are both non-zero, so each
     * startLocation call yields one report.
     */
    private void startLocationUseGaoDe() {
        try {
            if (mlocationClient == null) {
                //初始化定位
                mlocationClient = new AMapLocationClient(getActivity());
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aLocation) {
                        // A fix with latitude or longitude exactly 0 is ignored, and locating
                        // keeps running until a non-zero fix arrives.
                        if (aLocation != null && aLocation.getLatitude() != 0 && aLocation.getLongitude() != 0) {
                            mLatLng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                            if (mLatLng.latitude != 0 && mLatLng.longitude != 0 && locationChangeCallback != null) {
                                locationChangeCallback.onLocateSuccess(mLatLng, "");
                            }
                            firstLoad = false;
                            //停止定位
                            mlocationClient.stopLocation();
                        }
                    }
                });
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                mLocationOption.setOnceLocation(false);
                // With continuous mode, fixes arrive about once per second until the listener
                // stops the client.
                mLocationOption.setInterval(1000);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
            }
            // Runs on every call, so each startLocation restarts the stopped client for one more
            // fix.
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One-shot listener: it reports the first network fix, then removes itself through
     * stopGoogleLocation.
     */
    private final LocationListener googleLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (locationChangeCallback != null) {
                locationChangeCallback.onLocateSuccess(mLatLng, "");
            }
            stopGoogleLocation();
        }
    };

    /**
     * If neither fine nor coarse permission is granted, it only requests them and returns, so
     * locating happens on a later call made after the grant. Otherwise updates come from the
     * network provider with a 10000 ms minimum interval and no distance filter.
     */
    private void startLocationUseGoogle() {
        try {
            mGoogleLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
                return;
            }
            mGoogleLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 0, googleLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("google 定位失败" + e.getMessage());
        }
    }

    /**
     * Does nothing when Google location was never started, because the manager is still null.
     */
    public void stopGoogleLocation() {
        if (mGoogleLocationManager != null && googleLocationListener != null) {
            mGoogleLocationManager.removeUpdates(googleLocationListener);
        }
    }

    /**
     * Looks up a cached address for the exact coordinates; it returns null on a miss or when the
     * lookup throws.
     */
    public AddressEntity getAddressEntityFromDataBase(double lat, double lng) {
        AddressEntity addressEntity = null;
        try {
            addressEntity = DbManager.getInstance().getAddressEntity(lat, lng);
            if (addressEntity != null) {
                Logger.e("数据库获取地址解析   lat:" + lat + " lng:" + lng + "，address:" + addressEntity.getAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressEntity;
    }

    /**
     * On a cache hit it reports the stored address at once. On a miss it starts a GaoDe query with
     * a 50-unit radius, or a Google Geocoder lookup on an io thread, and the result arrives later
     * through the callback.
     */
    public void switchDataToAddress(double latitude, double longitude) {
        try {
            AddressEntity addressEntity = getAddressEntityFromDataBase(latitude, longitude);
            if (addressEntity != null && !TextUtils.isEmpty(addressEntity.getAddress())) {
                mAddress = addressEntity.getAddress();
                zone = addressEntity.getZone();
                detailAddress = addressEntity.getDetail();
                locationChangeCallback.onLocateSuccess(new LatLng(latitude, longitude), mAddress);
            } else {
                // mLatLng is updated only on a cache miss, when a geocoding request is actually
                // sent.
                mLatLng = new LatLng(latitude, longitude);
                if (mMapSelect == GAODE) {
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 50, "autonavi");//逆地理编码第一个参数表示一个Latlng()，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    gaodeGeocoderSearch.getFromLocationAsyn(query);
                } else {
                    // The Location object only carries the coordinates to parseLocationUseGoogle.
                    Location location = new Location(LocationManager.NETWORK_PROVIDER);
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    parseLocationUseGoogle(location);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Success needs rCode 1000 and a non-empty formatted address; the result is then saved to the
     * database and reported. Every other path, including codes 27 and 32, ends in onLocateFailed
     * with the no_result text.
     */
    private GeocodeSearch.OnGeocodeSearchListener gaoDeGeocodeParse = new GeocodeSearch.OnGeocodeSearchListener() {

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            //转换为详细地址接口回调
            String error = JCApplication.getContext().getResources().getString(R.string.no_result);
            if (rCode == 1000) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    Logger.d("BaseAndroid onRegeocodeSearched==" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    if (!TextUtils.isEmpty(address)) {
                        // The coordinates come from the original query rather than from the
                        // result, so the saved row matches the key used by later database lookups.
                        double lat = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                        double lng = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                        LatLng latLng = new LatLng(lat, lng);
                        String city = regeocodeResult.getRegeocodeAddress().getDistrict();
                        String detail = regeocodeResult.getRegeocodeAddress().getBuilding();
                        try {

                            // When a township is present, the city becomes district plus township.
                            // The detail becomes the text after the township inside the formatted
                            // address; for example, splitting "DTownRoad" on "Town" yields "Road".
                            // If the split has no second part it throws, and the caught exception
                            // leaves detail as the building name.
                            if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getTownship())) {
                                city = regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getTownship();
                                if (!TextUtils.isEmpty(detail)) {
                                    detail = regeocodeResult.getRegeocodeAddress().getFormatAddress().split(regeocodeResult.getRegeocodeAddress().getTownship())[1];
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "地址解析失败");
                        }
                        saveLocationAddress(lat, lng, address, city, detail);
                        locationChangeCallback.onLocateSuccess(latLng, address);
                        return;
                    } else {
                        address = JCApplication.getContext().getResources().getString(R.string.no_result);
                        error = address;
                    }
                } else {
                    error = JCApplication.getContext().getResources().getString(R.string.no_result);
                }
            } else if (rCode == 27) {
                error = JCApplication.getContext().getResources().getString(R.string.no_result);
            } else if (rCode == 32) {
                error = JCApplication.getContext().getResources().getString(R.string.no_result);
            } else {
                error = JCApplication.getContext().getResources().getString(R.string.no_result);
            }
            locationChangeCallback.onLocateFailed(error);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

        }
    };

    /**
     * Skips blank addresses and inserts only when no row exists for these exact coordinates, so an
     * existing row is never overwritten. The zone field is not set here.
     */
    public void saveLocationAddress(double latitude, double longitude, String address, String city, String detail) {
        try {
            if (TextUtils.isEmpty(address)) {
                return;
            }
            MagicLog.e("=====lat:" + latitude);
            MagicLog.e("=====lng:" + longitude);
            AddressEntity addressEntity = DbManager.getInstance().getAddressEntity(latitude, longitude);
            if (addressEntity == null) {
                addressEntity = new AddressEntity();
                addressEntity.setLatitude(latitude);
                addressEntity.setLongitude(longitude);
                addressEntity.setAddress(address);
                addressEntity.setCity(city);
                addressEntity.setDetail(detail);
                DbManager.getInstance().saveAddressEntity(addressEntity);
                MagicLog.e("保存地址：" + address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上次定位时间为空或无法转换时清空并返回true
     *
     * @return
     */
    private boolean isSameLocation() {
        try {
            if (lastLocationTime == null) {
                return false;
            }
            Logger.d("上次定位时间：" + lastLocationTime + "本次定位时间：转换后的时间" + DateConversion.TimeChange(DateConversion.Date2String(""), null));
            String oldTime = DateConversion.TimeChange(DateConversion.Date2String(lastLocationTime), null);
            if (lastLocationTime.equals("") || oldTime.equals("")) {
                lastLocationTime = "";
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    CountDownTimer LocationCountDownTimer;

    /**
     * 取消定位倒计时
     */
    private void cancelLocationCountDownTimer() {
        // A timer that was never created is skipped.
        try {
            if (LocationCountDownTimer != null) {
                LocationCountDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除定位图标动画
     */
    private void clearAnimation() {
        try {
            ivLocation.clearAnimation();
            ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.index_location));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the blocking Geocoder lookup on the io scheduler and delivers on the main thread. It
     * always emits exactly once, so the callback always gets onLocateSuccess, with the no_result
     * text when the lookup fails or returns no addresses.
     */
    private void parseLocationUseGoogle(final Location location) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) {
                        try {
                            //逆地理编码，获取地址详细信息(获取详细地址和坐标)
                            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                            List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            Logger.d("getAddress==" + addressList.get(0).toString());
                            mAddress = addressList.get(0).getAddressLine(0);
                            if (!TextUtils.isEmpty(mAddress) && !mAddress.equals("null")) {
                                String city = addressList.get(0).getLocality();
                                String detail = addressList.get(0).getSubLocality();
                                String district = addressList.get(0).getSubThoroughfare();
                                try {
                                    if (!TextUtils.isEmpty(detail)) {
                                        // The district becomes the part of the full address after
                                        // the sub-locality, or after the locality when there is no
                                        // sub-locality; a split with no second part throws and
                                        // skips the save.
                                        district = mAddress.split(detail)[1];
                                    } else if (!TextUtils.isEmpty(city)) {
                                        district = mAddress.split(city)[1];
                                    }
                                    saveLocationAddress(location.getLatitude(), location.getLongitude(), mAddress, detail, district);
                                } catch (Exception ex) {
                                    Log.e(TAG, "地址解析失败");
                                }
                            } else {
                                mAddress = getResources().getString(R.string.no_result);
                            }
                        } catch (Exception exception) {
                            Logger.w("定位失败：" + exception.toString());
                            mAddress = JCApplication.getContext().getResources().getString(R.string.no_result);
                        }
                        // The emitted value is a placeholder; the address itself travels through
                        // mAddress.
                        e.onNext("");
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JCObserver<String>() {
                    @Override
                    public void next(String s) {
                        locationChangeCallback.onLocateSuccess(new LatLng(location.getLatitude(), location.getLongitude()), mAddress);
                    }
                });
    }

    /**
     * Must be set before startLocation and before edit-mode taps, since several paths call it
     * without a null check.
     */
    public void setLocationChangeCallback(LocationChangeCallback callback) {
        this.locationChangeCallback = callback;
    }

    /**
     * Sets the point that createCircleFence and the babyInfo observer draw at, without redrawing
     * anything.
     */
    public void setCenterLatLng(LatLng latLng) {
        this.centerLatLng = latLng;
    }

    public LatLng getCenterLatLng() {
        return this.centerLatLng;
    }

    /**
     * AMapUtils returns the straight-line distance in meters as a float; the cast drops the
     * fraction, so 1234.9 becomes 1234.
     */
    public int calculateLineDistance(LatLng latLng1, LatLng latLng2) {
        int distance = (int) AMapUtils.calculateLineDistance(latLng1, latLng2);
        Logger.d("latLng01" + latLng1 + ",latLng02 " + latLng2 + " 距离 = " + distance);
        return distance;
    }

    /**
     * Picks a zoom from the distance and animates to the plain average of the two coordinates. For
     * example, 1500 m falls under 2000 and gives zoom 14, while anything under 500 m gives 18.
     */
    private void zoomDynamic(LatLng latLng1, LatLng latLng2) {
        try {
            int distance = calculateLineDistance(latLng1, latLng2);
            float zoom = 18;
            if (distance < 100) {
                zoom = 18;
            } else if (distance < 500) {
                zoom = 18;
            } else if (distance < 2000) {
                zoom = 14;
            } else if (distance < 10000) {
                zoom = 12;
            } else if (distance < 50000) {
                zoom = 10;
            } else if (distance < 500000) {
                zoom = 7;
            } else if (distance < 2000000) {
                zoom = 5;
            } else {
                zoom = 3;
            }
            animateCam((latLng1.latitude + latLng2.latitude) / 2, (latLng1.longitude + latLng2.longitude) / 2, zoom, 0, 0, 1000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
