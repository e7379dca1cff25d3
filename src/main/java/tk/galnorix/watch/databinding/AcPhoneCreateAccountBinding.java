/*
 * Binds the ac_phone_create_account layout: an EditText, an ImageView and a RelativeLayout under a
 * LinearLayout root, plus an included section exposed as a nested LoginTitleLayoutBinding. bind
 * finds each view in turn and builds the nested binding from the included section's root before
 * building its own. The first view it cannot find is reported by resource name in a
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

public final class AcPhoneCreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginTitleLayoutBinding caRlTitle;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final RelativeLayout rlGo;

  private AcPhoneCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LoginTitleLayoutBinding caRlTitle, @NonNull EditText etMail,
      @NonNull ImageView ivMail, @NonNull RelativeLayout rlGo) {
    this.rootView = rootView;
    this.caRlTitle = caRlTitle;
    this.etMail = etMail;
    this.ivMail = ivMail;
    this.rlGo = rlGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPhoneCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPhoneCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachment is left to the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_phone_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPhoneCreateAccountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ca_rl_title;
      // The included section is fetched as a plain View because only its root is needed; its own
      // children are resolved by the nested binding.
      View caRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (caRlTitle == null) {
        break missingId;
      }
      // Any exception thrown by LoginTitleLayoutBinding.bind is not caught here, so it propagates
      // instead of going through the missingId report.
      LoginTitleLayoutBinding binding_caRlTitle = LoginTitleLayoutBinding.bind(caRlTitle);

      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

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

      // The nested binding, not the raw included view, is stored in caRlTitle; the cast requires a
      // LinearLayout root.
      return new AcPhoneCreateAccountBinding((LinearLayout) rootView, binding_caRlTitle, etMail,
          ivMail, rlGo);
    }
    // Example: if ca_rl_title and et_mail exist but iv_mail does not, rl_go is never looked up and
    // the message ends with package:id/iv_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
