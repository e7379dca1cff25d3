/*
 * Binds the item_alarm_new layout: a LinearLayout root containing a checkbox, a RelativeLayout row
 * and two text views for time and week. Inflation and binding share one path ending in bind. bind
 * resolves the four children in order and throws on the first absent one.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemAlarmNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAlarmClock;

  @NonNull
  public final RelativeLayout rlAlarmClock;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvClockWeek;

  private ItemAlarmNewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAlarmClock,
      @NonNull RelativeLayout rlAlarmClock, @NonNull TextView tvClockTime,
      @NonNull TextView tvClockWeek) {
    this.rootView = rootView;
    this.cbAlarmClock = cbAlarmClock;
    this.rlAlarmClock = rlAlarmClock;
    this.tvClockTime = tvClockTime;
    this.tvClockWeek = tvClockWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a given parent only provides layout parameters; with
    // attachToParent true the parent has to be non-null.
    View root = inflater.inflate(R.layout.item_alarm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmNewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the exception. For example,
    // a missing tv_clock_time leaves id at that value after the checkbox and the row were already
    // found.
    missingId: {
      id = R.id.cb_alarm_clock;
      CheckBox cbAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (cbAlarmClock == null) {
        break missingId;
      }

      id = R.id.rl_alarm_clock;
      RelativeLayout rlAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmClock == null) {
        break missingId;
      }

      id = R.id.tv_clock_time;
      TextView tvClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tv_clock_week;
      TextView tvClockWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvClockWeek == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ItemAlarmNewBinding((LinearLayout) rootView, cbAlarmClock, rlAlarmClock,
          tvClockTime, tvClockWeek);
    }
    // Using the resource name rather than the raw integer makes the message identify which view id
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
