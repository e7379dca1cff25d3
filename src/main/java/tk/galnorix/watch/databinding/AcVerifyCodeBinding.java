/*
 * Binds the ac_verify_code layout to typed fields for its code input view, a RelativeLayout, three
 * TextViews and a nested title layout. The inflate methods load the layout and hand its root to
 * bind, which finds each required child in a fixed order and stops at the first one missing. The
 * title is found as a plain View and passed to LoginTitleLayoutBinding.bind, so a failure can also
 * come from that layout's own lookups.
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

import tk.galnorix.dev.view.VerCodeInputView;
import tk.galnorix.watch.R;

public final class AcVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerCodeInputView inputCode;

  @NonNull
  public final RelativeLayout rlGo;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoginTitleLayoutBinding vcRlTitle;

  private AcVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull VerCodeInputView inputCode,
      @NonNull RelativeLayout rlGo, @NonNull TextView tvMail, @NonNull TextView tvText1,
      @NonNull TextView tvTitle, @NonNull LoginTitleLayoutBinding vcRlTitle) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.rlGo = rlGo;
    this.tvMail = tvMail;
    this.tvText1 = tvText1;
    this.tvTitle = tvTitle;
    this.vcRlTitle = vcRlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; the root is added by hand below so that
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ac_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.input_code;
      VerCodeInputView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.rl_go;
      RelativeLayout rlGo = ViewBindings.findChildViewById(rootView, id);
      if (rlGo == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vc_rl_title;
      // Looked up as a plain View because it is the root of an included layout, whose own children
      // are bound by the nested binding.
      View vcRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (vcRlTitle == null) {
        break missingId;
      }
      LoginTitleLayoutBinding binding_vcRlTitle = LoginTitleLayoutBinding.bind(vcRlTitle);

      return new AcVerifyCodeBinding((LinearLayout) rootView, inputCode, rlGo, tvMail, tvText1,
          tvTitle, binding_vcRlTitle);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
