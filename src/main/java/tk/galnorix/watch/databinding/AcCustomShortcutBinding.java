/*
 * Binds a shortcut-editing layout, whose root is a LinearLayout, to typed fields for two lists, a
 * title bar with a back icon, two labels and a confirm text. inflate parses the layout and always
 * delegates to bind. bind finds the seven children in a fixed order. It builds the holder only if
 * all of them are present, and otherwise throws a NullPointerException naming the first absent id.
 * The fields are final and are set once in the private constructor.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_custom_shortcut.xml</code> layout.
 */
public final class AcCustomShortcutBinding implements ViewBinding {
    /**
     * The root of the view hierarchy managed by this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * One of the two lists in this layout; the other is resultRecyclerview. Both are plain
     * RecyclerViews, and adapters are attached elsewhere.
     */
    @NonNull
    public final RecyclerView funcRecyclerview;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView resultRecyclerview;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvCustom;

    @NonNull
    public final TextView tvCustom2;

    @NonNull
    public final TextView tvSure;

    private AcCustomShortcutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView funcRecyclerview, @NonNull ImageView ivBack,
            @NonNull RecyclerView resultRecyclerview, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvCustom, @NonNull TextView tvCustom2, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.funcRecyclerview = funcRecyclerview;
        this.ivBack = ivBack;
        this.resultRecyclerview = resultRecyclerview;
        this.rlTitle = rlTitle;
        this.tvCustom = tvCustom;
        this.tvCustom2 = tvCustom2;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcCustomShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the returned root has no parent until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcCustomShortcutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root rather than the parent, which
        // bind needs for its lookups and its LinearLayout cast.
        View root = inflater.inflate(R.layout.ac_custom_shortcut, parent, false);
        if (attachToParent) {
            // Manual attachment; parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcCustomShortcutBinding bind(@NonNull View rootView) {
        // Always assigned before any break, so the message after the block always refers to a real
        // id.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing only the first one in
            // this sequence is reported.
            id = R.id.func_recyclerview;
            RecyclerView funcRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (funcRecyclerview == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.result_recyclerview;
            RecyclerView resultRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (resultRecyclerview == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_custom;
            TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvCustom == null) {
                break missingId;
            }

            id = R.id.tv_custom2;
            TextView tvCustom2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCustom2 == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root is cast to LinearLayout,
            // which throws ClassCastException if the layout root has another type.
            return new AcCustomShortcutBinding((LinearLayout) rootView, funcRecyclerview, ivBack,
                    resultRecyclerview, rlTitle, tvCustom, tvCustom2, tvSure);
        }
        // Example: if tv_sure were absent, the six earlier lookups pass and the message ends with
        // the resource name of tv_sure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
