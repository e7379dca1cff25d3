/*
 * Wraps the fragment_map layout, a RelativeLayout root with no child views exposed as fields.
 * Callers inflate through this class or bind an existing view, then use getRoot.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tk.galnorix.watch.R;

public final class FragmentMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentMapBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params without
        // adding the view. Only attachToParent true adds it, and that case needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapBinding bind(@NonNull View rootView) {
        // This explicit check gives a NullPointerException with the message rootView before the
        // cast below is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new FragmentMapBinding((RelativeLayout) rootView);
    }
}
