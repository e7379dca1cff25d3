/*
 * Shows the watch whose data is to be moved and starts the move to a new watch. getData fetches
 * the change info with a loading dialog and parses its "data" field into a MigrateWatchBean.
 * updateUI stores that bean in watch and fills the views. Both click handlers do nothing until
 * watch is set: the detail row opens WatchDetailActivity with it, and the start button opens the
 * scanner in migrate mode with the old IMEI. The screen is registered on the EventBus from
 * onCreateActivity to onDestroy and closes itself when a bind-flow-close event arrives.
 */
package tk.galnorix.dev.watch.change;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.MigrateWatchBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.scanner.ScannerCodeActivity;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcSwitchWatchBinding;

public class SwitchWatchActivity extends DevBaseTitleActivity {

    private AcSwitchWatchBinding binding;
    /**
     * Null until a fetch returns a non-null bean, so taps made before the response arrives are
     * ignored by both handlers.
     */
    private MigrateWatchBean watch;

    @Override
    protected View setLayoutView() {
        binding = AcSwitchWatchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        // Paired with the unregister in onDestroy; without it the default bus would keep
        // delivering events to, and referencing, a destroyed activity.
        EventBus.getDefault().register(this);
        setTitleText("");
        getData();
        initView();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        binding.llDetail.setOnClickListener(view -> {
            if (watch != null) {
                Intent addPhoneBook = new Intent(this, WatchDetailActivity.class);
                addPhoneBook.putExtra("watch", watch);
                startActivity(addPhoneBook);
            }
        });
        binding.tvStart.setOnClickListener(view -> {
            if (watch != null) {
                // The IMEI comes from the fetched bean, so the scanner can only be reached after
                // getData has succeeded.
                startActivity(new Intent(this, ScannerCodeActivity.class).putExtra("migrate", true).putExtra("oldImei", watch.getImei()));
            }
        });
    }

    protected void getData() {
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance().getAppService()
                .getWatchChangeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Dismissed before parsing, so the dialog closes even when the JSON
                            // below throws.
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject jsonObject = new JSONObject(data);
                            // getString returns the nested "data" value as JSON text, which Gson
                            // maps onto the bean; a missing key throws and is caught below.
                            MigrateWatchBean info = new GsonBuilder().create().fromJson(jsonObject.getString("data"), MigrateWatchBean.class);
                            updateUI(info);
                        } catch (Exception e) {
                            // Parse errors are only logged: no toast is shown, and watch stays
                            // null so both buttons stay inert.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.showToast(msg);
                        LoadDataDialog.getInstance().dismiss();
                    }
                });
    }

    private void updateUI(MigrateWatchBean data) {
        // Gson yields null when "data" holds JSON null; then nothing is stored and the views keep
        // their layout defaults.
        if (data != null) {
            watch = data;
            Glide.with(this)
                    .load(data.getAvatar())
                    .error(R.mipmap.head_default)
                    .into(binding.ivHead);
            binding.tvName.setText(data.getNickName());
            binding.tvImei.setText("IMEI：" + data.getImei());
            // The model name is inserted into the mig_model_use format string.
            binding.tvModel.setText(getString(R.string.mig_model_use, data.getModelName()));
            binding.tvFriend.setText(String.valueOf(data.getFriendCount()));
            binding.tvContacts.setText(String.valueOf(data.getContactCount()));
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so finish is called there whatever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accessMsg(NormalEvent event) {
        // Events from any other source are ignored.
        if (JCConstant.BIND_FLOW_CLOSE == event.getFrom()) {
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
