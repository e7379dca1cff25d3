/*
 * Holds typed references to the six views of the ac_msg_notice layout, three CheckBox and three
 * TextView children under a LinearLayout root. The inflate overloads build the layout and then go
 * through bind, while bind alone wraps a view tree the caller already has, so both paths produce
 * the same object, with getRoot returning the top view.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

/**
 * Every public field is assigned once, in the private constructor, and bind calls that constructor
 * only after all six lookups have returned a view, so none of them can be null.
 */
public final class AcMsgNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMsg;

  @NonNull
  public final CheckBox cbRing;

  @NonNull
  public final CheckBox cbVibrate;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvVibrate;

  private AcMsgNoticeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbMsg,
      @NonNull CheckBox cbRing, @NonNull CheckBox cbVibrate, @NonNull TextView tvMsg,
      @NonNull TextView tvRing, @NonNull TextView tvVibrate) {
    this.rootView = rootView;
    this.cbMsg = cbMsg;
    this.cbRing = cbRing;
    this.cbVibrate = cbVibrate;
    this.tvMsg = tvMsg;
    this.tvRing = tvRing;
    this.tvVibrate = tvVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout attributes
   * against, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AcMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMsgNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params for the root, but false so it does
    // not attach it, and attaching is then done once below.
    View root = inflater.inflate(R.layout.ac_msg_notice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMsgNoticeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order; the first one that returns null breaks out of the block
    // with id still set to that view's id, so the constructor is skipped.
    missingId: {
      id = R.id.cb_msg;
      CheckBox cbMsg = ViewBindings.findChildViewById(rootView, id);
      if (cbMsg == null) {
        break missingId;
      }

      id = R.id.cb_ring;
      CheckBox cbRing = ViewBindings.findChildViewById(rootView, id);
      if (cbRing == null) {
        break missingId;
      }

      id = R.id.cb_vibrate;
      CheckBox cbVibrate = ViewBindings.findChildViewById(rootView, id);
      if (cbVibrate == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = ViewBindings.findChildViewById(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AcMsgNoticeBinding((LinearLayout) rootView, cbMsg, cbRing, cbVibrate, tvMsg,
          tvRing, tvVibrate);
    }
    // Example: if cb_msg is found but cb_ring is not, the later views are never looked up, id
    // still holds R.id.cb_ring, and the message ends with a name of the form package:id/cb_ring.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
