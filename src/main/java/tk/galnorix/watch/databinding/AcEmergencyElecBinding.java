/*
 * Wraps the ac_emergency_elec layout, whose root is a NestedScrollView, and exposes its check box,
 * save row and TextSeekBar as typed fields. Both inflate overloads end in bind, which looks up
 * each child by id and either builds the holder or throws naming the first absent view, so an
 * instance never has a null field.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.TextSeekBar;
import tk.galnorix.watch.R;

public final class AcEmergencyElecBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbState;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextSeekBar seekbar;

  /**
   * Private so that bind is the only way to get an instance, and each argument has already passed
   * bind's null check.
   */
  private AcEmergencyElecBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox cbState,
      @NonNull RelativeLayout rlSave, @NonNull TextSeekBar seekbar) {
    this.rootView = rootView;
    this.cbState = cbState;
    this.rlSave = rlSave;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * left unattached.
   */
  @NonNull
  public static AcEmergencyElecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent only to derive layout params, with attach set to false, and the
   * root is added by hand afterwards. parent must be non-null when attachToParent is true, since
   * addView is called on it.
   */
  @NonNull
  public static AcEmergencyElecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_emergency_elec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcEmergencyElecBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_state;
      CheckBox cbState = ViewBindings.findChildViewById(rootView, id);
      if (cbState == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.seekbar;
      TextSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView, for example when bind is
      // handed the root of some other layout.
      return new AcEmergencyElecBinding((NestedScrollView) rootView, cbState, rlSave, seekbar);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if the check box exists but the save row does not, id is R.id.rl_save and
    // getResourceName turns it into its text name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
