/*
 * Shows the app version and three rows that open the protocol, privacy and delete-account pages.
 * onCreateActivity sets the title and then calls initView itself. The two public methods enable
 * one of three launcher components and disable the other two.
 */
package tk.galnorix.dev.mine.set;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcAboutBinding;

public class AboutActivity extends DevBaseTitleActivity {

    private AcAboutBinding binding;

    @Override
    protected View setLayoutView() {
        binding = AcAboutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        // initView is called here, and initData is left empty.
        setTitleText(getString(R.string.menu_about));
        initView();

    }

    @Override
    protected void initView() {
        // The version text comes from NormalUtil.getVersionName for this package.
        binding.tvVersion.setText(NormalUtil.getVersionName(this));
        binding.rlProtocol.setOnClickListener(view -> {
            Intent intent = new Intent(this, UserProtocolActivity.class);
            startActivity(intent);
        });
        binding.rlPrivacy.setOnClickListener(view -> {
            Intent intent = new Intent(this, UserPrivacyActivity.class);
            startActivity(intent);
        });
        binding.rlDelAccount.setOnClickListener(view -> {
            Intent intent = new Intent(this, DelAccountActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Enables NewActivity1 and disables NewActivity2 and NewActivity0, so exactly one of the three
     * stays enabled. DONT_KILL_APP keeps the process alive during the switch, and PackageManager
     * throws if any of the names is not declared in the manifest.
     */
    public void setAlias1(){
        PackageManager pkgMgr  = getPackageManager();
        ComponentName com1  = new ComponentName(this, "tk.galnorix.watch.NewActivity1");
        ComponentName com2 = new ComponentName(this, "tk.galnorix.watch.NewActivity2");
        ComponentName com3 = new ComponentName(this, "tk.galnorix.watch.NewActivity0");
        pkgMgr.setComponentEnabledSetting(com1, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(com2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(com3, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
    /**
     * Same as setAlias1, except that NewActivity2 is the one left enabled.
     */
    public void setAlias2(){
        PackageManager pkgMgr  = getPackageManager();
        ComponentName com2  = new ComponentName(this, "tk.galnorix.watch.NewActivity2");
        ComponentName com1 = new ComponentName(this, "tk.galnorix.watch.NewActivity1");
        ComponentName com3 = new ComponentName(this, "tk.galnorix.watch.NewActivity0");
        pkgMgr.setComponentEnabledSetting(com2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(com1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(com3, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void initData() {
    }
}
