/*
 * Binds the ac_phone_set_pwd layout: two EditTexts with two ImageViews beside them, a
 * RelativeLayout and an included section wrapped as a LoginTitleLayoutBinding, all under a
 * LinearLayout root. inflate builds the tree and hands it to bind, which looks up each view in
 * turn, builds the nested binding last, and then calls the private constructor. If any view is
 * absent, bind throws a NullPointerException naming the first one missing in lookup order. The
 * resulting object is immutable and getRoot returns the LinearLayout the lookups started from.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcPhoneSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

  @NonNull
  public final ImageView loginIvPwd;

  @NonNull
  public final ImageView loginIvPwd2;

  @NonNull
  public final RelativeLayout rlSure;

  @NonNull
  public final LoginTitleLayoutBinding spRlTitle;

  private AcPhoneSetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull EditText etPwd2, @NonNull ImageView loginIvPwd, @NonNull ImageView loginIvPwd2,
      @NonNull RelativeLayout rlSure, @NonNull LoginTitleLayoutBinding spRlTitle) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.loginIvPwd = loginIvPwd;
    this.loginIvPwd2 = loginIvPwd2;
    this.rlSure = rlSure;
    this.spRlTitle = spRlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPhoneSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPhoneSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params are taken from parent here; attaching is done separately below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_phone_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPhoneSetPwdBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // et_pwd and et_pwd2 are separate ids and are both required; finding one does not satisfy
      // the other.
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

      // The ImageView fields login_iv_pwd and login_iv_pwd2 are checked after both EditTexts, so
      // when an EditText is also missing the error names the EditText.
      id = R.id.login_iv_pwd;
      ImageView loginIvPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginIvPwd == null) {
        break missingId;
      }

      id = R.id.login_iv_pwd2;
      ImageView loginIvPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (loginIvPwd2 == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      // The included section comes last, so a missing title is reported only when all five earlier
      // views exist.
      id = R.id.sp_rl_title;
      View spRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (spRlTitle == null) {
        break missingId;
      }
      // The nested binding is created from the included view's root; any exception it throws is
      // not caught here and bypasses the missingId message.
      LoginTitleLayoutBinding binding_spRlTitle = LoginTitleLayoutBinding.bind(spRlTitle);

      // The argument order must follow the constructor parameters, etPwd before etPwd2, because
      // both are EditTexts and a swap would still compile.
      return new AcPhoneSetPwdBinding((LinearLayout) rootView, etPwd, etPwd2, loginIvPwd,
          loginIvPwd2, rlSure, binding_spRlTitle);
    }
    // Example: if the five earlier views exist but sp_rl_title does not, id holds R.id.sp_rl_title
    // and the message ends with package:id/sp_rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
