/*
 * Wraps the ac_unbind_device layout, whose root is a NestedScrollView, exposing an ImageView, a
 * RelativeLayout and six TextViews through final fields. inflate builds the tree and calls bind.
 * bind resolves the eight IDs in field order and constructs the binding only after all of them
 * resolve. The first unresolved ID ends the search and is reported by name in a
 * NullPointerException.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcUnbindDeviceBinding implements ViewBinding {
  /**
   * Held as a NestedScrollView and returned by getRoot with that type, so callers get the scroll
   * container directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivRegCode;

  @NonNull
  public final RelativeLayout rlUnbind;

  @NonNull
  public final TextView tvBind1;

  @NonNull
  public final TextView tvBind3;

  @NonNull
  public final TextView tvBind4;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFlag1;

  /**
   * Private, reached only from bind after every argument has been checked against null.
   */
  private AcUnbindDeviceBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivRegCode,
      @NonNull RelativeLayout rlUnbind, @NonNull TextView tvBind1, @NonNull TextView tvBind3,
      @NonNull TextView tvBind4, @NonNull TextView tvCode, @NonNull TextView tvCopy,
      @NonNull TextView tvFlag1) {
    this.rootView = rootView;
    this.ivRegCode = ivRegCode;
    this.rlUnbind = rlUnbind;
    this.tvBind1 = tvBind1;
    this.tvBind3 = tvBind3;
    this.tvBind4 = tvBind4;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvFlag1 = tvFlag1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since attaching calls parent.addView.
   */
  @NonNull
  public static AcUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; with true it would
    // return parent, which bind could not cast to NestedScrollView.
    View root = inflater.inflate(R.layout.ac_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from iv_reg_code to tv_flag1; if tv_code is absent, tv_copy and tv_flag1 are never
   * searched and only tv_code appears in the message.
   */
  @NonNull
  public static AcUnbindDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID held in id and report it below.
    int id;
    missingId: {
      id = R.id.iv_reg_code;
      ImageView ivRegCode = ViewBindings.findChildViewById(rootView, id);
      if (ivRegCode == null) {
        break missingId;
      }

      id = R.id.rl_unbind;
      RelativeLayout rlUnbind = ViewBindings.findChildViewById(rootView, id);
      if (rlUnbind == null) {
        break missingId;
      }

      id = R.id.tv_bind1;
      TextView tvBind1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBind1 == null) {
        break missingId;
      }

      id = R.id.tv_bind3;
      TextView tvBind3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBind3 == null) {
        break missingId;
      }

      id = R.id.tv_bind4;
      TextView tvBind4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBind4 == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_flag1;
      TextView tvFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag1 == null) {
        break missingId;
      }

      // The NestedScrollView cast is the final check and throws a ClassCastException for any other
      // root type.
      return new AcUnbindDeviceBinding((NestedScrollView) rootView, ivRegCode, rlUnbind, tvBind1,
          tvBind3, tvBind4, tvCode, tvCopy, tvFlag1);
    }
    // Reached only through a break, so id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
