/*
 * Binds the ac_phone_forgot_pwd layout: an EditText, an ImageView, a RelativeLayout and an
 * included section wrapped as a LoginTitleLayoutBinding, all under a LinearLayout root. Inflating
 * and binding follow the same path as the other bindings here, with the nested binding built
 * during bind from the included view. Lookups stop at the first missing view, which is named in a
 * NullPointerException.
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

public final class AcPhoneForgotPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final LoginTitleLayoutBinding fpRlTitle;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final RelativeLayout rlGo;

  private AcPhoneForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etMail,
      @NonNull LoginTitleLayoutBinding fpRlTitle, @NonNull ImageView ivMail,
      @NonNull RelativeLayout rlGo) {
    this.rootView = rootView;
    this.etMail = etMail;
    this.fpRlTitle = fpRlTitle;
    this.ivMail = ivMail;
    this.rlGo = rlGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPhoneForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPhoneForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it receives the view only when attachToParent is true,
    // and in that case it must not be null.
    View root = inflater.inflate(R.layout.ac_phone_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPhoneForgotPwdBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // et_mail is checked before the included section, so if both are missing the message names
      // et_mail.
      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.fp_rl_title;
      // Only the included section's root is needed here; LoginTitleLayoutBinding.bind resolves its
      // inner views.
      View fpRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpRlTitle == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught, so it escapes without the missingId
      // message.
      LoginTitleLayoutBinding binding_fpRlTitle = LoginTitleLayoutBinding.bind(fpRlTitle);

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.rl_go;
      RelativeLayout rlGo = ViewBindings.findChildViewById(rootView, id);
      if (rlGo == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the root must be a LinearLayout for the cast to
      // pass.
      return new AcPhoneForgotPwdBinding((LinearLayout) rootView, etMail, binding_fpRlTitle, ivMail,
          rlGo);
    }
    // Example: if fp_rl_title is found but iv_mail is not, id holds R.id.iv_mail and the message
    // ends with package:id/iv_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
