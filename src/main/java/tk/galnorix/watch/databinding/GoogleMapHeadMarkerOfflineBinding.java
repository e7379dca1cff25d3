/*
 * Wraps the google_map_head_marker_offline layout, whose root is a LinearLayout holding one
 * YLCircleImageView. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing view to bind. Both paths end in bind, which looks up the image by id and throws
 * at once if it is absent.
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

public final class GoogleMapHeadMarkerOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView ivHeadOffline;

  @NonNull
  public final LinearLayout rlMapMarker;

  private GoogleMapHeadMarkerOfflineBinding(@NonNull LinearLayout rootView,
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
  public static GoogleMapHeadMarkerOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapHeadMarkerOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters while the
    // view is added by hand below; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.google_map_head_marker_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapHeadMarkerOfflineBinding bind(@NonNull View rootView) {
    YLCircleImageView ivHeadOffline = ViewBindings.findChildViewById(rootView, R.id.iv_head_offline);
    if (ivHeadOffline == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.iv_head_offline);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rlMapMarker is the root itself, so this field and getRoot return the same object, and the
    // cast requires the layout root to be a LinearLayout.
    LinearLayout rlMapMarker = (LinearLayout) rootView;

    return new GoogleMapHeadMarkerOfflineBinding((LinearLayout) rootView, ivHeadOffline,
        rlMapMarker);
  }
}
