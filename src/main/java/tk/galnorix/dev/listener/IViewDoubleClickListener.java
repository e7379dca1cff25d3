/*
 * IViewClickListener that ignores a click when NormalUtil.isFastClick() returns true and otherwise
 * passes the view and position to viewClick.
 */
package tk.galnorix.dev.listener;

import android.view.View;

import tk.galnorix.dev.util.NormalUtil;

public abstract class IViewDoubleClickListener implements IViewClickListener {
    @Override
    public void click(View view,int pos) {
        if (NormalUtil.isFastClick()) {
            return;
        }
        viewClick(view,pos);
    }
    protected abstract void viewClick(View view,int pos);
}
