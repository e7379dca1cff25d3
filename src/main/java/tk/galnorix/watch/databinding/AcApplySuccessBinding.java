/*
 * Binds the ac_apply_success layout, a LinearLayout root with an rl_over control, a title child
 * wrapped by AddWatchTitleBinding, and a tv_admin_mail TextView. inflate creates the tree and
 * hands it to bind. bind resolves rl_over, then title, then tv_admin_mail, and returns a binding
 * only if all three exist. Otherwise it throws, naming the first id that was absent.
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

public final class AcApplySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlOver;

  @NonNull
  public final AddWatchTitleBinding title;

  @NonNull
  public final TextView tvAdminMail;

  /**
   * Fed only by bind, so every argument is already non-null and the title is already wrapped.
   */
  private AcApplySuccessBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlOver,
      @NonNull AddWatchTitleBinding title, @NonNull TextView tvAdminMail) {
    this.rootView = rootView;
    this.rlOver = rlOver;
    this.title = title;
    this.tvAdminMail = tvAdminMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is added to below, and only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_apply_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcApplySuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rl_over;
      RelativeLayout rlOver = ViewBindings.findChildViewById(rootView, id);
      if (rlOver == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested title binding is created before tv_admin_mail is checked, so it runs even if
      // that last lookup fails.
      AddWatchTitleBinding binding_title = AddWatchTitleBinding.bind(title);

      id = R.id.tv_admin_mail;
      // Checked last, so it is named in the exception only when rl_over and title were both found.
      TextView tvAdminMail = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AcApplySuccessBinding((LinearLayout) rootView, rlOver, binding_title, tvAdminMail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
