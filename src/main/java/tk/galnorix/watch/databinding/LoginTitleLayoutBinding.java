/*
 * Binds login_title_layout, a RelativeLayout holding an ImageView and two TextViews, to typed
 * fields. The inflate methods create the views and defer to bind. bind requires all three children
 * and throws a NullPointerException naming the first one it cannot find.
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

import tk.galnorix.watch.R;

/**
 * A view binding of <code>login_title_layout.xml</code> layout.
 */
public final class LoginTitleLayoutBinding implements ViewBinding {
  /**
   * Root handed back by getRoot. bind fills it by casting its argument, so the argument must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvTitle;

  private LoginTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvGoLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvGoLogin = tvGoLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is this layout's root. Attaching to
    // parent, when requested, is done in the next step.
    View root = inflater.inflate(R.layout.login_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // iv_back and tv_title are the same ID constants that WatchWifiTitleBinding uses. Each bind
    // searches only under its own root, so the shared IDs do not clash.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all
      // three children were found.
      return new LoginTitleLayoutBinding((RelativeLayout) rootView, ivBack, tvGoLogin, tvTitle);
    }
    // For example, a root that has iv_back but lacks tv_go_login stops at the second check, and
    // the message names tv_go_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
