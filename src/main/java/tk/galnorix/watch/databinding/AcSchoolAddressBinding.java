/*
 * Binds the ac_school_address layout, a RelativeLayout root with a Button, an ImageView and a
 * TextView exposed as final fields. inflate creates the tree and passes it to bind. bind resolves
 * btn_save, img_icon and tv_address in that order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcSchoolAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvAddress;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * checked against null.
   */
  private AcSchoolAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView imgIcon, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgIcon = imgIcon;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSchoolAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSchoolAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; when
    // attachToParent is true, parent must be non-null, and the root is added before binding.
    View root = inflater.inflate(R.layout.ac_school_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSchoolAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break exits this labeled block, skipping the constructor call, and reaches the throw with
    // id holding the failed lookup.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Runs only if btn_save was found; when both img_icon and tv_address are missing, img_icon
      // is the one reported.
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, even when all
      // three children exist.
      return new AcSchoolAddressBinding((RelativeLayout) rootView, btnSave, imgIcon, tvAddress);
    }
    // getResourceName turns id into its package:id/entry name, so a missing tv_address is reported
    // as id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
