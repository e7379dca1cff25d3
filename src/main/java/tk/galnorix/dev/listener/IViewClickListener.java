/*
 * Callback that reports a clicked view together with its int position.
 */
package tk.galnorix.dev.listener;

import android.view.View;

public interface IViewClickListener {
    void click(View view,int pos);
}
