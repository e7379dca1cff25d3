/*
 * Lets the user draw a fence outline on a map and submit it as a polygon fence. switchStatus swaps
 * between a first step that shows only the map and a second step that overlays the drawing view
 * cv. On each draw event, the cv points are turned into coordinates using the map's current
 * bottom-left and top-right corners. One point moves the watch marker, and several points place a
 * marker at their mean position. Saving runs showTips, then EditFenceDialog, then save, which
 * posts the fence and returns to FenceActivity on success.
 */
package tk.galnorix.dev.watch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pellara.commonlib.net.service.MyRequestBodyCreator;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.base.MapFragment;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.CustomView;
import tk.galnorix.dev.view.EditFenceDialog;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcFenceDefineBinding;

public class FenceDefineActivity extends DevBaseActivity {
    AcFenceDefineBinding binding;
    String fenceName;
    /**
     * Watch position, set from AppCache in initMap and replaced when a single point is drawn.
     */
    double watchLat,watchLng;
    MapFragment mapFragment;
    boolean mapType=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcFenceDefineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initMap();
    }

    /**
     * Wrapped in one try so a failing parse of the cached coordinates, or a missing or mistyped
     * map fragment, is only logged and the screen still opens.
     */
    private void initMap() {
        try {
            mapFragment = (MapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            getSupportFragmentManager()
                    .beginTransaction()
                    .commit();
            Bundle args = new Bundle();
            args.putBoolean("isEditLatLng",false);
            mapFragment.setArguments(args);
            mapFragment.animateCenter();
            mapFragment.setLocationChangeCallback(new MapFragment.LocationChangeCallback() {
                @Override
                public void onLocateSuccess(LatLng latLng, String address) {
                    try {
                        Logger.e("地址解析成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLocateFailed(String msg) {

                }
            });
            // With a cached last location, the map starts on the watch; otherwise it keeps
            // whatever animateCenter chose.
            if (AppCache.lastLocationBean != null) {
                watchLat=Double.parseDouble(AppCache.lastLocationBean.getLat());
                watchLng=Double.parseDouble(AppCache.lastLocationBean.getLng());
                createCircleFence(watchLat,watchLng);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.iv_left) {
                finish();
            } else if (id == R.id.btn_next) {
                // Enters the drawing step, showing cv over the map.
                switchStatus(true);
            } else if (id == R.id.btn_clear) {
                // Removes the drawn points from cv only; markers already put on the map stay.
                binding.cv.clear();
            } else if (id == R.id.btn_save) {
                showTips();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Starts in step one, so cv is hidden until btn_next is pressed.
        switchStatus(false);
        binding.ivLeft.setOnClickListener(this);
        binding.tvTitle.setText(R.string.electronic_fence);//设置标题
        binding.btnNext.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.cv.setOnDrawListener(new CustomView.OnDrawListener() {
            @Override
            public void onDraw(int touchDown, List<CustomView.Point> pointList) {
                // touchDown 1 converts the drawing to coordinates and 2 clears the map; any other
                // value only logs the zoom.
                if (touchDown == 1) {
                    // The screen points are mapped against the visible map bounds, so the same
                    // drawing gives different coordinates at another zoom or position.
                    LatLng lngLB = mapFragment.getLeftBottom();
                    LatLng lngRT = mapFragment.getRightTop();
                    FenceBean.LatLng latLngLB = new FenceBean.LatLng(lngLB);
                    FenceBean.LatLng latLngRT = new FenceBean.LatLng(lngRT);
                    List<FenceBean.LatLng> latLngList = binding.cv.getLatLngList(latLngLB,latLngRT);
                    // A single point is treated as a new watch position and not as a fence vertex.
                    if (pointList.size() == 1) {
                        watchLat = latLngList.get(0).lat;//手表经纬度
                        watchLng = latLngList.get(0).lng;//手表经纬度
                        createCircleFence(watchLat,watchLng);
                        // The point is read before clear() empties the list, then added back so cv
                        // keeps just that one point.
                        CustomView.Point point = binding.cv.getPointList().get(0);
                        binding.cv.clear();
                        binding.cv.getPointList().add(point);
                    } else {
                        // Marker goes at the plain mean of the vertices, e.g. (10, 20) and (12,
                        // 22) give (11, 21).
                        double lat = 0, lng = 0;
                        for (FenceBean.LatLng latLng : latLngList) {
                            lat += latLng.lat;
                            lng += latLng.lng;
                        }
                        lat = lat / latLngList.size();
                        lng = lng / latLngList.size();
                        mapFragment.addWatchMarker(lat, lng);
                        mapFragment.switchDataToAddress(lat, lng);
                    }
                } else if (touchDown == 2) {
                    mapFragment.clear();
                }
                Logger.e("地图缩放等级：" + mapFragment.getZoom());
            }
        });
    }

    private void switchStatus(boolean isEdit) {
        if (isEdit) {
            binding.cv.setVisibility(View.VISIBLE);
            binding.llStep1.setVisibility(View.GONE);
            binding.llStep2.setVisibility(View.VISIBLE);
        } else {
            binding.cv.setVisibility(View.GONE);
            binding.llStep1.setVisibility(View.VISIBLE);
            binding.llStep2.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the watch marker at the coordinates, stores them as the fragment's centre, animates the
     * camera there and hands them to switchDataToAddress.
     */
    private void createCircleFence(double watchLat, double watchLng) {
        Logger.e("地址不为空");
        mapFragment.addWatchMarker(watchLat, watchLng);
        mapFragment.setCenterLatLng(new LatLng(watchLat, watchLng));
        mapFragment.animateCam(watchLat, watchLng, 18, 0, 0, 1000, null);
        mapFragment.switchDataToAddress(watchLat, watchLng);
    }

    public void showTips() {
        // The drawing is converted again here against the bounds at the moment Save is pressed.
        LatLng lngLB = mapFragment.getLeftBottom();
        LatLng lngRT = mapFragment.getRightTop();
        FenceBean.LatLng latLngLB = new FenceBean.LatLng(lngLB);
        FenceBean.LatLng latLngRT = new FenceBean.LatLng(lngRT);
        List<FenceBean.LatLng> latLngList = binding.cv.getLatLngList(latLngLB,latLngRT);
        // A polygon needs at least two converted points; otherwise only a toast appears and no
        // dialog opens.
        if (latLngList.size() == 0 || latLngList.size() == 1) {
            ToastUtil.showToast(R.string.electronic_fence_tips);
            return;
        }
        mapFragment.getCenterLatLng();
        FenceBean fenceBean = null;
        // The dialog gets a prefilled bean only after a name was entered once before; on the first
        // save it receives null.
        if (!TextUtils.isEmpty(fenceName)) {
            fenceBean = new FenceBean();
            fenceBean.name = fenceName;
            fenceBean.status = true;
            fenceBean.inStatus = true;
            fenceBean.outStatus = true;
        }
        EditFenceDialog.showFenceDialog(this, fenceBean, new EditFenceDialog.OnClickListener() {
            @Override
            public void onDelClick() {

            }

            @Override
            public void onSaveClick(String name, boolean status, boolean inStatus, boolean outStatus) {
                // The name is kept before saving so that, if the request fails, reopening the
                // dialog shows it again.
                fenceName = name;
                save(name, status, inStatus, outStatus);
            }
        });
    }

    /**
     * Builds the request from the dialog values and the current drawing, then posts it through
     * saveFence.
     */
    private void save(String content, boolean status, boolean inStatus, boolean outStatus) {
        // One default TimeRegion is serialised with Gson into a JSON string that is used for both
        // inTimeRegion and outTimeRegion.
        List<FenceBean.TimeRegion> list = new ArrayList<>();
        list.add(new FenceBean.TimeRegion());
        String time = new Gson().toJson(list);
        JSONObject params = new JSONObject();
        params.put("name", content);
        params.put("inStatus", inStatus);
        // inPeriod and outPeriod both hold every value from 1 to 7.
        params.put("inPeriod", new int[]{1, 2, 3, 4, 5, 6, 7});
        params.put("inTimeRegion", time);
        params.put("outStatus", outStatus);
        params.put("outPeriod", new int[]{1, 2, 3, 4, 5, 6, 7});
        params.put("outTimeRegion", time);
        JSONObject data = new JSONObject();
        // Points are converted a third time with the bounds current when the dialog is confirmed.
        LatLng lngLB = mapFragment.getLeftBottom();
        LatLng lngRT = mapFragment.getRightTop();
        FenceBean.LatLng latLngLB = new FenceBean.LatLng(lngLB);
        FenceBean.LatLng latLngRT = new FenceBean.LatLng(lngRT);
        List<FenceBean.LatLng> latLngList = binding.cv.getLatLngList(latLngLB,latLngRT);
        // fenceShape and points are put only when there are at least two points; name, periods,
        // time regions and status are put in either case.
        if (latLngList.size() == 0 || latLngList.size() == 1) {
            ToastUtil.showToast(R.string.electronic_fence_tips);
        } else {
            params.put("fenceShape", 2);
            // The list goes into a temporary object and is read back with getString, so points is
            // sent as a string and not as a nested array.
            data.put("data", latLngList);
            params.put("points", data.getString("data"));
        }
        params.put("status", status);
        // The loading dialog is closed in both onSuccess and onFailed.
        LoadDataDialog.getInstance().showDialog(this);
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can touch views.
        MagicNet.getInstance().getAppService().saveFence(MyRequestBodyCreator.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            ToastUtil.showToast(R.string.save_suc);
                            Intent intent = new Intent(FenceDefineActivity.this, FenceActivity.class);
                            // CLEAR_TOP removes any activities above an existing FenceActivity,
                            // and finish() also closes this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        LoadDataDialog.getInstance().dismiss();
                        // The failure message from the observer is shown to the user as-is.
                        ToastUtil.showToast(e);
                    }
                });
    }
}
