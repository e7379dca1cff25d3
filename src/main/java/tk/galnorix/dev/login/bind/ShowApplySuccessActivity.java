/*
 * Confirms that a bind request was sent and shows whose approval it is waiting for. initView reads
 * the admin mail, account id and fromDetail flag from the Intent. The waiting message uses the
 * account id first, then the admin mail, then an empty argument. When fromDetail is false, the
 * rlOver button opens DevMainActivity and posts events that close the bind flow and the login
 * screens; when it is true, the button is hidden. The screen finishes on BIND_FLOW_CLOSE while it
 * is registered on the default EventBus.
 */
package tk.galnorix.dev.login.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcApplySuccessBinding;

public class ShowApplySuccessActivity extends DevBaseActivity {

    private String adminMail;
    /**
     * Set from the "fromDetail" Intent extra, defaulting to false. It decides whether the rlOver
     * button is shown and whether it does anything.
     */
    private boolean fromDetail;

    private AcApplySuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcApplySuccessBinding.inflate(getLayoutInflater());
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

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        this.setTitleMargin(binding.title.getRoot());

        adminMail = getIntent().getStringExtra("adminMail");
        String accountId = getIntent().getStringExtra("accountId");
        fromDetail = getIntent().getBooleanExtra("fromDetail", false);
        // If accountId is empty and adminMail is set, the string is formatted with adminMail. If
        // both are empty, the empty-argument default stays.
        String wait_mail = getString(R.string.bind_wait_mail, "");
        if (!NormalUtil.isEmpty(accountId)) {
            wait_mail = getString(R.string.bind_wait_mail, accountId);
        } else if (!NormalUtil.isEmpty(adminMail)) {
            wait_mail = getString(R.string.bind_wait_mail, adminMail);
        }
        binding.tvAdminMail.setText(wait_mail);
        if (fromDetail) {
            binding.rlOver.setVisibility(View.GONE);
        }

        binding.title.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.title.ivClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE));
        });

        // The handler checks fromDetail again, so it does nothing even if the hidden button
        // receives a click.
        binding.rlOver.setOnClickListener(v -> {
            if (!fromDetail) {
                // The main screen is started first. Then BIND_FLOW_CLOSE finishes this screen and
                // the other flow screens, and CLOSE_LOGIN goes to its own subscribers.
                Intent intent = new Intent(ShowApplySuccessActivity.this, DevMainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE));
                EventBus.getDefault().post(new NormalEvent(JCConstant.CLOSE_LOGIN));
            }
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
        EventBus.getDefault().unregister(this);
    }
}
