/*
 * Shows and toggles one watch setting, refusing calls from strangers, using a local cache and the
 * server. On create, the cached config is read first so the icon shows the last known state at
 * once. The server config is then fetched and replaces both mJsonObject and stranger. Tapping the
 * icon sends the opposite state, and stranger, the icon and mJsonObject change only after the
 * server reports success. mJsonObject is the working copy of the whole config, which onDestroy
 * writes back to the cache.
 */
package tk.galnorix.dev.watch;

import android.view.View;

import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.DeviceInfo;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcRefuseStrangerBinding;

/**
 * 拒绝陌生人
 */
public class RefuseStrangerActivity extends DevBaseTitleActivity {
    private AcRefuseStrangerBinding binding;
    /**
     * Whole device config as last loaded from cache or server, plus the toggle result; saveCache
     * serializes it as is.
     */
    private JSONObject mJsonObject;
    /**
     * Current state of the setting. It stays false unless a loaded config carries a non-null value
     * or a toggle request succeeds.
     */
    private boolean stranger = false;

    @Override
    protected View setLayoutView() {
        binding = AcRefuseStrangerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        setTitleText(getString(R.string.refused_stranger));
        // Created before the loads so that later put and toString calls have an object even when
        // neither the cache nor the server supplies one.
        mJsonObject = new JSONObject();
        initView();
        // Cache first, then network: the cached state is shown at once, and the server result
        // overwrites it when the asynchronous call returns.
        getCache();
        getConfigData();
        // The click asks for the inverse of the current state, but stranger itself is flipped only
        // in the success callback. Repeated taps before a reply all request the same value.
        binding.ivState.setOnClickListener(v -> refuseStranger(!stranger));
    }

    /**
     * 获取手表设置
     */
    private void getConfigData() {
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance().getAppService().getDeviceConfigData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A response that arrives while the screen is closing is ignored, so
                            // neither mJsonObject nor the views are touched.
                            if (isFinishing()) {
                                return;
                            }
                            // The dialog is dismissed before parsing, so a malformed response that
                            // lands in the catch below still closes it.
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject object = new JSONObject(result);
                            // The whole config is replaced by the server's "data" object, so
                            // fields present only in the cached copy are dropped.
                            mJsonObject = new JSONObject(object.getString("data"));
                            DeviceInfo deviceInfo = new GsonBuilder().create().fromJson(object.getString("data"), DeviceInfo.class);
                            // isStranger returns a boxed value. A null keeps whatever the cache
                            // set, or false if there was no cache.
                            if (deviceInfo.isStranger() != null) {
                                stranger = deviceInfo.isStranger();
                            }
                            if (stranger) {
                                binding.ivState.setImageResource(R.mipmap.cb_on);
                            } else {
                                binding.ivState.setImageResource(R.mipmap.cb_off);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    @Override
    protected void initView() {

    }

    /**
     * 拒接陌生人来电
     */
    private void refuseStranger(boolean refuse) {
        LoadDataDialog.getInstance().showDialog(this);
        // The request body carries the single field strangerStatus with the requested value.
        RequestBody body = MagicUtil.getParamsBody("strangerStatus", refuse);
        MagicNet.getInstance().getAppService().refuseStranger(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            ToastUtil.showToast(R.string.edit_suc);
                            // Keeps the config copy in step with the server so the value cached in
                            // onDestroy matches what was saved.
                            mJsonObject.put("stranger", refuse);
                            stranger = refuse;
                            if (stranger) {
                                binding.ivState.setImageResource(R.mipmap.cb_on);
                            } else {
                                binding.ivState.setImageResource(R.mipmap.cb_off);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure, stranger, the icon and mJsonObject keep their earlier
                        // values.
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }


    /**
     * 获取缓存数据
     */
    private void getCache() {
        try {
            CacheDataEntity entity = DbManager.getInstance().getConfigData();
            // A null entity means nothing has been cached yet, and the defaults stay. Parse errors
            // are only logged.
            if (entity != null) {
                mJsonObject = new JSONObject(entity.getJson());
                DeviceInfo deviceInfo = new GsonBuilder().create().fromJson(entity.getJson(), DeviceInfo.class);
                if (deviceInfo.isStranger() != null) {
                    stranger = deviceInfo.isStranger();
                }
                if (stranger) {
                    binding.ivState.setImageResource(R.mipmap.cb_on);
                } else {
                    binding.ivState.setImageResource(R.mipmap.cb_off);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存缓存数据
     */
    private void saveCache() {
        try {
            // Nothing is written when NormalUtil.isEmpty reports the serialized config as empty.
            if (NormalUtil.isEmpty(mJsonObject.toString())) {
                return;
            }
            DbManager.getInstance().saveConfigData(mJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The config is cached before super.onDestroy runs.
        saveCache();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }
}
