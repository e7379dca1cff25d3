/*
 * Wraps the ac_boot_timer_set layout, whose root is a NestedScrollView, and exposes thirteen of
 * its child views as public final fields: four Wheel3DView wheels for start and end hour and
 * minute, an EditText, a RecyclerView, and assorted layouts, images, text and plain views. inflate
 * creates the view tree and hands it to bind, which resolves the children in a fixed order and
 * passes them to the private constructor, so every field is non-null once an instance exists. If
 * any required ID is absent, bind throws a NullPointerException carrying the resource name of the
 * first absent one.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.wheelview.Wheel3DView;
import tk.galnorix.watch.R;

public final class AcBootTimerSetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Wheel3DView endWheelHour;

  @NonNull
  public final Wheel3DView endWheelMinute;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final LinearLayout llPeriod;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout rlName;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final Wheel3DView startWheelHour;

  @NonNull
  public final Wheel3DView startWheelMinute;

  @NonNull
  public final EditText tvItemName;

  @NonNull
  public final TextView tvNameFlag;

  @NonNull
  public final View viewFlag;

  @NonNull
  public final View viewFlag2;

  private AcBootTimerSetBinding(@NonNull NestedScrollView rootView,
      @NonNull Wheel3DView endWheelHour, @NonNull Wheel3DView endWheelMinute,
      @NonNull ImageView ivName, @NonNull LinearLayout llPeriod,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout rlName,
      @NonNull RelativeLayout rlSave, @NonNull Wheel3DView startWheelHour,
      @NonNull Wheel3DView startWheelMinute, @NonNull EditText tvItemName,
      @NonNull TextView tvNameFlag, @NonNull View viewFlag, @NonNull View viewFlag2) {
    this.rootView = rootView;
    this.endWheelHour = endWheelHour;
    this.endWheelMinute = endWheelMinute;
    this.ivName = ivName;
    this.llPeriod = llPeriod;
    this.recyclerview = recyclerview;
    this.rlName = rlName;
    this.rlSave = rlSave;
    this.startWheelHour = startWheelHour;
    this.startWheelMinute = startWheelMinute;
    this.tvItemName = tvItemName;
    this.tvNameFlag = tvNameFlag;
    this.viewFlag = viewFlag;
    this.viewFlag2 = viewFlag2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBootTimerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBootTimerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens in the addView below,
    // after inflation, and bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.ac_boot_timer_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBootTimerSetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.end_wheel_hour;
      // findChildViewById returns a generic type, so this assignment casts the found view to
      // Wheel3DView; a view of another class with this ID throws ClassCastException instead of
      // reaching the missing-ID report.
      Wheel3DView endWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (endWheelHour == null) {
        break missingId;
      }

      id = R.id.end_wheel_minute;
      Wheel3DView endWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (endWheelMinute == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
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

      id = R.id.rl_name;
      LinearLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.start_wheel_hour;
      Wheel3DView startWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (startWheelHour == null) {
        break missingId;
      }

      id = R.id.start_wheel_minute;
      Wheel3DView startWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (startWheelMinute == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      EditText tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_name_flag;
      TextView tvNameFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFlag == null) {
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

      // Every lookup above has returned non-null by this point, which is what lets all the
      // constructor's parameters stay @NonNull.
      return new AcBootTimerSetBinding((NestedScrollView) rootView, endWheelHour, endWheelMinute,
          ivName, llPeriod, recyclerview, rlName, rlSave, startWheelHour, startWheelMinute,
          tvItemName, tvNameFlag, viewFlag, viewFlag2);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
