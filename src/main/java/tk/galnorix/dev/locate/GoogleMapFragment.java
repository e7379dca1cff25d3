/*
 * Shows a bound watch's last cached position on a Google map, hosted in a child
 * SupportMapFragment, as an avatar pin and an address bubble. All setup waits for getMapAsync. The
 * ready callback stores mGoogleMap, applies the dark style, builds the pin from the device
 * record's avatar and then requests baby data whose avatar rebuilds the pin. addBubble,
 * addWatchMarker, animateCenter and scaleMap check mGoogleMap and do nothing before the map is
 * ready. Each avatar load is tracked in mAvatarDisposables, and disposing that container in
 * onDestroy cancels the pending Glide request.
 */
package tk.galnorix.dev.locate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.bean.BabyInfo;
import tk.galnorix.dev.bean.LastLocationBean;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.JCObserver;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.FragmentGoogleMapBinding;

public class GoogleMapFragment extends DevBaseFragment {
    private FragmentGoogleMapBinding binding;
    //谷歌地图
    private GoogleMap mGoogleMap;
    /**
     * The current pin, which addWatchMarker replaces and clearWatchMarker removes.
     */
    private Marker mWatchMarker;
    /**
     * The current address bubble, which addBubble removes before adding the next one.
     */
    private Marker mBubbleMarker;
    /**
     * Collects each avatar-loading subscription through doOnSubscribe. Disposing it runs each
     * emitter's cancellable, which cancels that load's Glide future.
     */
    private final CompositeDisposable mAvatarDisposables = new CompositeDisposable();
    //合并的头像,地图底图
    private Bitmap mWatchMergeBitmap;
    //手表ImeI
    private String imei = "";
    /**
     * The attached context, used by Glide, by the dark style loader and by bubble inflation.
     */
    private Context mContext;

