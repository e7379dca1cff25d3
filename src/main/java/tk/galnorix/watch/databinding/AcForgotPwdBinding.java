/*
 * Binds ac_forgot_pwd, a LinearLayout with a mail EditText and icon, two RelativeLayout rows, two
 * text views and an included title section. bind looks up seven children in order. The included
 * one is found as a plain View and then wrapped by LoginTitleLayoutBinding.bind, so its field
 * holds a nested binding rather than a View. Any absent id stops the chain and is reported by name
 * in a NullPointerException.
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

public final class AcForgotPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMail;

  /**
   * Holds the nested LoginTitleLayoutBinding built from the fp_rl_title view, not the view itself.
   */
  @NonNull
  public final LoginTitleLayoutBinding fpRlTitle;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final RelativeLayout rlGo;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * Private: bind is the only creator, after every lookup and the nested bind have returned.
   */
  private AcForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etMail,
      @NonNull LoginTitleLayoutBinding fpRlTitle, @NonNull ImageView ivMail,
      @NonNull RelativeLayout rlGo, @NonNull RelativeLayout rlMail, @NonNull TextView tvText1,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.etMail = etMail;
    this.fpRlTitle = fpRlTitle;
    this.ivMail = ivMail;
    this.rlGo = rlGo;
    this.rlMail = rlMail;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; attaching is done afterwards with
   * addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AcForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcForgotPwdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.fp_rl_title;
      // Typed as View because it is only passed on to LoginTitleLayoutBinding.bind.
      View fpRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpRlTitle == null) {
        break missingId;
      }
      // The nested bind runs before iv_mail and the later ids are checked, so anything it throws
      // surfaces before their lookups. Once it returns, the outer chain continues.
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

      id = R.id.rl_mail;
      RelativeLayout rlMail = ViewBindings.findChildViewById(rootView, id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AcForgotPwdBinding((LinearLayout) rootView, etMail, binding_fpRlTitle, ivMail,
          rlGo, rlMail, tvText1, tvText2);
    }
    // id here is one of this method's own lookups, so the name reported comes from the outer
    // chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
