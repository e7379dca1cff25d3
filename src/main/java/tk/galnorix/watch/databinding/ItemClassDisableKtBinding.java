/*
 * Binds the views of the item_class_disable_kt layout, whose root is a LinearLayout, to typed
 * fields. inflate builds the tree and passes its root to bind. bind looks up seven required
 * children in a fixed order. When all seven are found, it returns a binding that holds direct
 * references to them. Otherwise it throws as soon as one lookup returns null, with a message
 * naming that view's id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemClassDisableKtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  /**
   * A LinearLayout found below the root, never the root itself.
   */
  @NonNull
  public final LinearLayout llName;

  /**
   * Typed as LinearLayout, so the view under rl_period must be a LinearLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPeriod;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private; instances come only from bind, so every field is set once to a view found under
   * rootView and never changes.
   */
  private ItemClassDisableKtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull LinearLayout llName, @NonNull LinearLayout rlPeriod, @NonNull TextView tvEndTime,
      @NonNull TextView tvName, @NonNull TextView tvPeriod, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.llName = llName;
    this.rlPeriod = rlPeriod;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is left detached and its layout_ attributes are not applied as layout
   * params.
   */
  @NonNull
  public static ItemClassDisableKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassDisableKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the root; the parent, if any, still shapes layout
    // params, and attaching follows through addView when requested, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_class_disable_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassDisableKtBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Checks follow this order, so the reported id is the earliest missing one; with rl_period and
    // tv_name both absent, the message names rl_period and the later lookups are skipped.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.rl_period;
      LinearLayout rlPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rlPeriod == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; a root of another type than
      // LinearLayout throws ClassCastException here.
      return new ItemClassDisableKtBinding((LinearLayout) rootView, ivState, llName, rlPeriod,
          tvEndTime, tvName, tvPeriod, tvStartTime);
    }
    // Reached by a break, with id set to the failed lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
