/*
 * Shows the user as the watch administrator. It uses the relation icon for the index passed in
 * "selectPosition", the relation name and login mail stored in shared preferences, and a
 * permissions description. Next opens the child-data setup screen, and close broadcasts
 * BIND_FLOW_CLOSE, which finishes this screen and the other flow screens.
 */
package tk.galnorix.dev.login.bind;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.watch.func.InitBabyDataActivity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcShowAdminBinding;

/**
 * @功能：已经是该手表管理员展示界面
 */
public class ShowAdminActivity extends DevBaseActivity {

    private AcShowAdminBinding binding;
    /**
     * Index from the intent, default 0; it decides only the head icon, not the displayed name.
     */
    private int selectPosition;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcShowAdminBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initThemeColor();
        initView();
    }

    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.title.ivBack.setImageResource(R.mipmap.ic_back_white);
        }
    }

    @Override protected void initView() {
        setTitleMargin(binding.title.getRoot());
        // The description is two string resources joined with no separator between them.
        binding.tvAdminDesc.setText(getString(R.string.bind_admin2) + getString(R.string.bind_permission));
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        // The icon comes from the index while the text comes from preferences, so a custom
        // relation shows its typed name with the custom slot's icon.
        RelationBean bean = NormalUtil.getRelation(selectPosition);
        binding.ivHead.setImageResource(bean.getIconId());
        binding.tvRelation.setText(MagicSPUtil.getRelationName());
        // The mail shown is the stored login mail, not the admin mail from the server.
        binding.tvMail.setText(MagicSPUtil.getLoginMail());
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.ivClose.setOnClickListener(v -> EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE)));
        binding.rlNext.setOnClickListener(v -> goBabyData());
    }

    private void goBabyData() {
        // This screen stays on the stack beneath the setup screen and finishes later through back
        // or the close event.
        startActivity(new Intent(this, InitBabyDataActivity.class));
    }

    @Override protected void initData() {

    }

    /**
     * Finishes on BIND_FLOW_CLOSE, whichever flow screen posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void accessMsg(NormalEvent event) {
        if (JCConstant.BIND_FLOW_CLOSE == event.getFrom()) { //关闭当前界面
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
