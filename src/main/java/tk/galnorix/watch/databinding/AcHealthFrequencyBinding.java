/*
 * Holds typed, final references to the LinearLayout root of the ac_health_frequency layout and to
 * eleven views inside it: two Wheel3DView wheels, four images, two relative layouts and three text
 * views. Both inflate overloads create the root and then hand it to bind. bind is the only place
 * that calls the private constructor, and it does so only after every id has been found. Once an
 * instance is built it never changes, because every field is final and set once.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.wheelview.Wheel3DView;
import tk.galnorix.watch.R;

public final class AcHealthFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivStateHealth;

  @NonNull
  public final ImageView ivStateTemperature;

  @NonNull
  public final RelativeLayout rlType1;

  @NonNull
  public final RelativeLayout rlType2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHealthDesc;

  @NonNull
  public final TextView tvTemperatureDesc;

  @NonNull
  public final Wheel3DView wheelHealth;

  @NonNull
  public final Wheel3DView wheelTemperature;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * and taken each one from the same root.
   */
  private AcHealthFrequencyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivStateHealth,
      @NonNull ImageView ivStateTemperature, @NonNull RelativeLayout rlType1,
      @NonNull RelativeLayout rlType2, @NonNull TextView tvConfirm, @NonNull TextView tvHealthDesc,
      @NonNull TextView tvTemperatureDesc, @NonNull Wheel3DView wheelHealth,
      @NonNull Wheel3DView wheelTemperature) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivStateHealth = ivStateHealth;
    this.ivStateTemperature = ivStateTemperature;
    this.rlType1 = rlType1;
    this.rlType2 = rlType2;
    this.tvConfirm = tvConfirm;
    this.tvHealthDesc = tvHealthDesc;
    this.tvTemperatureDesc = tvTemperatureDesc;
    this.wheelHealth = wheelHealth;
    this.wheelTemperature = wheelTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHealthFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHealthFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. A given parent still
    // supplies the root's layout params, and the call returns the inflated root. With true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.ac_health_frequency, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, the addView call throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing, the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static AcHealthFrequencyBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error message.
    int id;
    // The labeled block ends in a return, so the code after it runs only when a break jumps out
    // after a failed lookup.
    missingId: {
      // id is set before each lookup. If several views are missing, only the first in this order,
      // from iv_icon to wheel_temperature, is reported.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_state_health;
      ImageView ivStateHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivStateHealth == null) {
        break missingId;
      }

      id = R.id.iv_state_temperature;
      ImageView ivStateTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivStateTemperature == null) {
        break missingId;
      }

      id = R.id.rl_type1;
      RelativeLayout rlType1 = ViewBindings.findChildViewById(rootView, id);
      if (rlType1 == null) {
        break missingId;
      }

      id = R.id.rl_type2;
      RelativeLayout rlType2 = ViewBindings.findChildViewById(rootView, id);
      if (rlType2 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_health_desc;
      TextView tvHealthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDesc == null) {
        break missingId;
      }

      id = R.id.tv_temperature_desc;
      TextView tvTemperatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureDesc == null) {
        break missingId;
      }

      id = R.id.wheel_health;
      Wheel3DView wheelHealth = ViewBindings.findChildViewById(rootView, id);
      if (wheelHealth == null) {
        break missingId;
      }

      id = R.id.wheel_temperature;
      Wheel3DView wheelTemperature = ViewBindings.findChildViewById(rootView, id);
      if (wheelTemperature == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all child lookups have succeeded.
      return new AcHealthFrequencyBinding((LinearLayout) rootView, ivIcon, ivIcon2, ivStateHealth,
          ivStateTemperature, rlType1, rlType2, tvConfirm, tvHealthDesc, tvTemperatureDesc,
          wheelHealth, wheelTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
