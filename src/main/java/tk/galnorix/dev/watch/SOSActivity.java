/*
 * Edits a list of up to three SOS phone numbers kept on the server, with a local cache. On create,
 * the cached list fills mSosList and the three text fields, then the server list replaces it.
 * Saving reads the three fields, strips commas and spaces, and posts them as sosList. On success,
 * mSosList takes the sent values and the screen closes. onDestroy caches mSosList wrapped under
 * "data", the same shape getCache reads back.
 */
package tk.galnorix.dev.watch;

import android.view.View;

import com.pellara.commonlib.net.service.MyRequestBodyCreator;
import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcSosBinding;

/**
 * sos紧急联系人列表
 */
public class SOSActivity extends DevBaseTitleActivity {
    private AcSosBinding binding;
    /**
     * Shared by the cache, network and save paths. It is created in initView, so initView must run
     * before getCache or getData touch it.
     */
    private List<String> mSosList;

    @Override
    protected View setLayoutView() {
        binding = AcSosBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        // The order is required: initView creates mSosList, getCache shows cached numbers at once,
        // and getData replaces them when the server answers.
        initView();
        getCache();
        getData();
    }

    @Override
    protected void initView() {
        mSosList = new ArrayList<>();
        setTitleText(getString(R.string.sos_phone));
        binding.rlSave.setOnClickListener(v -> saveSOS());
    }

    private void getData() {
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance().getAppService().getSos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject object = new JSONObject(result);
                            // An anonymous TypeToken subclass captures the generic type
                            // List<String>, so Gson builds a list of strings rather than a raw
                            // list.
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            List<String> cacheDataPb = new GsonBuilder().create().fromJson(object.getString("data"), type);
                            // Cleared even when the server returns null or an empty list, so stale
                            // cached numbers are removed and updateUI blanks all three fields.
                            mSosList.clear();
                            if (cacheDataPb != null && cacheDataPb.size() > 0) {
                                mSosList.addAll(cacheDataPb);
                            }
                            updateUI();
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

    /**
     * 保存SOS
     */
    private void saveSOS() {
        LoadDataDialog.getInstance().showDialog(this);
        // Each field is trimmed, then commas and spaces are removed. For example " 138 0013, 8000
        // " becomes "13800138000". Empty fields are sent as empty strings, so the list always has
        // exactly three entries.
        List<String> sosList = Arrays.asList(binding.etSos1.getText().toString().trim().replace(",", "").replace(" ", ""),
                binding.etSos2.getText().toString().trim().replace(",", "").replace(" ", ""),
                binding.etSos3.getText().toString().trim().replace(",", "").replace(" ", ""));
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("sosList", sosList);
        // Sends a fastjson object shaped as {"sosList": [three strings]} as the request body.
        MagicNet.getInstance().getAppService().saveSos(MyRequestBodyCreator.create(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String result) {
                        mSosList.clear();
                        // Updating mSosList before finish matters because finish leads to
                        // onDestroy, which caches this list. Its three entries always pass the
                        // size check in saveCache.
                        mSosList.addAll(sosList);
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(R.string.save_suc);
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure the user's input stays in the fields and the screen stays
                        // open.
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Fills the three fields from the first three list entries with spaces removed. Entries past
     * the third are ignored.
     */
    private void updateUI() {
        try {
            // With fewer than three entries, the fields past the end are left blank.
            binding.etSos1.setText("");
            binding.etSos2.setText("");
            binding.etSos3.setText("");
            if (mSosList.size() > 0) {
                for (int i = 0; i < mSosList.size(); i++) {
                    if (i == 0) {
                        binding.etSos1.setText(mSosList.get(i).replace(" ", ""));
                    } else if (i == 1) {
                        binding.etSos2.setText(mSosList.get(i).replace(" ", ""));
                    } else if (i == 2) {
                        binding.etSos3.setText(mSosList.get(i).replace(" ", ""));
                    }
                }
            } else {
                binding.etSos1.setText("");
                binding.etSos2.setText("");
                binding.etSos3.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCache() {
        try {
            CacheDataEntity entity = DbManager.getInstance().getSosData();
            if (entity != null) {
                // A stored entry with no JSON is treated as no cache. Otherwise the JSON is
                // expected as {"data": [...]}, as written by saveCache.
                if (entity.getJson() == null) {
                    return;
                }
                JSONObject object = new JSONObject(entity.getJson());
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> cacheDataPb = new GsonBuilder().create().fromJson(object.getString("data"), type);
                // An empty cached list leaves the fields as they are.
                if (cacheDataPb != null && cacheDataPb.size() > 0) {
                    mSosList.addAll(cacheDataPb);
                    updateUI();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveCache() {
        try {
            // An empty list is not written, so nothing reaches the database in that case.
            if (mSosList.size() > 0) {
                com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                object.put("data", mSosList);
                DbManager.getInstance().saveSosData(object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // saveCache runs after super.onDestroy and reads only mSosList.
        super.onDestroy();
        saveCache();
    }

    @Override
    protected void initData() {

    }
}
