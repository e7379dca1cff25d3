/*
 * Callback that reports a view, a boolean checked state and an int type.
 */
package tk.galnorix.dev.listener;

import android.view.View;

public interface IChangeStateListener {
    void click(View view, boolean isCheck, int type);
}
