/*
 * Binds the ac_app_manage_time_set layout, a NestedScrollView holding start and end pairs of hour
 * and minute Wheel3DView pickers, a period row, a list, a save control and two marker views.
 * inflate builds the tree and passes the root to bind. bind resolves nine ids in a fixed order and
 * builds the instance only if every one is present, so all public fields are non-null once
 * construction succeeds. If any id is absent, it throws and names that id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.wheelview.Wheel3DView;
import tk.galnorix.watch.R;

public final class AcAppManageTimeSetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * End-time pickers come first in both field order and lookup order, ahead of the start-time
   * pair.
   */
  @NonNull
  public final Wheel3DView endWheelHour;

  @NonNull
  public final Wheel3DView endWheelMinute;

  @NonNull
  public final LinearLayout llPeriod;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final Wheel3DView startWheelHour;

  @NonNull
  public final Wheel3DView startWheelMinute;

  /**
   * viewFlag and viewFlag2 are plain Views, so any widget type under those ids satisfies the
   * binding.
   */
  @NonNull
  public final View viewFlag;

  @NonNull
  public final View viewFlag2;

  /**
   * Private and lookup-free: bind is the only path, and it passes values it has already
   * null-checked.
   */
  private AcAppManageTimeSetBinding(@NonNull NestedScrollView rootView,
      @NonNull Wheel3DView endWheelHour, @NonNull Wheel3DView endWheelMinute,
      @NonNull LinearLayout llPeriod, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlSave, @NonNull Wheel3DView startWheelHour,
      @NonNull Wheel3DView startWheelMinute, @NonNull View viewFlag, @NonNull View viewFlag2) {
    this.rootView = rootView;
    this.endWheelHour = endWheelHour;
    this.endWheelMinute = endWheelMinute;
    this.llPeriod = llPeriod;
    this.recyclerview = recyclerview;
    this.rlSave = rlSave;
    this.startWheelHour = startWheelHour;
    this.startWheelMinute = startWheelMinute;
    this.viewFlag = viewFlag;
    this.viewFlag2 = viewFlag2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAppManageTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAppManageTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root. The manual
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ac_app_manage_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAppManageTimeSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go end_wheel_hour, end_wheel_minute, ll_period, recyclerview, rl_save,
    // start_wheel_hour, start_wheel_minute, view_flag, view_flag2. If, say, rl_save and view_flag2
    // are both absent, only rl_save is named.
    missingId: {
      id = R.id.end_wheel_hour;
      Wheel3DView endWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (endWheelHour == null) {
        break missingId;
      }

      id = R.id.end_wheel_minute;
      Wheel3DView endWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (endWheelMinute == null) {
        break missingId;
      }

      id = R.id.ll_period;
      LinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llPeriod == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.start_wheel_hour;
      // A view under this id that is not a Wheel3DView causes ClassCastException at this
      // assignment rather than the missing-view exception.
      Wheel3DView startWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (startWheelHour == null) {
        break missingId;
      }

      id = R.id.start_wheel_minute;
      Wheel3DView startWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (startWheelMinute == null) {
        break missingId;
      }

      id = R.id.view_flag;
      View viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      id = R.id.view_flag2;
      View viewFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root must be a NestedScrollView
      // or the cast throws.
      return new AcAppManageTimeSetBinding((NestedScrollView) rootView, endWheelHour,
          endWheelMinute, llPeriod, recyclerview, rlSave, startWheelHour, startWheelMinute,
          viewFlag, viewFlag2);
    }
    // Converts the last assigned id, which is the one that failed, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
