/*
 * Shows a bound watch's last cached position on an AMap MapView as an avatar pin plus an address
 * bubble. The fragment forwards its onViewCreated, onResume, onPause and onDestroy calls to the
 * map view. initView configures the map, then builds the pin from the device record's avatar and
 * again from the avatar in the server's baby data, so the pin can be drawn twice. mergeWatchBitmap
 * passes the merged bitmap to its observer through the shared mWatchMergeBitmap field and emits
 * only an empty signal. The observer then reads the cached location from DbManager and places or
 * clears the markers on the main thread.
 */
package tk.galnorix.dev.locate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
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
import tk.galnorix.watch.databinding.FragmentGaodeMapBinding;

//高德地图片段
public class GaoDeMapFragment extends DevBaseFragment {
    private FragmentGaodeMapBinding binding;
    /**
     * Set in initView from the map view, and every marker and camera method here uses it, so none
     * of them may run before initView.
     */
    private AMap mAMap;
    //手表标记
    private Marker mWatchMarker;
    //地址气泡标记
    private Marker mBubbleMarker;
    /**
     * Reused by addWatchMarker for each new watch marker, while addBubble builds its own local
     * options.
     */
    private MarkerOptions markerOption;
    //合并的头像,头像加地图标记的图标
    private Bitmap mWatchMergeBitmap;
    //手表ImeI
    private String imei = "";
    /**
     * Captured in onAttach and used for Glide and for inflating the bubble layout, so those calls
     * need the fragment to be attached.
     */
    private Context mContext;

    /**
     * Stores the watch imei in the arguments Bundle under "imei", which onViewCreated reads back.
     */
    public static GaoDeMapFragment getInstance(String imei) {
        GaoDeMapFragment fragment = new GaoDeMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGaodeMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.gaoDeMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gaoDeMap.onPause();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before initView calls getMap on
        // it.
        binding.gaoDeMap.onCreate(savedInstanceState);
        // The imei is read before super.onViewCreated, so it is already set for any setup the base
        // class runs there; without arguments it stays "".
        if (getArguments() != null) {
            imei = getArguments().getString("imei");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        mAMap = binding.gaoDeMap.getMap();
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // Starts at zoom 18, the same level animateCenter uses when it later flies to the watch.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        mAMap.setMyLocationEnabled(false);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        // The dark theme switches AMap to its night map type, and other themes keep the default
        // type.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            mAMap.setMapType(AMap.MAP_TYPE_NIGHT);
        }

        // With no device record the avatar merge is skipped and getBabyInfo returns at once, so no
        // marker is ever drawn.
        BoundDeviceEntity device = DbManager.getInstance().getDeviceByImei(imei);
        if (device != null) {
            mergeWatchBitmap(device.getBabyHead());
        }
        getBabyInfo(device);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception thrown by the map view's destroy is printed and swallowed.
        try {
            binding.gaoDeMap.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the Glide request inside Observable.create on an io thread and merges the avatar onto
     * the ic_mark1 pin image. Both the success and the failure callbacks store the result in
     * mWatchMergeBitmap before emitting, and the emitted empty string carries no data. observeOn
     * moves next() onto the main thread, where the markers are drawn. Returning false from each
     * callback lets Glide still deliver the result to the submitted future as usual.
     */
    private void mergeWatchBitmap(String avatarUrl) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> Glide.with(mContext).asBitmap()
                        .load(avatarUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                try {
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
                                    // The loaded bitmap has already been circle-cropped by the
                                    // request, so it is merged as is.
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
                        .submit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JCObserver<String>() {
                    @Override
                    public void next(String s) {
                        // The location comes from the local cache keyed by imei, not from the
                        // network; a missing record or an empty latitude only clears the watch
                        // pin.
                        LastLocationBean lastLocationBean = DbManager.getInstance().getWatchLocationByImei(imei);
                        if (lastLocationBean == null || NormalUtil.isEmpty(lastLocationBean.getLat())) {
                            MagicLog.e("====无缓存,无位置信息");
                            clearWatchMarker();
                        } else {
                            MagicLog.e("====有缓存：" + lastLocationBean.getDetailAddress());
                            // Latitude and longitude are stored as strings and parsed with
                            // Double.parseDouble. Nothing is drawn until a merged bitmap exists,
                            // and the bubble is added before the pin.
                            if (mWatchMergeBitmap != null) {
                                addBubble(Double.parseDouble(lastLocationBean.getLat()), Double.parseDouble(lastLocationBean.getLng()), lastLocationBean.getDetailAddress());
                                addWatchMarker(Double.parseDouble(lastLocationBean.getLat()), Double.parseDouble(lastLocationBean.getLng()), mWatchMergeBitmap);
                            }
                        }
                    }
                });
    }

    /**
     * Draws the address bubble 0.00056° of latitude (about 62 m) north of the watch so it sits
     * above the pin. Only the latest bubble is kept; clearWatchMarker leaves it on the map.
     */
    public void addBubble(double lat, double lng, String address) {
        LatLng latLng = new LatLng(lat += 0.00056, lng);
        MarkerOptions markerOption = new MarkerOptions();
        // The bubble layout is inflated with no parent and its tv_address is filled in; fromView
        // then renders that view into the marker icon.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_map_bubble, null, false);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        tvAddress.setText(address);
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        markerOption.position(latLng);
        if (mBubbleMarker != null) {
            mBubbleMarker.remove();
        }
        Marker marker = mAMap.addMarker(markerOption);
        mBubbleMarker = marker;
        marker.showInfoWindow();
    }

    /**
     * 添加手表标记
     */
    public void addWatchMarker(double lat, double lng, Bitmap bitmap) {
        // Any exception while placing the pin is printed and swallowed; if the old marker was
        // already removed, the map is left without a watch pin.
        try {
            if (mWatchMarker != null)
                mWatchMarker.remove();

            LatLng latLng = new LatLng(lat, lng);
            // The camera animation starts before the new marker is added, and both use the same
            // coordinates.
            animateCenter(lat, lng);

            markerOption = new MarkerOptions();
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            // The marker is added without a position and then moved to latLng with setPosition; it
            // is draggable.
            mWatchMarker = mAMap.addMarker(markerOption);
            mWatchMarker.setPosition(latLng);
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
        // Flies to the point at zoom 18 with tilt 0 and bearing 0 over 1000 ms, with no completion
        // callback.
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 18, 0, 0)), 1000, null);
    }

    /**
     * 设置地图类型
     *
     * @param ifSatellite 是否需要卫星地图,否则为标准地图
     */
    public void setMapTypeToSatellite(boolean ifSatellite) {
        if (ifSatellite) {
            mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        } else {
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Sends the device's token as a Bearer header. The "data" member of the JSON reply is parsed
     * by Gson into BabyInfo, and its avatar URL starts mergeWatchBitmap again, replacing the pin
     * built from the device record.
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
                        // The subscription is added to the base class's mDisposable when that
                        // field is set, keeping it with the fragment's other disposables.
                        super.onSubscribe(d);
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
