/*
 * Gives typed access to the ac_modify_pwd layout: a LinearLayout root with three EditTexts, three
 * ImageViews, a RelativeLayout and two TextViews. Either inflate overload inflates the layout and
 * hands its root to bind. bind resolves the nine children by ID and builds the binding through the
 * private constructor, or throws naming the first ID it cannot find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcModifyPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivPwd2;

  @NonNull
  public final RelativeLayout rlSure;

  @NonNull
  public final TextView tvDifferent;

  @NonNull
  public final TextView tvForgotPwd;

  private AcModifyPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etOldPwd,
      @NonNull EditText etPwd, @NonNull EditText etPwd2, @NonNull ImageView ivClear,
      @NonNull ImageView ivPwd, @NonNull ImageView ivPwd2, @NonNull RelativeLayout rlSure,
      @NonNull TextView tvDifferent, @NonNull TextView tvForgotPwd) {
    this.rootView = rootView;
    this.etOldPwd = etOldPwd;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.ivClear = ivClear;
    this.ivPwd = ivPwd;
    this.ivPwd2 = ivPwd2;
    this.rlSure = rlSure;
    this.tvDifferent = tvDifferent;
    this.tvForgotPwd = tvForgotPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching at this call would
    // return parent and break bind.
    View root = inflater.inflate(R.layout.ac_modify_pwd, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcModifyPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from any lookup leaves id set to the ID that failed, which the error lines after
    // this block report.
    missingId: {
      id = R.id.et_old_pwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      // et_pwd is also used by ac_login, but the search covers only the views under this rootView,
      // so the other layout does not interfere.
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd2;
      EditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.iv_pwd2;
      ImageView ivPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd2 == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      id = R.id.tv_different;
      TextView tvDifferent = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferent == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      // Reached after all nine views are found; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new AcModifyPwdBinding((LinearLayout) rootView, etOldPwd, etPwd, etPwd2, ivClear, ivPwd,
          ivPwd2, rlSure, tvDifferent, tvForgotPwd);
    }
    // Example: if iv_pwd2 is missing, the five lookups before it pass and the message names
    // iv_pwd2, so rl_sure, tv_different and tv_forgot_pwd are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
