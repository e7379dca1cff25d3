/*
 * Provides typed access to the ac_receive_sms layout: a RadioGroup, two RadioButtons and a
 * ViewPager under a LinearLayout root. bind fetches the four views by id in a fixed order and
 * builds the binding only if all are present. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import tk.galnorix.watch.R;

public final class AcReceiveSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbKnownSms;

  @NonNull
  public final RadioButton rbOtherSms;

  @NonNull
  public final ViewPager viewPager;

  private AcReceiveSmsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbKnownSms, @NonNull RadioButton rbOtherSms,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbKnownSms = rbKnownSms;
    this.rbOtherSms = rbOtherSms;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcReceiveSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcReceiveSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it is done below so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.ac_receive_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcReceiveSmsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup, including the RadioButtons, searches from rootView rather than from radioGroup,
    // so the buttons are found wherever they sit in the tree.
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_known_sms;
      RadioButton rbKnownSms = ViewBindings.findChildViewById(rootView, id);
      if (rbKnownSms == null) {
        break missingId;
      }

      id = R.id.rb_other_sms;
      RadioButton rbOtherSms = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherSms == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Construction happens only inside the block, so a returned binding never has a null field.
      return new AcReceiveSmsBinding((LinearLayout) rootView, radioGroup, rbKnownSms, rbOtherSms,
          viewPager);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
