/*
 * Binds the ac_splash layout: inflate builds the tree, and bind looks up two ImageViews by id,
 * then uses the root itself as the third view. The first missing id makes bind throw with its
 * resource name.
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

public final class AcSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivStartLogo;

  @NonNull
  public final RelativeLayout rlParent;

  private AcSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDefault,
      @NonNull ImageView ivStartLogo, @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivStartLogo = ivStartLogo;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps the returned view the layout's own root, which bind
    // casts and stores.
    View root = inflater.inflate(R.layout.ac_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The two image lookups run in this order; if this first one is null, bind stops and the
      // second is not checked.
      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_start_logo;
      ImageView ivStartLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLogo == null) {
        break missingId;
      }

      // rlParent is the root itself, so it is taken by cast rather than by lookup, since
      // findChildViewById searches only below the root; rlParent and getRoot return the same
      // object.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      return new AcSplashBinding((RelativeLayout) rootView, ivDefault, ivStartLogo, rlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