    /**
     * Stores the imei in the arguments under "imei" for onViewCreated to read back.
     */
    public static GoogleMapFragment getInstance(String imei) {
        GoogleMapFragment fragment = new GoogleMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGoogleMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The imei is read before super.onViewCreated, so it is already set for any setup the base
        // class runs there; without arguments it stays "".
        if (getArguments() != null) {
            imei = getArguments().getString("imei");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        // The cast expects the layout to hold a SupportMapFragment with the id google_map.
        // getMapAsync calls back on the main thread once the map is ready, and all of the
        // following work waits for that callback.
        SupportMapFragment googleMapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.google_map);
        googleMapFragment.getMapAsync(googleMap -> {
            MagicLog.e("============googleMap mapReady");
            mGoogleMap = googleMap;
            if(MagicSPUtil.getThemeFlag()== JCConstant.THEME_DARK){
                // In the dark theme the raw style_json resource is loaded as the map style.
                mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext,R.raw.style_json));
            }

            // With no device record there is no merge, and getBabyInfo returns at once, so no
            // marker appears.
            BoundDeviceEntity device = DbManager.getInstance().getDeviceByImei(imei);
            if (device != null) {
                mergeWatchBitmap(device.getBabyHead());
            }
            getBabyInfo(device);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing the container before super.onDestroy cancels pending avatar loads and their
        // signals.
        mAvatarDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Loads the avatar with Glide's submit on an io thread, merges it onto the ic_mark1 pin image
     * into mWatchMergeBitmap and then emits an empty signal. observeOn moves next() to the main
     * thread, where the markers are drawn. setCancellable ties the Glide future to the
     * subscription, so disposing the subscription cancels the load. Returning false from each
     * listener callback lets Glide still deliver the result to the future.
     */
    private void mergeWatchBitmap(String url) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    FutureTarget<Bitmap> future = Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                try {
                                    // Skips the merge while the host activity is finishing. If the
                                    // fragment is detached, requireActivity throws and the catch
                                    // below swallows the exception, so nothing is emitted.
                                    if (requireActivity().isFinishing()) {
                                        return false;
                                    }
                                    // The default head is rounded by hand with toRoundBitmap,
                                    // because this decoded resource does not pass through the
                                    // request's circleCrop.
                                    Bitmap bitmap = NormalUtil.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baby_head_default));
                                    mWatchMergeBitmap = NormalUtil.mergeBitmapCenter(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mark1), bitmap);
                                    MagicLog.e("====merge over1");
                                    emitter.onNext("");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if (requireActivity().isFinishing()) {
                                        return false;
                                    }
                                    // The loaded bitmap has already been circle-cropped by the
                                    // request, so it is merged directly.
                                    mWatchMergeBitmap = NormalUtil.mergeBitmapCenter(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mark1), bitmap);
                                    MagicLog.e("====merge over2");
                                    emitter.onNext("");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                return false;
                            }
                        })
                        .circleCrop()
                        .error(R.drawable.baby_head_default)
                        .submit();
                    emitter.setCancellable(() -> future.cancel(true));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mAvatarDisposables::add)
                .subscribe(new JCObserver<String>() {
                    @Override
                    public void next(String s) {
                        // The location comes from the local cache keyed by imei, with latitude and
                        // longitude stored as strings for Double.parseDouble. With no record or an
                        // empty latitude, only the watch pin is cleared.
                        LastLocationBean lastLocationBean = DbManager.getInstance().getWatchLocationByImei(imei);
                        if (lastLocationBean == null || NormalUtil.isEmpty(lastLocationBean.getLat())) {
                            MagicLog.e("====无缓存,无位置信息");
                            clearWatchMarker();
                        } else {
                            MagicLog.e("====有缓存：" + lastLocationBean.getDetailAddress());
                            // Nothing is drawn until a merged bitmap exists. The bubble goes
                            // first, then the pin, which also moves the camera.
                            if (mWatchMergeBitmap != null) {
                                addBubble(Double.parseDouble(lastLocationBean.getLat()), Double.parseDouble(lastLocationBean.getLng()), lastLocationBean.getDetailAddress());
                                addWatchMarker(Double.parseDouble(lastLocationBean.getLat()), Double.parseDouble(lastLocationBean.getLng()), mWatchMergeBitmap);
                            }
                        }
                    }
                });
    }

    /**
     * 添加地址气泡
     */
    public void addBubble(double lat, double lng, String address) {
        try {
            if (mGoogleMap != null) {
                MarkerOptions markerOptions;
                View view = LayoutInflater.from(mContext).inflate(R.layout.video_map_bubble, null);
                TextView tvAddress = view.findViewById(R.id.tv_address);
                tvAddress.setText(address);
                // The view is measured at exactly 350 by 80 dp and laid out before drawing. An
                // unmeasured view reports zero size, and Bitmap.createBitmap rejects a zero width
                // or height.
                view.measure(View.MeasureSpec.makeMeasureSpec(NormalUtil.dpToPixel(350), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(NormalUtil.dpToPixel(80), View.MeasureSpec.EXACTLY));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                final Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                // 0.0008° of latitude is about 89 m north, lifting the bubble above the watch pin.
                // The previous bubble is removed before the new one is added; clearWatchMarker leaves it on the map.
                LatLng latLng = new LatLng(lat + 0.0008, lng);
                markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .infoWindowAnchor(0.5f, 0.5f);
                if (mBubbleMarker != null)
                    mBubbleMarker.remove();
                mBubbleMarker = mGoogleMap.addMarker(markerOptions);
            }
        } catch (Exception e) {
            // Any exception from inflating, drawing or adding the bubble is printed and swallowed.
            e.printStackTrace();
        }

    }

    /**
     * 添加手表标记
     */
    public void addWatchMarker(double lat, double lng, Bitmap bitmap) {
        try {
            if (mGoogleMap != null) {
                MarkerOptions markerOptions;
                LatLng latLng = new LatLng(lat, lng);
                if (mWatchMarker != null)
                    mWatchMarker.remove();

                // The camera starts moving to the point before the new pin is added.
                animateCenter(lat, lng);
                markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .infoWindowAnchor(0.5f, 0.5f);
                mWatchMarker = mGoogleMap.addMarker(markerOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除手表标记
     */
    public void clearWatchMarker() {
        if (mWatchMarker != null) {
            mWatchMarker.remove();
        }
    }

    /**
     * 地点动画移动
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void animateCenter(double lat, double lng) {
        if (mGoogleMap != null) {
            // Flies to the point at zoom 17 with tilt 0 and bearing 0 over 200 ms, with no
            // callback.
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 17, 0, 0)), 200, null);
        }
    }

    /**
     * 地图调整缩放等级
     *
     * @param ifZoomIn 放大地图还是缩小
     */
    public void scaleMap(boolean ifZoomIn) {
        // Each call moves one zoom level in or out, animated over 500 ms.
        if (mGoogleMap != null) {
            if (ifZoomIn) {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn(), 500, null);
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut(), 500, null);
            }
        }
    }

    /**
     * 设置地图类型
     *
     * @param ifSatellite 是否需要卫星地图,否则为标准地图
     */
    public void setMapTypeToSatellite(boolean ifSatellite) {
        // If this is called before the map is ready, mGoogleMap is null; the exception that
        // follows is caught and printed, and the map type is left unchanged.
        try {
            if (ifSatellite) {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the device's token as a Bearer header. Gson parses the reply's "data" member into
     * BabyInfo, and its avatar URL starts mergeWatchBitmap again, which adds a second tracked
     * load.
     */
    private void getBabyInfo(BoundDeviceEntity entity) {
        if (entity == null)
            return;

        AloneNet.getInstance().getAppService().getBabyData("Bearer " + entity.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // A reply without a "data" string throws a JSONException, which is
                            // printed, so the pin keeps the device record's avatar.
                            JSONObject object = new JSONObject(json);
                            BabyInfo info = new GsonBuilder().create().fromJson(object.getString("data"), BabyInfo.class);
                            mergeWatchBitmap(info.avatar);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the base class's mDisposable when that
                        // field is set. This is separate from mAvatarDisposables, which holds only
                        // the avatar loads.
                        if (mDisposable != null) {
                            mDisposable.add(d);
                        }
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

}
