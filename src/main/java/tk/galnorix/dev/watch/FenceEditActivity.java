/*
 * Creates a circular fence around the watch's last cached location. initMap centres the map
 * fragment there, adds a watch marker and a circle, and fills tvAddress when the fragment reports
 * an address. Save opens EditFenceDialog, and its confirm calls save. save posts fenceShape 1 with
 * the fragment's centre as the only point and a radius of 200, then returns to FenceActivity on
 * success.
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
import tk.galnorix.dev.view.EditFenceDialog;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcFenceEditBinding;

@Deprecated
public class FenceEditActivity extends DevBaseActivity {
    private AcFenceEditBinding binding;
    /**
     * Starts empty, so the first dialog gets no prefilled bean; it is set from the dialog's name
     * on each save.
     */
    private String fenceName = "";
    private MapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcFenceEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.ivLeft.setOnClickListener(this);
        binding.tvTitle.setText(R.string.electronic_fence);
        binding.btnSave.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        // The map is set up from initView here, after the click listeners.
        initMap();
    }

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
                        // An empty address leaves the existing text in tvAddress.
                        if (!TextUtils.isEmpty(address))
                            binding.tvAddress.setText(address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLocateFailed(String msg) {

                }
            });
            // With no cached location there is no marker or circle, but saving can still go ahead
            // if the fragment has a centre.
            if (AppCache.lastLocationBean != null) {
                Logger.e("地址不为空");
                // A coordinate that fails to parse throws before anything is drawn and is caught
                // below.
                double lat = Double.parseDouble(AppCache.lastLocationBean.getLat());
                double lng = Double.parseDouble(AppCache.lastLocationBean.getLng());
                mapFragment.addMarker(lat, lng, R.drawable.location_watch, true, true);
                mapFragment.createCircleFence();
                mapFragment.switchDataToAddress(lat, lng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            int id = v.getId();
            if (id == R.id.iv_left) {
                finish();
            } else if (id == R.id.btn_cancel) {
                // Cancel clears the map overlays but keeps this screen open.
                mapFragment.clear();
            } else if (id == R.id.btn_save) {
                showTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTips() {
        // Without a centre there is nothing to build a circle from, so Save does nothing and shows
        // no message.
        if (mapFragment.getCenterLatLng() == null)
            return;
        FenceBean fenceBean = null;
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
                fenceName = name;
                save(name, status, inStatus, outStatus);
            }
        });
    }

    private void save(String content, boolean status, boolean inStatus, boolean outStatus) {
        // The loading dialog opens before the request is built and is closed in both callbacks.
        LoadDataDialog.getInstance().showDialog(this);
        List<FenceBean.TimeRegion> list = new ArrayList<>();
        list.add(new FenceBean.TimeRegion());
        // The same Gson-serialised single default TimeRegion string is sent for both entry and
        // exit.
        String time = new Gson().toJson(list);
        JSONObject params = new JSONObject();
        // Shape 1 is sent with one centre point plus radius, unlike the drawn polygon, which is
        // sent with shape 2 and several points.
        params.put("fenceShape", 1);
        params.put("name", content);
        params.put("inStatus", inStatus);
        params.put("inPeriod", new int[]{1, 2, 3, 4, 5, 6, 7});
        params.put("inTimeRegion", time);
        params.put("outStatus", outStatus);
        params.put("outPeriod", new int[]{1, 2, 3, 4, 5, 6, 7});
        params.put("outTimeRegion", time);
        // The centre is read again at confirm time, so it reflects the map as it stands then.
        FenceBean.LatLng latLng = new FenceBean.LatLng(mapFragment.getCenterLatLng());
        List<FenceBean.LatLng> latLngList = new ArrayList<>();
        latLngList.add(latLng);
        JSONObject data = new JSONObject();
        // The one-point list is passed through a temporary object and read back with getString, so
        // points is sent as a string.
        data.put("data", latLngList);
        params.put("points", data.getString("data"));
        params.put("radius", 200);
        params.put("status", status);
        MagicNet.getInstance().getAppService().saveFence(MyRequestBodyCreator.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            ToastUtil.showToast(R.string.save_suc);
                            Intent intent = new Intent(FenceEditActivity.this, FenceActivity.class);
                            // CLEAR_TOP returns to an existing FenceActivity and removes the
                            // screens above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(e);
                    }
                });
    }

}
