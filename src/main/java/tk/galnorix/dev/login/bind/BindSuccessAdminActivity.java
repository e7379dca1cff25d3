/*
 * Shows that binding as administrator succeeded, then leads to the screen that shows the admin
 * details. It reads the chosen relation index from the intent ("selectPosition", default 0) and
 * forwards it unchanged. Back finishes only this screen, while close broadcasts BIND_FLOW_CLOSE,
 * which this screen and the other flow screens answer by finishing.
 */
package tk.galnorix.dev.login.bind;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcBindSucAdminBinding;

/**
 * @功能：作为管理员绑定成功的界面
 */
public class BindSuccessAdminActivity extends DevBaseActivity {

    private AcBindSucAdminBinding binding;
    /**
     * Relation index handed over by relation selection; it only passes through to
     * ShowAdminActivity, which uses it to pick the icon.
     */
    private int selectPosition;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcBindSucAdminBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initThemeColor();
        initView();
    }

    private void initThemeColor() {
        // Dark theme only swaps the back arrow to white; other themes keep the default drawable.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.title.ivBack.setImageResource(R.mipmap.ic_back_white);
        }
    }

    @Override protected void initView() {
        // Read inside initView rather than onCreate; a missing extra falls back to 0, the first
        // relation.
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        setTitleMargin(binding.title.getRoot());
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.ivClose.setOnClickListener(v -> EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE)));
        // Next keeps this screen on the back stack; it leaves only through back or the flow-wide
        // close event.
        binding.rlNext.setOnClickListener(v -> goNext());
    }

    private void goNext() {
        Intent showIt = new Intent(this, ShowAdminActivity.class);
        showIt.putExtra("selectPosition", selectPosition);
        startActivity(showIt);
    }

    @Override protected void initData() {

    }

    /**
     * Finishes on BIND_FLOW_CLOSE from any flow screen, including its own close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void accessMsg(NormalEvent event) {
        if (JCConstant.BIND_FLOW_CLOSE == event.getFrom()) { //关闭当前界面
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registration in onCreate so the bus keeps no reference to
        // this screen.
        EventBus.getDefault().unregister(this);
    }
}
