/*
 * Shows one geofence passed in the fragment arguments under the key fence: its name, an address
 * looked up from its points, the child avatar, and buttons for the fence editor and a settings
 * dialog. initViewData fills the views from the arguments and runs from both setArguments and
 * onResume, because the binding may not exist yet when arguments arrive. The dialog's save edits
 * the shared fenceBean in place and sends the whole object to the server, while delete sends only
 * its id and announces success on EventBus.
 */
package tk.galnorix.dev.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellara.commonlib.net.service.MyRequestBodyCreator;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.AddressEntity;
import tk.galnorix.dev.rxnet.BaseResponse;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.RxSubscribe;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.EditFenceDialog;
import tk.galnorix.dev.watch.FenceDefineActivity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.FragmentFenceListBinding;

public class FenceListFragment extends DevBaseFragment implements View.OnClickListener {
    FragmentFenceListBinding binding;
    /**
     * Set from the arguments in initViewData and edited in place by the dialog callback, so a
     * failed save still leaves the new values here.
     */
    FenceBean fenceBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFenceListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    protected void initView() {
        try {

            binding.ivMenu.setOnClickListener(this);
            binding.ivSetting.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViewData() {
        try {
            Bundle bundle = getArguments();
            // With no arguments there is no fence to show, so the settings button is hidden.
            if (bundle == null) {
                binding.ivSetting.setVisibility(View.GONE);
                return;
            } else {
                // setArguments can run before onCreateView, when binding is still null; returning
                // here leaves the work to onResume.
                if (binding == null) return;
                binding.ivSetting.setVisibility(View.VISIBLE);

                fenceBean = (FenceBean) bundle.getSerializable("fence");
                if (fenceBean == null) return;

                binding.tvFenceName.setText(fenceBean.name);
                binding.tvAddress.setText(switchDataToAddress(fenceBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        try {
            // Fills the views at once if the binding already exists; otherwise initViewData
            // returns early and onResume repeats it.
            initViewData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The avatar comes from the shared AppCache, and the default head drawable shows while
            // loading and when the load fails.
            Glide.with(this)
                    .load(AppCache.babyInfo.avatar)
                    .placeholder(R.drawable.baby_head_default)
                    .error(R.drawable.baby_head_default)
                    .into(binding.ivHead);

            // Runs again here so the fence name and address appear once the view exists.
            initViewData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an address cached in the local database for one point of the fence: the sole point
     * when there is one, else the average of all points. If no cached entry exists, or parsing or
     * the lookup throws, the result stays the empty string.
     */
    public String switchDataToAddress(FenceBean fenceBean) {
        String address = "";

        try {
            // points holds a JSON array, parsed here into LatLng values.
            List<FenceBean.LatLng> latLngList = JSONObject.parseArray(fenceBean.points, FenceBean.LatLng.class);

            FenceBean.LatLng latLng;
            if (latLngList.size() == 1) {
                latLng = latLngList.get(0);
            } else {
                latLng = calCenterPosition(latLngList);
            }

            try {
                AddressEntity addressEntity = DbManager.getInstance().getAddressEntity(latLng.lat, latLng.lng);
                if (addressEntity != null) {
                    address = addressEntity.getAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * Averages latitudes and longitudes separately, e.g. (0, 0) and (2, 4) give (1, 2); this is
     * the vertex mean, not the area centroid, and an empty list gives NaN from 0/0.
     */
    public FenceBean.LatLng calCenterPosition(List<FenceBean.LatLng> points) {
        double x = 0;
        double y = 0;
        for (FenceBean.LatLng point : points) {
            x += point.lat;
            y += point.lng;
        }

        return new FenceBean.LatLng(x / points.size(), y / points.size());
    }


    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();

            if (id == R.id.iv_menu) {
                Intent intent = new Intent(getActivity(), FenceDefineActivity.class);
                // Forwards the same fence arguments to the editor; FLAG_ACTIVITY_CLEAR_TOP clears
                // any activities above an existing FenceDefineActivity in the task.
                intent.putExtras(getArguments());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (id == R.id.iv_setting) {
                showTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTips() {
        EditFenceDialog.showFenceDialog(getActivity(), fenceBean, new EditFenceDialog.OnClickListener() {
            @Override
            public void onSaveClick(String name, boolean tipsStatus, boolean startupStatus, boolean completeStatus) {
                try {

                    // Dialog values map tipsStatus to status, startupStatus to inStatus and
                    // completeStatus to outStatus before the save.
                    fenceBean.name = name;
                    fenceBean.inStatus = startupStatus;
                    fenceBean.outStatus = completeStatus;
                    fenceBean.status = tipsStatus;

                    save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDelClick() {

                try {
                    delFence(fenceBean.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void save() {
        // Round-trips fenceBean through a JSON string to get a JSONObject, the form passed to
        // MyRequestBodyCreator.create, so every field of the fence goes into the update.
        String strContent = JSONObject.toJSONString(fenceBean);
        JSONObject object = JSONObject.parseObject(strContent);

        RequestBody requestBody = MyRequestBodyCreator.create(object);
        MagicNet.getInstance()
                .getAppService()
                .updateFence(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<BaseResponse>() {
                    @Override
                    protected okhttp3.Response _onNext(BaseResponse response) throws IOException {
                        try {
                            // Only code "0" shows the success toast and the new name; the other
                            // handled code shows the offline toast, and any other code gives no
                            // feedback.
                            if (response.getCode().equals("0")) {
                                ToastUtil.showToast(R.string.save_suc);
                                binding.tvFenceName.setText(fenceBean.name);
                            } else if (response.getCode().equals("1006001001")) {
                                ToastUtil.showToast(R.string.device_offline);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void delFence(long id) {
        MagicNet.getInstance()
                .getAppService()
                .delFence(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<BaseResponse>() {
                    @Override
                    protected okhttp3.Response _onNext(BaseResponse response) throws IOException {
                        try {
                            if (response.getCode().equals("0")) {
                                ToastUtil.showToast(R.string.del_success);
                                // Posts DEL_FENCE on the default EventBus; this fragment itself
                                // updates no view after a delete.
                                EventBus.getDefault().post(new NormalEvent(JCConstant.DEL_FENCE));
                            } else if (response.getCode().equals("1006001001")) {
                                ToastUtil.showToast(R.string.device_offline);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    @Override
    protected void initData() {
    }

}
