/*
 * Click listener that drops a click when NormalUtil.isFastClick() returns true and otherwise
 * forwards the view to the subclass's viewClick.
 */
package tk.galnorix.dev.listener;

import android.view.View;

import tk.galnorix.dev.util.NormalUtil;

public abstract class IDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (NormalUtil.isFastClick()) {
            return;
        }
        viewClick(view);
    }
    protected abstract void viewClick(View view);
}
