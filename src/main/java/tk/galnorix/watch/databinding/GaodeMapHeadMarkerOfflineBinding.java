/*
 * Binds the gaode_map_head_marker_offline layout, a LinearLayout root holding one
 * YLCircleImageView. bind looks up that image by id, reuses the root as rlMapMarker, and throws
 * with the resource name if the image is missing. The rlMapMarker field is a LinearLayout here,
 * whereas the online marker bindings type it as RelativeLayout.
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

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class GaodeMapHeadMarkerOfflineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final YLCircleImageView ivHeadOffline;

    /**
     * Same object as rootView, filled in bind by casting the root.
     */
    @NonNull
    public final LinearLayout rlMapMarker;

    private GaodeMapHeadMarkerOfflineBinding(@NonNull LinearLayout rootView,
                                             @NonNull YLCircleImageView ivHeadOffline, @NonNull LinearLayout rlMapMarker) {
        this.rootView = rootView;
        this.ivHeadOffline = ivHeadOffline;
        this.rlMapMarker = rlMapMarker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GaodeMapHeadMarkerOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GaodeMapHeadMarkerOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params. Attaching goes through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.gaode_map_head_marker_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GaodeMapHeadMarkerOfflineBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_head_offline;
            // This is the only lookup that can fail, so any exception from this bind names
            // iv_head_offline.
            YLCircleImageView ivHeadOffline = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadOffline == null) {
                break missingId;
            }

            // The root is used directly as the marker container. A non-LinearLayout root throws
            // ClassCastException here, before any missing-view error.
            LinearLayout rlMapMarker = (LinearLayout) rootView;

            return new GaodeMapHeadMarkerOfflineBinding((LinearLayout) rootView, ivHeadOffline, rlMapMarker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
