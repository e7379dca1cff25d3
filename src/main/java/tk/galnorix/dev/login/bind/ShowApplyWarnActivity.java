/*
 * Warning screen in the bind flow whose buttons lead out of the whole flow. The back arrow
 * finishes only this screen. Both the close icon and the rlOver button post BIND_FLOW_CLOSE on the
 * default EventBus. This activity, registered from onCreate until onDestroy, answers that event by
 * finishing, as do the other bind-flow screens that listen for it.
 */
package tk.galnorix.dev.login.bind;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcApplyWarnBinding;

public class ShowApplyWarnActivity extends DevBaseActivity {

    private AcApplyWarnBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcApplyWarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initThemeColor();
        initView();
    }

    private void initThemeColor() {
        // Only the dark theme swaps the back arrow for the white icon.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.title.ivBack.setImageResource(R.mipmap.ic_back_white);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        this.setTitleMargin(binding.title.getRoot());

        binding.title.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.title.ivClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE));
        });

        // Unlike the refuse screen's button, this closes every registered bind-flow screen, not
        // just this one.
        binding.rlOver.setOnClickListener(v -> {
            EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE));
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accessMsg(NormalEvent normalEvent) {
        if (JCConstant.BIND_FLOW_CLOSE == normalEvent.getFrom()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the bus from delivering events to a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
