/*
 * Binds ac_fence_setting, a RelativeLayout form with cancel and save buttons, an ImageView used as
 * btnDel, three check boxes, an EditText, a top LinearLayout and title text. inflate produces the
 * tree and hands it to bind, which resolves nine children in a fixed order. bind returns a holder
 * only after all nine are found; otherwise it throws a NullPointerException carrying the name of
 * the first absent id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class AcFenceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed ImageView, not Button, so only View and ImageView members are available through this
   * field.
   */
  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbInStatus;

  @NonNull
  public final CheckBox cbOutStatus;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final EditText et;

  /**
   * Typed LinearLayout. If the rl_top entry in the layout is of another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only creator, so every field is set and non-null.
   */
  private AcFenceSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnDel, @NonNull Button btnSave, @NonNull CheckBox cbInStatus,
      @NonNull CheckBox cbOutStatus, @NonNull CheckBox cbStatus, @NonNull EditText et,
      @NonNull LinearLayout rlTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDel = btnDel;
    this.btnSave = btnSave;
    this.cbInStatus = cbInStatus;
    this.cbOutStatus = cbOutStatus;
    this.cbStatus = cbStatus;
    this.et = et;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is detached and has no layout params from a
   * container.
   */
  @NonNull
  public static AcFenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach set to false, so inflate returns it rather than parent, and
   * is then added by addView. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AcFenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_fence_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFenceSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // cb_out_status is the fifth lookup. If it is absent, btn_cancel through cb_in_status pass, id
    // becomes R.id.cb_out_status, and cb_status, et, rl_top and tv_title are never checked.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_del;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_in_status;
      CheckBox cbInStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbInStatus == null) {
        break missingId;
      }

      id = R.id.cb_out_status;
      CheckBox cbOutStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbOutStatus == null) {
        break missingId;
      }

      id = R.id.cb_status;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new AcFenceSettingBinding((RelativeLayout) rootView, btnCancel, btnDel, btnSave,
          cbInStatus, cbOutStatus, cbStatus, et, rlTop, tvTitle);
    }
    // Builds the message from the failing id's resource name, looked up through rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
