package tk.galnorix.dev.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tk.galnorix.watch.databinding.AcDevBaseTitleBinding;

/**
 * Base of the screens with the common title bar: the view from setLayoutView goes under the
 * title, then onCreateActivity runs. The back icon finishes the screen.
 */
public abstract class DevBaseTitleActivity extends DevBaseActivity {

    protected AcDevBaseTitleBinding baseBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = AcDevBaseTitleBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        setTitleMargin(baseBinding.normalTitle.getRoot());
        View content = setLayoutView();
        if (content != null) {
            baseBinding.normalParent.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        baseBinding.normalTitle.normalIvBack.setOnClickListener(v -> finish());
        onCreateActivity();
    }

    protected abstract View setLayoutView();

    protected abstract void onCreateActivity();

    public void setTitleText(String title) {
        baseBinding.normalTitle.normalTvTitle.setText(title);
    }
}
