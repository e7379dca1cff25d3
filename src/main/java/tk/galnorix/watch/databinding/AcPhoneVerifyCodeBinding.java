/*
 * Holds typed references to the views of the ac_phone_verify_code layout so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate that layout and hand the new tree to
 * bind. bind finds each required child by id, wraps the nested title view in its own binding, and
 * passes everything to the private constructor. Since a binding is obtained only through inflate
 * or bind, every public field comes from one successful pass over the tree.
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

public final class AcPhoneVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerCodeInputView inputCode;

  @NonNull
  public final RelativeLayout rlGo;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a binding object for the nested title view, not the raw view; bind builds it from the
   * view found under vc_rl_title.
   */
  @NonNull
  public final LoginTitleLayoutBinding vcRlTitle;

  private AcPhoneVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull VerCodeInputView inputCode,
      @NonNull RelativeLayout rlGo, @NonNull TextView tvMail, @NonNull TextView tvTitle,
      @NonNull LoginTitleLayoutBinding vcRlTitle) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.rlGo = rlGo;
    this.tvMail = tvMail;
    this.tvTitle = tvTitle;
    this.vcRlTitle = vcRlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPhoneVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPhoneVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the step below. As a result, bind always receives the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.ac_phone_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPhoneVerifyCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vc_rl_title;
      View vcRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (vcRlTitle == null) {
        break missingId;
      }
      // Only the include root's presence is checked here; its inner views are left to
      // LoginTitleLayoutBinding.bind.
      LoginTitleLayoutBinding binding_vcRlTitle = LoginTitleLayoutBinding.bind(vcRlTitle);

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new AcPhoneVerifyCodeBinding((LinearLayout) rootView, inputCode, rlGo, tvMail,
          tvTitle, binding_vcRlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
