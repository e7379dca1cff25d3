/*
 * Binds a base layout, a LinearLayout root with an included normal title, and exposes the root
 * itself as normalParent plus a nested title binding. inflate parses the layout and then calls
 * bind. bind casts the root and looks up only one child id. If that id is absent, bind throws a
 * NullPointerException that names it.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_dev_base_title.xml</code> layout.
 */
public final class AcDevBaseTitleBinding implements ViewBinding {
    /**
     * The root of the view hierarchy managed by this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root view itself, so getRoot() and this field return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout normalParent;

    /**
     * A child binding built from the included title view, not the view itself.
     */
    @NonNull
    public final NormalTitleLayoutBinding normalTitle;

    private AcDevBaseTitleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout normalParent, @NonNull NormalTitleLayoutBinding normalTitle) {
        this.rootView = rootView;
        this.normalParent = normalParent;
        this.normalTitle = normalTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcDevBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcDevBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_dev_base_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcDevBaseTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any id is assigned. A root of another type fails here with
            // ClassCastException instead of reaching the missing-id message.
            LinearLayout normalParent = (LinearLayout) rootView;

            id = R.id.normal_title;
            // The only lookup in this layout, and its id is always assigned before the one
            // possible break.
            View normalTitle = ViewBindings.findChildViewById(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }
            // The found title view is passed to the nested binding's bind, which resolves the
            // title's own children.
            NormalTitleLayoutBinding binding_normalTitle = NormalTitleLayoutBinding.bind(
                    normalTitle);

            return new AcDevBaseTitleBinding((LinearLayout) rootView, normalParent,
                    binding_normalTitle);
        }
        // Reports the title's resource name when the included layout has no view with that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
