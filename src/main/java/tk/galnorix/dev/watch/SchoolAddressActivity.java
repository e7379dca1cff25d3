/*
 * Lets the user choose a school location on a map and saves it into the child's profile on the
 * server. initView links MapFragment so each successful locate updates mLatLng, mAddress and the
 * address text. It seeds those values from the school fields of AppCache.babyInfo, or from
 * AppCache.lastLocationBean when no school address is stored. save posts the whole babyInfo with
 * the new school values. The in-memory AppCache.babyInfo takes those values only when the response
 * code is 0.
 */
package tk.galnorix.dev.watch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import tk.galnorix.watch.databinding.AcSchoolAddressBinding;

public class SchoolAddressActivity extends DevBaseActivity {
    private AcSchoolAddressBinding binding;
    /**
     * The point and address text that save sends. They are seeded in initView and replaced on each
     * locate callback from the map.
     */
    private LatLng mLatLng;
    private String mAddress;
    private MapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSchoolAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void initView() {
        // All setup shares one try block. An exception, such as Double.parseDouble on an empty or
        // null coordinate, stops the rest of setup and is only logged.
        try {
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.school);
            findViewById(R.id.iv_left).setOnClickListener(v -> {
                finish();
            });
            binding.btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View o) {
                    save();
                }
            });
            mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            getSupportFragmentManager().beginTransaction().commit();
            Bundle bundle = new Bundle();
            // Marks the map as editable for picking a point.
            bundle.putBoolean("isEditLatLng", true);
            mapFragment.setArguments(bundle);
            mapFragment.setFenceType(MapFragment.fenceTypeScholl);
            // Only successful locates change the saved point; a failed locate leaves the previous
            // values untouched.
            mapFragment.setLocationChangeCallback(new MapFragment.LocationChangeCallback() {
                @Override
                public void onLocateSuccess(LatLng latLng, String address) {
                    mLatLng = latLng;
                    mAddress = address;
                    binding.tvAddress.setText(address);
                }

                @Override
                public void onLocateFailed(String failue) {

                }
            });
            mAddress = AppCache.babyInfo.schoolInfo;
            String schoolLat = AppCache.babyInfo.schoolLat;
            String schoolLng = AppCache.babyInfo.schoolLng;


            // When no school address is stored, the last known location supplies the point.
            // schoolLat and schoolLng are overwritten with it, so the centring step below uses
            // that point too.
            if (TextUtils.isEmpty(mAddress)) {
                schoolLat = AppCache.lastLocationBean.getLat();
                schoolLng = AppCache.lastLocationBean.getLng();
                mLatLng = new LatLng(Double.parseDouble(schoolLat), Double.parseDouble(schoolLng));
                mapFragment.switchDataToAddress(Double.parseDouble(schoolLat), Double.parseDouble(schoolLng));
            } else {
                // With an address stored, the stored coordinate strings are parsed. If they are
                // empty, parsing throws and the catch ends setup.
                mLatLng = new LatLng(Double.parseDouble(schoolLat), Double.parseDouble(schoolLng));
            }
            binding.tvAddress.setText(mAddress);

            // A non-empty latitude centres the map there and draws the school circle fence.
            if (!TextUtils.isEmpty(schoolLat)) {
                mapFragment.setCenterLatLng(new LatLng(Double.parseDouble(schoolLat), Double.parseDouble(schoolLng)));
                mapFragment.setFenceType(MapFragment.fenceTypeScholl);
                mapFragment.createCircleFence();
            } else if (AppCache.lastLocationBean != null) {
                double lat = Double.parseDouble(AppCache.lastLocationBean.getLat());
                double lng = Double.parseDouble(AppCache.lastLocationBean.getLng());
                mapFragment.addMarker(lat, lng, R.drawable.ic_locate, true, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 保存
     */
    private void save() {
        // With no chosen point, the user is warned when there is also no address. If an address
        // exists, the screen closes without sending anything.
        if (mLatLng == null) {
            if (TextUtils.isEmpty(mAddress)) {
                ToastUtil.showToast(R.string.select_right_location);
                return;
            } else {
                finish();
                return;
            }
        }
        try {
            String schoolInfo = mAddress;
            // Coordinates are stored as decimal strings from String.valueOf, for example 22.5431
            // becomes "22.5431".
            String schoolLat = String.valueOf(mLatLng.latitude);
            String schoolLng = String.valueOf(mLatLng.longitude);
            String oldInfo = AppCache.babyInfo.schoolInfo;
            String oldLat = AppCache.babyInfo.schoolLat;
            String oldLng = AppCache.babyInfo.schoolLng;
            // AppCache.babyInfo holds the new values only while the request body is built; they
            // are kept in memory only after the server accepts them.
            AppCache.babyInfo.schoolInfo = schoolInfo;
            AppCache.babyInfo.schoolLat = schoolLat;
            AppCache.babyInfo.schoolLng = schoolLng;
            // fastjson serializes the whole babyInfo, so the request sends every profile field
            // along with the new school values.
            JSONObject json = (JSONObject) JSONObject.toJSON(AppCache.babyInfo);
            AppCache.babyInfo.schoolInfo = oldInfo;
            AppCache.babyInfo.schoolLat = oldLat;
            AppCache.babyInfo.schoolLng = oldLng;
            MagicNet.getInstance().getAppService().updateBabyInfo(MyRequestBodyCreator.create(json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscribe<BaseResponse>() {
                        @Override
                        protected Response _onNext(BaseResponse baseResponse) throws IOException {
                            // The code string is parsed as an integer, and only 0 counts as
                            // accepted. Any other code shows nothing and keeps the screen open.
                            if (Integer.parseInt(baseResponse.getCode()) == 0) {
                                AppCache.babyInfo.schoolInfo = schoolInfo;
                                AppCache.babyInfo.schoolLat = schoolLat;
                                AppCache.babyInfo.schoolLng = schoolLng;
                                ToastUtil.showToast(R.string.save_suc);
                                finish();
                            }
                            return null;
                        }

                        @Override
                        protected void _onError(String message) {
                            // Error toasts appear only for non-empty messages.
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(SchoolAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
