/*
 * Callback that delivers a view together with a text string through change().
 */
package tk.galnorix.dev.listener;

import android.view.View;

public interface ITextChangeListener {
    void change(View view,String txtValue);
}
