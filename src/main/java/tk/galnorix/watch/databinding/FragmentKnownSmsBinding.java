/*
 * Binds the fragment_known_sms layout, a LinearLayout root holding a RecyclerView, a
 * SmartRefreshLayout and a description TextView. bind looks up each required id in turn. Only when
 * all three are found does it build the holder, with the root cast to LinearLayout. Otherwise it
 * throws an exception that names the missing id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.watch.R;

public final class FragmentKnownSmsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvDesc;

    private FragmentKnownSmsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview,
                                    @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKnownSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKnownSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params. Attaching is
        // done separately by addView, so calling with attachToParent true and a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_known_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKnownSmsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order and stop at the first miss. If recyclerview and tv_desc
        // are both absent, the error names recyclerview only.
        missingId:
        {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The cast is unchecked, so a root of another type throws ClassCastException rather
            // than the missing-view error.
            return new FragmentKnownSmsBinding((LinearLayout) rootView, recyclerview, smartRefreshLayout, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
