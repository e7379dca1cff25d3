/*
 * A bottom popup that shows a permission title and explanation, using the full app width and at
 * most 2500 px of height. The two strings are given at construction and written into the inflated
 * layout in initPopupContent.
 */
package tk.galnorix.dev.view;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import tk.galnorix.watch.R;

public class PermissionDescriptionPopup extends BottomPopupView {

    private final String title;
    private final String content;

    public PermissionDescriptionPopup(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);

    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.permission_description_popup;
    }

    @Override
    protected int getMaxHeight() {
        return 2500;
    }
}
