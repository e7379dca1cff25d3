/*
 * Binds the item_side layout: its RelativeLayout root, which also fills the rlParent field, and
 * the YLCircleImageView found under iv_head. bind resolves that single child and throws with its
 * resource name if it is absent.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class ItemSideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  /**
   * Refers to the same object as rootView and getRoot, so changes made through either act on one
   * view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  private ItemSideBinding(@NonNull RelativeLayout rootView, @NonNull YLCircleImageView ivHead,
      @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes wait until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, because findChildViewById searches only
      // below the given view and would not find the root itself.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      return new ItemSideBinding((RelativeLayout) rootView, ivHead, rlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
