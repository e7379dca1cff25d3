/*
 * Title activity that reuses the agreement layout's WebView to show the help page. binding is set
 * in setLayoutView and used in onCreateActivity, so the base class has to call them in that order.
 */
package tk.galnorix.dev.mine.set;

import android.view.View;
import android.webkit.WebSettings;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcUserProtocolBinding;

/**
 * Shows the help page (common questions) in a WebView, in the same layout as the agreement pages.
 */
public class QuestionHelpActivity extends DevBaseTitleActivity {
    private AcUserProtocolBinding binding;

    @Override
    protected View setLayoutView() {
        binding = AcUserProtocolBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        setTitleText(getString(R.string.question_help));
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript is switched on before loadUrl so the page's scripts run on its first load.
        webSettings.setJavaScriptEnabled(true);
        binding.webView.loadUrl("https://www.watch-vendor.example/question_help.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
