/*
 * Binds the item_remote_camera layout, a RelativeLayout root with a YLCircleImageView and an
 * ImageView as required children; inflate builds the tree and passes it to bind, which looks up
 * iv_photo and then iv_select and throws naming the first one absent.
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

public final class ItemRemoteCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as YLCircleImageView rather than ImageView, so the view under iv_photo must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final YLCircleImageView ivPhoto;

  @NonNull
  public final ImageView ivSelect;

  private ItemRemoteCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull YLCircleImageView ivPhoto, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_remote_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_photo;
      YLCircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemRemoteCameraBinding((RelativeLayout) rootView, ivPhoto, ivSelect);
    }
    // If iv_photo is found but iv_select is not, id holds R.id.iv_select here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
