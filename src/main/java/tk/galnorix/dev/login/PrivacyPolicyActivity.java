/*
 * Shows the privacy policy page in a WebView with JavaScript and script-opened windows enabled,
 * inside the titled base screen. binding is assigned in setLayoutView and read in
 * onCreateActivity, so the base class has to call them in that order; initView and initData do
 * nothing.
 */
package tk.galnorix.dev.login;

import android.view.View;
import android.webkit.WebSettings;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.watch.databinding.AcPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends DevBaseTitleActivity {
    private AcPrivacyPolicyBinding binding;

    @Override
    protected View setLayoutView() {
        binding = AcPrivacyPolicyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        setStatusBarBgWhite();
        WebSettings setting = binding.webView.getSettings();
        //开启JavaScript支持
        setting.setJavaScriptEnabled(true);
        // 支持Javascript脚本弹窗
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        binding.webView.loadUrl("https://www.vendor.example/privacy_policy.html");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
