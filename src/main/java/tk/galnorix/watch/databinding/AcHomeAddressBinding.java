/*
 * Binds the ac_home_address layout, whose root is a RelativeLayout, to typed references for its
 * save button and its address text view. bind looks up btn_save and then tv_address, and throws
 * with the name of whichever is missing first. The inflate overloads only create the root and pass
 * it to bind.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcHomeAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView tvAddress;

  private AcHomeAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHomeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHomeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_home_address, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHomeAddressBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout, even when
      // both children were found.
      return new AcHomeAddressBinding((RelativeLayout) rootView, btnSave, tvAddress);
    }
    // id holds btn_save or tv_address, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
