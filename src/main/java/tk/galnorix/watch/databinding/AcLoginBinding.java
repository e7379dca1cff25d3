/*
 * Gives typed access to the ac_login layout: a RelativeLayout root and twenty child views, namely
 * two EditTexts, two CheckBoxes, four ImageViews, five RelativeLayouts, a LinearLayout and six
 * TextViews. Callers get a binding from either inflate overload or from bind on an already
 * inflated view. All three paths end in bind, which looks up each ID in turn and calls the private
 * constructor only when all twenty were found.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class AcLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout llGoogleLogin;

  @NonNull
  public final ImageView loginIvClear;

  @NonNull
  public final ImageView loginIvLock;

  @NonNull
  public final ImageView loginIvMail;

  @NonNull
  public final ImageView loginIvSeePwd;

  @NonNull
  public final CheckBox rememberPwd;

  @NonNull
  public final RelativeLayout rlGradient;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLoginTemp;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvCreateAc;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private, so bind is the sole way to build an instance; it stores the views as given and checks
   * nothing itself.
   */
  private AcLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull EditText etMail, @NonNull EditText etPwd, @NonNull LinearLayout llGoogleLogin,
      @NonNull ImageView loginIvClear, @NonNull ImageView loginIvLock,
      @NonNull ImageView loginIvMail, @NonNull ImageView loginIvSeePwd,
      @NonNull CheckBox rememberPwd, @NonNull RelativeLayout rlGradient,
      @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlLoginTemp,
      @NonNull RelativeLayout rlMail, @NonNull RelativeLayout rlPwd, @NonNull TextView tvApp,
      @NonNull TextView tvCreateAc, @NonNull TextView tvForgotPwd, @NonNull TextView tvGoogle,
      @NonNull TextView tvHello, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.etMail = etMail;
    this.etPwd = etPwd;
    this.llGoogleLogin = llGoogleLogin;
    this.loginIvClear = loginIvClear;
    this.loginIvLock = loginIvLock;
    this.loginIvMail = loginIvMail;
    this.loginIvSeePwd = loginIvSeePwd;
    this.rememberPwd = rememberPwd;
    this.rlGradient = rlGradient;
    this.rlLogin = rlLogin;
    this.rlLoginTemp = rlLoginTemp;
    this.rlMail = rlMail;
    this.rlPwd = rlPwd;
    this.tvApp = tvApp;
    this.tvCreateAc = tvCreateAc;
    this.tvForgotPwd = tvForgotPwd;
    this.tvGoogle = tvGoogle;
    this.tvHello = tvHello;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from it without
    // attaching; attaching here instead would make inflate return parent, not the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.ac_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block skips the return and lands on the error path below, which then
    // reads whichever ID was set last.
    missingId: {
      id = R.id.cb_protocol;
      // findChildViewById searches the views below rootView, so each child may sit at any depth.
      // It returns null when the ID is absent, and a view of another type under the ID throws
      // ClassCastException on assignment.
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ll_google_login;
      LinearLayout llGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleLogin == null) {
        break missingId;
      }

      id = R.id.login_iv_clear;
      ImageView loginIvClear = ViewBindings.findChildViewById(rootView, id);
      if (loginIvClear == null) {
        break missingId;
      }

      id = R.id.login_iv_lock;
      ImageView loginIvLock = ViewBindings.findChildViewById(rootView, id);
      if (loginIvLock == null) {
        break missingId;
      }

      id = R.id.login_iv_mail;
      ImageView loginIvMail = ViewBindings.findChildViewById(rootView, id);
      if (loginIvMail == null) {
        break missingId;
      }

      id = R.id.login_iv_see_pwd;
      ImageView loginIvSeePwd = ViewBindings.findChildViewById(rootView, id);
      if (loginIvSeePwd == null) {
        break missingId;
      }

      id = R.id.remember_pwd;
      CheckBox rememberPwd = ViewBindings.findChildViewById(rootView, id);
      if (rememberPwd == null) {
        break missingId;
      }

      id = R.id.rl_gradient;
      RelativeLayout rlGradient = ViewBindings.findChildViewById(rootView, id);
      if (rlGradient == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_login_temp;
      RelativeLayout rlLoginTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginTemp == null) {
        break missingId;
      }

      id = R.id.rl_mail;
      RelativeLayout rlMail = ViewBindings.findChildViewById(rootView, id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_create_ac;
      TextView tvCreateAc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAc == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the arguments follow the same order as the
      // lookups and the constructor parameters.
      return new AcLoginBinding((RelativeLayout) rootView, cbProtocol, etMail, etPwd, llGoogleLogin,
          loginIvClear, loginIvLock, loginIvMail, loginIvSeePwd, rememberPwd, rlGradient, rlLogin,
          rlLoginTemp, rlMail, rlPwd, tvApp, tvCreateAc, tvForgotPwd, tvGoogle, tvHello,
          tvProtocol);
    }
    // Worked case: with et_pwd and tv_google both absent, cb_protocol and et_mail pass and et_pwd
    // fails third, so the message names et_pwd and tv_google is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked, so it also propagates out of both inflate overloads without any
    // declared throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
