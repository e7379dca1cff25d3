/*
 * Turns the ac_sleep layout into typed view references. inflate builds the view tree and passes
 * its root to bind. bind looks up fifteen descendants by id in a fixed order and hands them, with
 * the root, to the private constructor. Callers then read the views through the public final
 * fields and the root through getRoot. bind throws on the first id it cannot find and casts the
 * root to RelativeLayout, so a returned binding always holds every view, and a layout with
 * different ids or root type fails at bind time rather than later.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.dev.view.ClockView;
import tk.galnorix.watch.R;

public final class AcSleepBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts to it; it is kept
   * private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View barMax;

  @NonNull
  public final View barMiddle;

  @NonNull
  public final ClockView clockView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlDeepTime;

  @NonNull
  public final RelativeLayout rlLightTime;

  @NonNull
  public final BarChart sleepChat;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvDeepHour;

  @NonNull
  public final TextView tvDeepHourUnit;

  @NonNull
  public final TextView tvDeepMinutes;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvLightHour;

  @NonNull
  public final TextView tvLightMinutes;

  @NonNull
  public final View viewCenter;

  /**
   * Private so every instance comes from bind, which has already proved each argument non-null;
   * the parameters follow the order of the lookups there.
   */
  private AcSleepBinding(@NonNull RelativeLayout rootView, @NonNull View barMax,
      @NonNull View barMiddle, @NonNull ClockView clockView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlDeepTime,
      @NonNull RelativeLayout rlLightTime, @NonNull BarChart sleepChat,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvDeepHour,
      @NonNull TextView tvDeepHourUnit, @NonNull TextView tvDeepMinutes,
      @NonNull TextView tvHourUnit, @NonNull TextView tvLightHour,
      @NonNull TextView tvLightMinutes, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.barMax = barMax;
    this.barMiddle = barMiddle;
    this.clockView = clockView;
    this.nestedScrollView = nestedScrollView;
    this.rlDeepTime = rlDeepTime;
    this.rlLightTime = rlLightTime;
    this.sleepChat = sleepChat;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDeepHour = tvDeepHour;
    this.tvDeepHourUnit = tvDeepHourUnit;
    this.tvDeepMinutes = tvDeepMinutes;
    this.tvHourUnit = tvHourUnit;
    this.tvLightHour = tvLightHour;
    this.tvLightMinutes = tvLightMinutes;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; if it
    // attached, it would return the parent, and bind would then be handed the wrong root.
    View root = inflater.inflate(R.layout.ac_sleep, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSleepBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // A break skips the return at the end of this block and lands on the throw below, with id
    // holding the lookup that failed.
    missingId: {
      // Each id is stored before its lookup so a break reports that id; the search covers only the
      // root's descendants.
      id = R.id.bar_max;
      View barMax = ViewBindings.findChildViewById(rootView, id);
      if (barMax == null) {
        break missingId;
      }

      id = R.id.bar_middle;
      View barMiddle = ViewBindings.findChildViewById(rootView, id);
      if (barMiddle == null) {
        break missingId;
      }

      id = R.id.clock_view;
      ClockView clockView = ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_deep_time;
      RelativeLayout rlDeepTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDeepTime == null) {
        break missingId;
      }

      id = R.id.rl_light_time;
      RelativeLayout rlLightTime = ViewBindings.findChildViewById(rootView, id);
      if (rlLightTime == null) {
        break missingId;
      }

      id = R.id.sleep_chat;
      BarChart sleepChat = ViewBindings.findChildViewById(rootView, id);
      if (sleepChat == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_deep_hour;
      TextView tvDeepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepHour == null) {
        break missingId;
      }

      id = R.id.tv_deep_hour_unit;
      TextView tvDeepHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_deep_minutes;
      TextView tvDeepMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepMinutes == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_light_hour;
      TextView tvLightHour = ViewBindings.findChildViewById(rootView, id);
      if (tvLightHour == null) {
        break missingId;
      }

      id = R.id.tv_light_minutes;
      TextView tvLightMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMinutes == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded here; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new AcSleepBinding((RelativeLayout) rootView, barMax, barMiddle, clockView,
          nestedScrollView, rlDeepTime, rlLightTime, sleepChat, smartRefreshLayout, tvDeepHour,
          tvDeepHourUnit, tvDeepMinutes, tvHourUnit, tvLightHour, tvLightMinutes, viewCenter);
    }
    // Worked case: if the layout lacks tv_deep_minutes, the first ten lookups pass and the
    // eleventh breaks. The message then ends with that id's full resource name, in the form
    // package:id/tv_deep_minutes, and the remaining four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
