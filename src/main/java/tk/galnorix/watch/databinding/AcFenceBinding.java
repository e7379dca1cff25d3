/*
 * Binds the ac_fence layout, a RelativeLayout holding two side icons, a radio group, a title bar
 * with its text and a ViewPager for fence entries. inflate builds the view tree and passes it to
 * bind. bind resolves the six children in a fixed order and returns a holder only when all are
 * found; otherwise it throws naming the first absent id. getRoot returns the same RelativeLayout
 * that was given to bind.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import tk.galnorix.watch.R;

public final class AcFenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RadioGroup rgFence;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpFenceList;

  /**
   * Private: bind is the only path to an instance, so every field is non-null once one exists.
   */
  private AcFenceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull RadioGroup rgFence, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle, @NonNull ViewPager vpFenceList) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rgFence = rgFence;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.vpFenceList = vpFenceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate with attach set to true would return parent rather than the new root,
   * and bind would then search the wrong view. Inflating detached and calling addView afterwards
   * keeps root as the inflated layout. A null parent with attachToParent true throws from addView.
   */
  @NonNull
  public static AcFenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFenceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id gets reported. If both rg_fence and vp_fence_list are
    // absent, the block breaks at rg_fence, and vp_fence_list is never checked.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rg_fence;
      RadioGroup rgFence = ViewBindings.findChildViewById(rootView, id);
      if (rgFence == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_fence_list;
      ViewPager vpFenceList = ViewBindings.findChildViewById(rootView, id);
      if (vpFenceList == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view's root is not a RelativeLayout.
      return new AcFenceBinding((RelativeLayout) rootView, ivLeft, ivRight, rgFence, rlTitle,
          tvTitle, vpFenceList);
    }
    // The message is "Missing required view with ID: " followed by the full resource name, which
    // ends in id/ plus the entry, for example id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
