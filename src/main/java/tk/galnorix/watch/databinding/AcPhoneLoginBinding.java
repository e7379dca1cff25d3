/*
 * Gives typed access to the twenty views of the ac_phone_login layout under a LinearLayout root:
 * three EditTexts, two CheckBoxes, five ImageViews, four RelativeLayouts, five TextViews and one
 * CodeCountDownTextView. Callers inflate the layout through either inflate overload, which always
 * ends in bind, or call bind on an existing tree. bind looks up the views one by one in the order
 * the fields are declared and calls the private constructor only when all of them are found. If
 * any lookup returns null, the remaining ones are skipped and a NullPointerException names that
 * view's resource id.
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

import tk.galnorix.dev.view.CodeCountDownTextView;
import tk.galnorix.watch.R;

/**
 * Instances are immutable: the only constructor is private and every field is final, so a binding
 * always reflects the tree it was built from.
 */
public final class AcPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivCode;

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
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlSavePwd;

  @NonNull
  public final TextView tvCreateAc;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvLoginMode;

  @NonNull
  public final TextView tvProtocol;

  /**
   * This field uses CodeCountDownTextView from another package, so a view with id tv_send_code
   * that is not that class fails at the typed assignment in bind.
   */
  @NonNull
  public final CodeCountDownTextView tvSendCode;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * The parameter order matches the field declarations and the argument order in bind; swapping
   * two arguments of the same type, such as etMail and etPwd, would still compile but store the
   * wrong view.
   */
  private AcPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull EditText etCode, @NonNull EditText etMail, @NonNull EditText etPwd,
      @NonNull ImageView ivCode, @NonNull ImageView loginIvClear, @NonNull ImageView loginIvLock,
      @NonNull ImageView loginIvMail, @NonNull ImageView loginIvSeePwd,
      @NonNull CheckBox rememberPwd, @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlPwd, @NonNull RelativeLayout rlSavePwd, @NonNull TextView tvCreateAc,
      @NonNull TextView tvForgotPwd, @NonNull TextView tvLoginMode, @NonNull TextView tvProtocol,
      @NonNull CodeCountDownTextView tvSendCode, @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.etCode = etCode;
    this.etMail = etMail;
    this.etPwd = etPwd;
    this.ivCode = ivCode;
    this.loginIvClear = loginIvClear;
    this.loginIvLock = loginIvLock;
    this.loginIvMail = loginIvMail;
    this.loginIvSeePwd = loginIvSeePwd;
    this.rememberPwd = rememberPwd;
    this.rlCode = rlCode;
    this.rlLogin = rlLogin;
    this.rlPwd = rlPwd;
    this.rlSavePwd = rlSavePwd;
    this.tvCreateAc = tvCreateAc;
    this.tvForgotPwd = tvForgotPwd;
    this.tvLoginMode = tvLoginMode;
    this.tvProtocol = tvProtocol;
    this.tvSendCode = tvSendCode;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; the view is not
    // attached at this step.
    View root = inflater.inflate(R.layout.ac_phone_login, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPhoneLoginBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // id always holds the id of the most recent lookup, so when a lookup returns null and breaks
    // out, the error can name exactly that view.
    missingId: {
      id = R.id.cb_protocol;
      // findChildViewById is generic, so the result is cast to the declared type at assignment; a
      // view of an unrelated class with this id throws ClassCastException instead of breaking out.
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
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

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_save_pwd;
      RelativeLayout rlSavePwd = ViewBindings.findChildViewById(rootView, id);
      if (rlSavePwd == null) {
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

      id = R.id.tv_login_mode;
      TextView tvLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMode == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      // The same generic lookup is typed here as CodeCountDownTextView; a plain TextView with id
      // tv_send_code would fail at this assignment.
      CodeCountDownTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new AcPhoneLoginBinding((LinearLayout) rootView, cbProtocol, etCode, etMail, etPwd,
          ivCode, loginIvClear, loginIvLock, loginIvMail, loginIvSeePwd, rememberPwd, rlCode,
          rlLogin, rlPwd, rlSavePwd, tvCreateAc, tvForgotPwd, tvLoginMode, tvProtocol, tvSendCode,
          tvUserProtocol);
    }
    // Example: if the first seven views are found but login_iv_mail is missing, id holds
    // R.id.login_iv_mail, the other twelve lookups are skipped, and the message ends with
    // package:id/login_iv_mail. Only one missing view is reported per call, even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
