/*
 * Gives each screen a disposable container that lives from onCreate to onDestroy, a click handler
 * that does nothing until a subclass overrides it, and helpers for the status bar. initData is
 * called from onPostCreate, which Android calls after onCreate and onRestoreInstanceState.
 */
package tk.galnorix.dev.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of most screens. A subclass sets its content and calls initView itself; the base calls
 * initData once the subclass's onCreate has finished.
 */
public abstract class DevBaseActivity extends DevBaseCompatActivity implements View.OnClickListener {

    protected CompositeDisposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created right after super.onCreate, so it already exists when the subclass's own
        // onCreate adds subscriptions.
        mDisposable = new CompositeDisposable();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onClick(View v) {
    }

    public void setStatusBarTextWhite() {
        View decor = getWindow().getDecorView();
        // Clears only the light-status-bar flag and keeps the other flags the compat base set, so
        // the status bar icons turn white.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setStatusBarBgColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarBgWhite() {
        setStatusBarBgColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every subscription added to mDisposable, so no callback reaches the destroyed
        // screen.
        mDisposable.dispose();
    }
}
