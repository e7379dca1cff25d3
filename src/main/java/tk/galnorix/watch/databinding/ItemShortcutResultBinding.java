/*
 * Holds the views of the item_shortcut_result layout: three images, the rlIcon container and a
 * plain View under view_shape, all beneath a RelativeLayout root. Inflation passes through bind,
 * which checks the five children in order. It builds the binding only when all are found, and
 * otherwise throws with the name of the first missing ID.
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

import tk.galnorix.watch.R;

public final class ItemShortcutResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlIcon;

  /**
   * Typed as plain View, so any widget under view_shape satisfies the lookup; only a missing ID
   * fails.
   */
  @NonNull
  public final View viewShape;

  private ItemShortcutResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddIcon, @NonNull ImageView ivDelete, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlIcon, @NonNull View viewShape) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.rlIcon = rlIcon;
    this.viewShape = viewShape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root for bind. Attaching
    // is done by hand afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shortcut_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // If only view_shape is missing, the four earlier lookups succeed and id is R.id.view_shape
      // when the block exits, so the message names id/view_shape.
      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.view_shape;
      View viewShape = ViewBindings.findChildViewById(rootView, id);
      if (viewShape == null) {
        break missingId;
      }

      return new ItemShortcutResultBinding((RelativeLayout) rootView, ivAddIcon, ivDelete, ivIcon,
          rlIcon, viewShape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
