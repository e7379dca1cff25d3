/*
 * Gives typed access to the ac_sos layout. inflate builds the tree, and bind finds three
 * EditTexts, an ImageView and a RelativeLayout beneath the root before passing them to the private
 * constructor. A returned binding holds all five views; the first absent id aborts bind with an
 * exception naming it, and the root must be a LinearLayout.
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

public final class AcSosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSos1;

  @NonNull
  public final EditText etSos2;

  @NonNull
  public final EditText etSos3;

  @NonNull
  public final ImageView ivSosIcon;

  @NonNull
  public final RelativeLayout rlSave;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private AcSosBinding(@NonNull LinearLayout rootView, @NonNull EditText etSos1,
      @NonNull EditText etSos2, @NonNull EditText etSos3, @NonNull ImageView ivSosIcon,
      @NonNull RelativeLayout rlSave) {
    this.rootView = rootView;
    this.etSos1 = etSos1;
    this.etSos2 = etSos2;
    this.etSos3 = etSos3;
    this.ivSosIcon = ivSosIcon;
    this.rlSave = rlSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false in the inflater so it returns the layout's own root rather than the
    // parent; a requested attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The three EditTexts are found in the order 1, 2, 3, so if two are absent the
      // lower-numbered one is the one reported.
      id = R.id.et_sos_1;
      EditText etSos1 = ViewBindings.findChildViewById(rootView, id);
      if (etSos1 == null) {
        break missingId;
      }

      id = R.id.et_sos_2;
      EditText etSos2 = ViewBindings.findChildViewById(rootView, id);
      if (etSos2 == null) {
        break missingId;
      }

      id = R.id.et_sos_3;
      EditText etSos3 = ViewBindings.findChildViewById(rootView, id);
      if (etSos3 == null) {
        break missingId;
      }

      id = R.id.iv_sos_icon;
      ImageView ivSosIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSosIcon == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new AcSosBinding((LinearLayout) rootView, etSos1, etSos2, etSos3, ivSosIcon, rlSave);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
