/*
 * Gives typed access to the device locate layout: a drawer LinearLayout, four ImageViews and two
 * RecyclerViews under a RelativeLayout root. Both inflate overloads end in bind. bind looks the
 * seven views up one after another and passes them, in the same order, to the private constructor.
 * The resulting final fields point into the same hierarchy that getRoot returns. A missing view
 * stops the search at once and becomes a NullPointerException naming that view's resource.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class FragmentDevLocateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout drawerScrollLayout;

  @NonNull
  public final ImageView iv3dMapSwitch;

  @NonNull
  public final ImageView ivFindDevice;

  @NonNull
  public final ImageView ivNowLocation;

  @NonNull
  public final ImageView ivPhoneLocation;

  @NonNull
  public final RecyclerView naviRecyclerview;

  @NonNull
  public final RecyclerView watchRecyclerview;

  private FragmentDevLocateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout drawerScrollLayout, @NonNull ImageView iv3dMapSwitch,
      @NonNull ImageView ivFindDevice, @NonNull ImageView ivNowLocation,
      @NonNull ImageView ivPhoneLocation, @NonNull RecyclerView naviRecyclerview,
      @NonNull RecyclerView watchRecyclerview) {
    this.rootView = rootView;
    this.drawerScrollLayout = drawerScrollLayout;
    this.iv3dMapSwitch = iv3dMapSwitch;
    this.ivFindDevice = ivFindDevice;
    this.ivNowLocation = ivNowLocation;
    this.ivPhoneLocation = ivPhoneLocation;
    this.naviRecyclerview = naviRecyclerview;
    this.watchRecyclerview = watchRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevLocateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added afterwards, so attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_dev_locate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevLocateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_scroll_layout;
      LinearLayout drawerScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerScrollLayout == null) {
        break missingId;
      }

      id = R.id.iv_3d_map_switch;
      // The lookup result is cast to the local's type. A view with this id that is not an
      // ImageView therefore throws ClassCastException here instead of returning null.
      ImageView iv3dMapSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iv3dMapSwitch == null) {
        break missingId;
      }

      id = R.id.iv_find_device;
      ImageView ivFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivFindDevice == null) {
        break missingId;
      }

      id = R.id.iv_now_location;
      ImageView ivNowLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivNowLocation == null) {
        break missingId;
      }

      id = R.id.iv_phone_location;
      ImageView ivPhoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLocation == null) {
        break missingId;
      }

      id = R.id.navi_recyclerview;
      RecyclerView naviRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (naviRecyclerview == null) {
        break missingId;
      }

      id = R.id.watch_recyclerview;
      RecyclerView watchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (watchRecyclerview == null) {
        break missingId;
      }

      return new FragmentDevLocateBinding((RelativeLayout) rootView, drawerScrollLayout,
          iv3dMapSwitch, ivFindDevice, ivNowLocation, ivPhoneLocation, naviRecyclerview,
          watchRecyclerview);
    }
    // Reached only through a break, with id still holding the id whose lookup failed.
    // getResourceName turns it into the package:type/name form, so a missing RecyclerView gives a
    // message ending in id/navi_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
