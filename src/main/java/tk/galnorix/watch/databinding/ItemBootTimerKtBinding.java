/*
 * Binds the item_boot_timer_kt layout: a LinearLayout root holding one image view and four text
 * views. Callers obtain an instance only through inflate or bind. Inflate builds the view tree
 * detached, optionally adds it to a parent, and then hands it to bind. Bind resolves each view by
 * id in a fixed order, and the binding's final fields keep those references for as long as the
 * binding is held.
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

public final class ItemBootTimerKtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so bind is the only place that decides every reference is present before one of these
   * objects exists.
   */
  private ItemBootTimerKtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull TextView tvEndTime, @NonNull TextView tvName, @NonNull TextView tvPeriod,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivState = ivState;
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

  @NonNull
  public static ItemBootTimerKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBootTimerKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout root; passing attachToParent
    // through here would hand bind the parent instead.
    View root = inflater.inflate(R.layout.item_boot_timer_kt, parent, false);
    // With attachToParent true, parent must be non-null or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBootTimerKtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from anywhere in this block lands on the error path, with id set to the view just
    // looked up.
    missingId: {
      // Lookups run iv_state, tv_end_time, tv_name, tv_period, tv_start_time; the first one absent
      // is the one reported.
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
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

      // Casting to LinearLayout fails with ClassCastException if the layout root is another view
      // type.
      return new ItemBootTimerKtBinding((LinearLayout) rootView, ivState, tvEndTime, tvName,
          tvPeriod, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
