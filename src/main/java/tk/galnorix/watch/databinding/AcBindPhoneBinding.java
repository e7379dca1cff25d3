/*
 * Exposes the ac_bind_phone layout's two text inputs, a container and a countdown text view
 * through final typed fields. inflate builds the tree and hands it to bind. bind finds the four
 * children by id in a fixed order and returns a binding only if all are present; otherwise it
 * throws naming the first missing id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.CountDownTextView;
import tk.galnorix.watch.R;

public final class AcBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RelativeLayout rlSave;

  /**
   * Typed as the custom CountDownTextView, so the view under tv_send_code in the layout must be of
   * that class, or the lookup's cast fails.
   */
  @NonNull
  public final CountDownTextView tvSendCode;

  private AcBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull RelativeLayout rlSave,
      @NonNull CountDownTextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.rlSave = rlSave;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; addView runs afterwards only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.ac_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBindPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing: et_code is checked
      // first.
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      CountDownTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be that class.
      return new AcBindPhoneBinding((LinearLayout) rootView, etCode, etPhone, rlSave, tvSendCode);
    }
    // With et_code and et_phone present but rl_save absent, id is R.id.rl_save and the message
    // ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
