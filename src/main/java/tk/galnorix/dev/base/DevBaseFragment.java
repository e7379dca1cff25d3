/*
 * Gives each fragment a disposable container from onCreate to onDestroy and runs initView and then
 * initData whenever a view is created.
 */
package tk.galnorix.dev.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the tab and map fragments: once the view exists, initView then initData run.
 */
public abstract class DevBaseFragment extends Fragment {

    protected CompositeDisposable mDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView comes first so that initData finds the views ready; both run again each time
        // the fragment's view is recreated.
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions outlive onDestroyView and end only here, so a callback may still arrive
        // after the view is gone.
        mDisposable.dispose();
    }
}
