/*
 * Binds the google_map_head_marker layout, a RelativeLayout root holding a background ImageView
 * and a YLCircleImageView. bind finds the two images by id and passes the root as rlMapMarker, so
 * the marker container needs no lookup. Only the two image lookups can fail, and a failure throws
 * an exception that names the missing id.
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

public final class GoogleMapHeadMarkerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final YLCircleImageView ivHead;

    /**
     * Same object as rootView. bind fills it by casting the root instead of by a child search.
     */
    @NonNull
    public final RelativeLayout rlMapMarker;

    private GoogleMapHeadMarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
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
    public static GoogleMapHeadMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleMapHeadMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. A true attachToParent with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.google_map_head_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleMapHeadMarkerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // Reached only after iv_bg was found, so a missing iv_head is reported only when the
            // background exists.
            id = R.id.iv_head;
            YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // The root itself serves as the marker container. A root that is not a RelativeLayout
            // throws ClassCastException here rather than the missing-view error.
            RelativeLayout rlMapMarker = (RelativeLayout) rootView;

            return new GoogleMapHeadMarkerBinding((RelativeLayout) rootView, ivBg, ivHead, rlMapMarker);
        }
        // id still holds the lookup that returned null, and it is turned into a resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
