/*
 * Lets the user set the home location used for a circular home fence. Editing starts from the
 * cached home address and coordinates, or from the watch's last location when no home address is
 * cached. Each successful locate from the map replaces the pending address and coordinates. Saving
 * writes them into the shared baby info cache, uploads the whole object, and restores the old
 * values if the upload fails.
 */
package tk.galnorix.dev.watch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.pellara.commonlib.net.service.MyRequestBodyCreator;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Response;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.base.MapFragment;
import tk.galnorix.dev.rxnet.BaseResponse;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.RxSubscribe;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcHomeAddressBinding;

public class HomeAddressActivity extends DevBaseActivity {

    AcHomeAddressBinding binding;
    /**
     * These hold the pending home location. Initialisation sets them, and every successful locate
     * from the map overwrites them.
     */
    private String mAddress;
    private LatLng mLatLng;
    private MapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcHomeAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void initView() {
        try {
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.homeinfo);
            findViewById(R.id.iv_left).setOnClickListener(v -> finish());
            binding.btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
            mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.commit();
            Bundle bundle = new Bundle();
            // The argument asks the map fragment to let the user move the point.
            bundle.putBoolean("isEditLatLng", true);
            mapFragment.setArguments(bundle);
            mapFragment.setFenceType(MapFragment.fenceTypeHome);
            mapFragment.setLocationChangeCallback(new MapFragment.LocationChangeCallback() {
                @Override
                public void onLocateSuccess(LatLng latLng, String address) {
                    mLatLng = latLng;
                    mAddress = address;
                    binding.tvAddress.setText(address);
                }

                @Override
                public void onLocateFailed(String errorMsg) {
                }
            });
            mAddress = AppCache.babyInfo.homeInfo;
            String lat = AppCache.babyInfo.familyLat;
            String lng = AppCache.babyInfo.familyLng;
            // With no cached home address, the watch's last location is used, and its address is
            // requested. The reply arrives in onLocateSuccess and fills the text.
            if (TextUtils.isEmpty(mAddress)) {
                lat = AppCache.lastLocationBean.getLat();
                lng = AppCache.lastLocationBean.getLng();
                // A null or non-numeric coordinate string makes parseDouble throw. The outer catch
                // then skips the rest of this setup.
                mLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                mapFragment.switchDataToAddress(Double.parseDouble(lat), Double.parseDouble(lng));
            } else {
                mLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            }
            binding.tvAddress.setText(mAddress);
            // In the no-address branch, lat was reassigned to the watch's last latitude, so the
            // fence is then centred on the watch.
            if (!TextUtils.isEmpty(lat)) {
                //绘制圆圈并且添加图钉
                mapFragment.setCenterLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                mapFragment.setFenceType(MapFragment.fenceTypeHome);
                mapFragment.createCircleFence();
            } else { //无围栏、绘制手表在地图中的位置
                if (AppCache.lastLocationBean != null) {
                    //手表最后定位的位置
                    double dlat = Double.parseDouble(AppCache.lastLocationBean.getLat());
                    double dlng = Double.parseDouble(AppCache.lastLocationBean.getLng());
                    //更新手表最后定位的marker
                    mapFragment.addMarker(dlat, dlng, R.drawable.location_watch, true, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
    }

    private void save() {
        // Without coordinates, an empty address shows an error and keeps the screen open. A
        // non-empty address closes it without uploading.
        if (null == mLatLng) {
            if (TextUtils.isEmpty(mAddress)) {
                ToastUtil.showToast(R.string.select_right_location);
                return;
            }
            finish();
            return;
        }
        try {
            // The cache is updated before the request; the previous values are put back if the
            // upload fails.
            final String oldHomeInfo = AppCache.babyInfo.homeInfo;
            final String oldFamilyLat = AppCache.babyInfo.familyLat;
            final String oldFamilyLng = AppCache.babyInfo.familyLng;
            AppCache.babyInfo.homeInfo = mAddress;
            AppCache.babyInfo.familyLat = String.valueOf(mLatLng.latitude);
            AppCache.babyInfo.familyLng = String.valueOf(mLatLng.longitude);
            // The whole cached baby info object is serialised, so its other fields are sent as
            // they are cached.
            JSONObject params = (JSONObject) JSONObject.toJSON(AppCache.babyInfo);
            MagicNet.getInstance().getAppService().updateBabyInfo(MyRequestBodyCreator.create(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscribe<BaseResponse>() {

                        @Override
                        protected Response _onNext(BaseResponse baseResponse) throws IOException {
                            // Only code "0" shows success and closes the screen. Any other code
                            // leaves it open without a message and puts the previous values back,
                            // and a non-numeric code throws.
                            if (Integer.parseInt(baseResponse.getCode()) == 0) {
                                ToastUtil.showToast(R.string.save_suc);
                                HomeAddressActivity.this.finish();
                            } else {
                                AppCache.babyInfo.homeInfo = oldHomeInfo;
                                AppCache.babyInfo.familyLat = oldFamilyLat;
                                AppCache.babyInfo.familyLng = oldFamilyLng;
                            }
                            return null;
                        }

                        @Override
                        protected void _onError(String message) {
                            AppCache.babyInfo.homeInfo = oldHomeInfo;
                            AppCache.babyInfo.familyLat = oldFamilyLat;
                            AppCache.babyInfo.familyLng = oldFamilyLng;
                            Toast.makeText(HomeAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
