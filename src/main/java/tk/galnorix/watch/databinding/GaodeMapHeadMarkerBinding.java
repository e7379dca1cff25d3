/*
 * Binds the gaode_map_head_marker layout, a RelativeLayout root holding a background ImageView and
 * a YLCircleImageView. bind finds the two children by id and builds the holder. Since rlMapMarker
 * is filled from the root itself, only the two image lookups can fail, and a failure throws with
 * the name of the missing id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class GaodeMapHeadMarkerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final YLCircleImageView ivHead;

    /**
     * Refers to the same object as rootView, set by casting the root in bind rather than by a
     * lookup.
     */
    @NonNull
    public final RelativeLayout rlMapMarker;

    private GaodeMapHeadMarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
                                      @NonNull YLCircleImageView ivHead, @NonNull RelativeLayout rlMapMarker) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivHead = ivHead;
        this.rlMapMarker = rlMapMarker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GaodeMapHeadMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GaodeMapHeadMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only for layout params. A true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.gaode_map_head_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GaodeMapHeadMarkerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_head;
            YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // The root is taken directly because it is the marker container itself. A child search
            // is not used for it, so it never triggers the missing-view path.
            RelativeLayout rlMapMarker = (RelativeLayout) rootView;

            // The root is cast twice here and above, so rootView and rlMapMarker hold the same
            // RelativeLayout.
            return new GaodeMapHeadMarkerBinding((RelativeLayout) rootView, ivBg, ivHead, rlMapMarker);
        }
        // Reached only by a break, so id names iv_bg or iv_head, whichever was absent first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
