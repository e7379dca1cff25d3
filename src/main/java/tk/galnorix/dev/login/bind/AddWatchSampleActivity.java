/*
 * Shows a sample screen at the start of the watch-binding flow, with a start button that opens the
 * code scanner. Back only finishes this screen. Close posts a BIND_FLOW_CLOSE event, and every
 * flow screen registered on the default EventBus finishes when it receives it, this one included.
 * The screen registers in onCreate and unregisters in onDestroy, so it takes part in that shared
 * close signal only while it exists.
 */
package tk.galnorix.dev.login.bind;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.scanner.ScannerCodeActivity;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcAddSampleBinding;

/**
 * @功能：添加手表的示例界面
 */
public class AddWatchSampleActivity extends DevBaseActivity {

    private AcAddSampleBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcAddSampleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration must come before any close event can be posted, since the handler below is
        // what finishes this screen when another flow screen closes the flow.
        EventBus.getDefault().register(this);
        initThemeColor();
        initView();
    }

    private void initThemeColor() {
        // Only the dark theme changes anything here: the back arrow turns white and the text gets
        // a light color; any other theme flag keeps the layout's own look.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            Resources r = getResources();
            binding.addTitle.ivBack.setImageResource(R.mipmap.ic_back_white);
            binding.tvText1.setTextColor(r.getColor(R.color.clr_a6_ffffff));
        }
    }

    @Override protected void initView() {
        setTitleMargin(binding.addTitle.getRoot());
        binding.addTitle.ivBack.setOnClickListener(v -> finish());
        // The event goes out on the default bus, so it also reaches this screen's own handler and
        // finishes it along with the rest of the flow.
        binding.addTitle.ivClose.setOnClickListener(v -> EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE)));
        binding.rlStart.setOnClickListener(v -> startActivity(new Intent(this, ScannerCodeActivity.class)));
    }

    @Override protected void initData() {

    }

    /**
     * Runs on the main thread; any event whose source is not BIND_FLOW_CLOSE is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void accessMsg(NormalEvent event) {
        if (JCConstant.BIND_FLOW_CLOSE == event.getFrom()) { //关闭当前界面
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from holding and calling a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
