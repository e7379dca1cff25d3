/*
 * Shows the user agreement page in a WebView under a titled screen. All setup happens in
 * onCreateActivity, and initData and initView stay empty.
 */
package tk.galnorix.dev.mine.set;

import android.view.View;
import android.webkit.WebSettings;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcUserProtocolBinding;

public class UserProtocolActivity extends DevBaseTitleActivity {
    private AcUserProtocolBinding binding;

    @Override
    protected View setLayoutView() {
        // Reuses the same layout binding as the privacy policy screen.
        binding = AcUserProtocolBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        setTitleText(getString(R.string.user_service_protocol));
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 如果页面中JavaScript交互则需要设置这个属性
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        // The page is fetched from a fixed remote address each time the screen opens, so what it
        // shows depends on the network and that host.
        binding.webView.loadUrl("https://www.watch-vendor.example/user_agreement.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


}
