/*
 * Binds the item_call_watch layout: a RelativeLayout root holding a YLCircleImageView and two
 * plain views. Both inflate methods create the tree detached, optionally add it to the parent, and
 * then call bind. Bind finds the three views by id, in a fixed order, and either returns a binding
 * with all three set or throws a NullPointerException naming the first missing id.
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

public final class ItemCallWatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBg2;

  /**
   * Reached only from bind, so ivHead, viewBg and viewBg2 are never null.
   */
  private ItemCallWatchBinding(@NonNull RelativeLayout rootView,
      @NonNull YLCircleImageView ivHead, @NonNull View viewBg, @NonNull View viewBg2) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.viewBg = viewBg;
    this.viewBg2 = viewBg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; a non-null parent only
    // provides its layout params.
    View root = inflater.inflate(R.layout.item_call_watch, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallWatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup variable is typed YLCircleImageView, so a view of any other class under iv_head
      // throws ClassCastException here.
      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_bg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all three lookups succeed.
      return new ItemCallWatchBinding((RelativeLayout) rootView, ivHead, viewBg, viewBg2);
    }
    // id holds whichever of the three lookups failed first, because each id is stored before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
