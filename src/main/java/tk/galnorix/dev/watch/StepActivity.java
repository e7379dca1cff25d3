/*
 * Shows the watch's step count, calories burned and distance, read from the server. initView sets
 * the title, and initData requests the step info and fills the three text views from the
 * response's "data" object. No cache is kept, and a failed request only shows its message as a
 * toast. This class never calls initData itself.
 */
package tk.galnorix.dev.watch;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcStepBinding;

/**
 * 运动健康
 */
public class StepActivity extends DevBaseTitleActivity {
    private AcStepBinding binding;

    @Override
    protected View setLayoutView() {
        binding = AcStepBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        initView();
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.health_step));
    }

    @Override
    protected void initData() {
        MagicNet.getInstance().getAppService().getStepInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject object = new JSONObject(jsonObject.getString("data"));
                            // getString throws when a key is missing, so one absent field skips
                            // all three updates and is only logged.
                            String step = object.getString("step");
                            String kcal = object.getString("kcal");
                            String distance = object.getString("distance");
                            // A value that NormalUtil.isEmpty rejects leaves the view's current
                            // text in place.
                            if (!NormalUtil.isEmpty(step)) {
                                binding.tvStep.setText(step);
                            }
                            if (!NormalUtil.isEmpty(kcal)) {
                                binding.tvBurnCalories.setText(kcal);
                            }
                            if (!NormalUtil.isEmpty(distance)) {
                                binding.tvDiscount.setText(distance);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure the views keep their layout text; nothing is retried.
                        ToastUtil.showToast(msg);
                    }
                });
    }
}
