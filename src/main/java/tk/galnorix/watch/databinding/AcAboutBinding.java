/*
 * Holds typed references to the views of the ac_about layout: a LinearLayout root, three
 * RelativeLayout rows and one TextView. Both inflate overloads end in bind, and a caller with an
 * already inflated view can call bind directly. bind finds every child before it calls the private
 * constructor, so any instance has all four child references set, and they never change.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_about.xml</code> layout.
 */
public final class AcAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gets it by casting the view it receives, so that view must be a
   * LinearLayout or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDelAccount;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlProtocol;

  @NonNull
  public final TextView tvVersion;

  private AcAboutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlDelAccount,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlProtocol,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlDelAccount = rlDelAccount;
    this.rlPrivacy = rlPrivacy;
    this.rlProtocol = rlProtocol;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own top view rather than the
    // parent. The parent still supplies layout parameters, and attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.ac_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it searches, so a break leaves id naming the first
    // view that was not found.
    missingId: {
      id = R.id.rl_del_account;
      RelativeLayout rlDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlDelAccount == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_protocol;
      RelativeLayout rlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new AcAboutBinding((LinearLayout) rootView, rlDelAccount, rlPrivacy, rlProtocol,
          tvVersion);
    }
    // For example, if rl_privacy is absent, id still holds R.id.rl_privacy and the message ends
    // with a name of the form package:id/rl_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
