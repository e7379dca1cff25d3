/*
 * Binds the fragment_no_watch layout, a LinearLayout root holding a RelativeLayout and a TextView.
 * bind checks for both ids in order and builds the holder only when both are present. Otherwise it
 * throws and names the first id it could not find. Both inflate paths end in bind, so the fields
 * are non-null on every binding that is returned.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class FragmentNoWatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlBind;

    @NonNull
    public final TextView tvBindRecord;

    private FragmentNoWatchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBind,
                                   @NonNull TextView tvBindRecord) {
        this.rootView = rootView;
        this.rlBind = rlBind;
        this.tvBindRecord = tvBindRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. When attachToParent is true the view is added
        // explicitly, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_no_watch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoWatchBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so after a break it holds the failing id. If
        // rl_bind is missing, tv_bind_record is never looked up.
        missingId:
        {
            id = R.id.rl_bind;
            RelativeLayout rlBind = ViewBindings.findChildViewById(rootView, id);
            if (rlBind == null) {
                break missingId;
            }

            id = R.id.tv_bind_record;
            TextView tvBindRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvBindRecord == null) {
                break missingId;
            }

            // The root is cast without a check, so a non-LinearLayout root throws
            // ClassCastException instead of the missing-view error.
            return new FragmentNoWatchBinding((LinearLayout) rootView, rlBind, tvBindRecord);
        }
        // The numeric id becomes a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
