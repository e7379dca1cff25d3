/*
 * Gives typed access to the nine views of the ac_set_pwd layout, whose root is a LinearLayout: two
 * EditTexts, two ImageViews, three RelativeLayouts, an included login title and a TextView.
 * Inflation always goes through bind, which looks up the views by id one after another. It either
 * returns a fully populated instance or throws naming the first absent view, so no field is null
 * after construction.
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

public final class AcSetPwdBinding implements ViewBinding {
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
  public final RelativeLayout rlPwd1;

  @NonNull
  public final RelativeLayout rlPwd2;

  @NonNull
  public final RelativeLayout rlSure;

  /**
   * Binding for the layout included under R.id.sp_rl_title, built from that view by
   * LoginTitleLayoutBinding.bind.
   */
  @NonNull
  public final LoginTitleLayoutBinding spRlTitle;

  @NonNull
  public final TextView tvText1;

  private AcSetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull EditText etPwd2, @NonNull ImageView loginIvPwd, @NonNull ImageView loginIvPwd2,
      @NonNull RelativeLayout rlPwd1, @NonNull RelativeLayout rlPwd2, @NonNull RelativeLayout rlSure,
      @NonNull LoginTitleLayoutBinding spRlTitle, @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.loginIvPwd = loginIvPwd;
    this.loginIvPwd2 = loginIvPwd2;
    this.rlPwd1 = rlPwd1;
    this.rlPwd2 = rlPwd2;
    this.rlSure = rlSure;
    this.spRlTitle = spRlTitle;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller asks to attach, and
    // the parent only shapes layout params. The addView below does the attaching, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.ac_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.rl_pwd1;
      RelativeLayout rlPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd1 == null) {
        break missingId;
      }

      id = R.id.rl_pwd2;
      RelativeLayout rlPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd2 == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      id = R.id.sp_rl_title;
      View spRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (spRlTitle == null) {
        break missingId;
      }
      // The nested binding is made before tv_text1 is checked. If tv_text1 is then absent, this
      // binding is dropped and the method still throws.
      LoginTitleLayoutBinding binding_spRlTitle = LoginTitleLayoutBinding.bind(spRlTitle);

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // Argument order must match the constructor: the title binding sits between rlSure and
      // tvText1, and it is passed instead of the raw title view.
      return new AcSetPwdBinding((LinearLayout) rootView, etPwd, etPwd2, loginIvPwd, loginIvPwd2,
          rlPwd1, rlPwd2, rlSure, binding_spRlTitle, tvText1);
    }
    // getResourceName turns the stored id back into its resource name for the message. For
    // example, if the first three lookups succeed and login_iv_pwd2 is missing, the view is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
