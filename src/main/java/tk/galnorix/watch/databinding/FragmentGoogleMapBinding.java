/*
 * Wraps the fragment_google_map layout, whose root is a RelativeLayout and whose children are not
 * exposed as fields. Callers either inflate the layout through this class or hand an already
 * inflated view to bind, then reach the tree through getRoot.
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

public final class FragmentGoogleMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentGoogleMapBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params that
        // fit the parent without adding the view. The view is added only when attachToParent is
        // true, and that case needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_google_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoogleMapBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout fails here with ClassCastException.
        return new FragmentGoogleMapBinding((RelativeLayout) rootView);
    }
}
