/*
 * Binds the fence list layout: a RelativeLayout root with six children, one YLCircleImageView,
 * three ImageViews and two TextViews. inflate creates the tree from the layout resource and
 * delegates to bind, which also works on any view inflated elsewhere. bind resolves the children
 * in the order they are declared and returns a binding whose final fields refer to those same view
 * objects.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class FragmentFenceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFenceName;

  private FragmentFenceListBinding(@NonNull RelativeLayout rootView,
      @NonNull YLCircleImageView ivHead, @NonNull ImageView ivMenu, @NonNull ImageView ivSetting,
      @NonNull ImageView ivWatch, @NonNull TextView tvAddress, @NonNull TextView tvFenceName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivMenu = ivMenu;
    this.ivSetting = ivSetting;
    this.ivWatch = ivWatch;
    this.tvAddress = tvAddress;
    this.tvFenceName = tvFenceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an inflate with no parent: the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The next line attaches it only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      // The found view is cast to YLCircleImageView on assignment, so a different class under
      // iv_head throws ClassCastException before the null check.
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_fence_name;
      TextView tvFenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFenceName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The constructor has three ImageView and two
      // TextView parameters next to each other, so swapped arguments would compile without error.
      return new FragmentFenceListBinding((RelativeLayout) rootView, ivHead, ivMenu, ivSetting,
          ivWatch, tvAddress, tvFenceName);
    }
    // id still holds the failed lookup. For example, if tv_address is missing after the four image
    // views were found, the message names tv_address and tv_fence_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
