/*
 * Binds the dialog_msg_notice_set layout, exposing five check boxes and five image views as final
 * fields of a LinearLayout-rooted binding. The inflate overloads inflate the layout and delegate
 * to bind. bind looks up each of the ten children in a fixed order and builds the binding only
 * when all are present. The binding attaches no behaviour, so callers wire listeners and state
 * onto the fields themselves.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class DialogMsgNoticeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and set once in the constructor, and bind never passes null for any
   * of them.
   */
  @NonNull
  public final CheckBox cbContacts;

  @NonNull
  public final CheckBox cbFence;

  @NonNull
  public final CheckBox cbLowPower;

  @NonNull
  public final CheckBox cbSos;

  @NonNull
  public final CheckBox cbWatchSet;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivFence;

  @NonNull
  public final ImageView ivLoadBat;

  @NonNull
  public final ImageView ivSos;

  @NonNull
  public final ImageView ivWatchSet;

  private DialogMsgNoticeSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbContacts,
      @NonNull CheckBox cbFence, @NonNull CheckBox cbLowPower, @NonNull CheckBox cbSos,
      @NonNull CheckBox cbWatchSet, @NonNull ImageView ivContact, @NonNull ImageView ivFence,
      @NonNull ImageView ivLoadBat, @NonNull ImageView ivSos, @NonNull ImageView ivWatchSet) {
    this.rootView = rootView;
    this.cbContacts = cbContacts;
    this.cbFence = cbFence;
    this.cbLowPower = cbLowPower;
    this.cbSos = cbSos;
    this.cbWatchSet = cbWatchSet;
    this.ivContact = ivContact;
    this.ivFence = ivFence;
    this.ivLoadBat = ivLoadBat;
    this.ivSos = ivSos;
    this.ivWatchSet = ivWatchSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgNoticeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgNoticeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: the parent only supplies layout params, and addView
    // attaches the root when attachToParent is true, so a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_msg_notice_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgNoticeSetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing view
    // in this order, cb_contacts first and iv_watch_set last. If only iv_fence is missing, for
    // example, the first six lookups succeed and the exception names iv_fence.
    missingId: {
      id = R.id.cb_contacts;
      // findChildViewById searches below the root at any depth, so these views need not be direct
      // children.
      CheckBox cbContacts = ViewBindings.findChildViewById(rootView, id);
      if (cbContacts == null) {
        break missingId;
      }

      id = R.id.cb_fence;
      CheckBox cbFence = ViewBindings.findChildViewById(rootView, id);
      if (cbFence == null) {
        break missingId;
      }

      id = R.id.cb_low_power;
      CheckBox cbLowPower = ViewBindings.findChildViewById(rootView, id);
      if (cbLowPower == null) {
        break missingId;
      }

      id = R.id.cb_sos;
      CheckBox cbSos = ViewBindings.findChildViewById(rootView, id);
      if (cbSos == null) {
        break missingId;
      }

      id = R.id.cb_watch_set;
      CheckBox cbWatchSet = ViewBindings.findChildViewById(rootView, id);
      if (cbWatchSet == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_fence;
      ImageView ivFence = ViewBindings.findChildViewById(rootView, id);
      if (ivFence == null) {
        break missingId;
      }

      id = R.id.iv_load_bat;
      ImageView ivLoadBat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadBat == null) {
        break missingId;
      }

      id = R.id.iv_sos;
      ImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      id = R.id.iv_watch_set;
      ImageView ivWatchSet = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSet == null) {
        break missingId;
      }

      // All ten views are non-null here. The cast requires the root to be a LinearLayout and
      // otherwise throws ClassCastException.
      return new DialogMsgNoticeSetBinding((LinearLayout) rootView, cbContacts, cbFence, cbLowPower,
          cbSos, cbWatchSet, ivContact, ivFence, ivLoadBat, ivSos, ivWatchSet);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
