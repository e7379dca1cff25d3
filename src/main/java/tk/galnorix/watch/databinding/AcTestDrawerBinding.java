/*
 * Wraps the ac_test_drawer layout, which holds image controls, a RecyclerView, a custom
 * ScrollLayout, a FrameLayout and a plain View under a RelativeLayout root. inflate creates the
 * tree and passes it to bind. bind resolves eight IDs in a fixed order and constructs the binding
 * only when every one resolves; otherwise it throws a NullPointerException that names the first
 * absent ID. The FrameLayout is only held as a reference here, and nothing in this class places
 * content into it.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.drawer.ScrollLayout;
import tk.galnorix.watch.R;

public final class AcTestDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv3dMapSwitch;

  @NonNull
  public final ImageView ivFindDevice;

  @NonNull
  public final ImageView ivNowLocation;

  @NonNull
  public final ImageView ivPhoneLocation;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as the custom ScrollLayout, so the view at scroll_down_layout must be that class or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ScrollLayout scrollDownLayout;

  @NonNull
  public final FrameLayout testGoogleFragment;

  /**
   * Declared as plain View, so a view of any class at view_push satisfies the lookup.
   */
  @NonNull
  public final View viewPush;

  private AcTestDrawerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv3dMapSwitch,
      @NonNull ImageView ivFindDevice, @NonNull ImageView ivNowLocation,
      @NonNull ImageView ivPhoneLocation, @NonNull RecyclerView recyclerview,
      @NonNull ScrollLayout scrollDownLayout, @NonNull FrameLayout testGoogleFragment,
      @NonNull View viewPush) {
    this.rootView = rootView;
    this.iv3dMapSwitch = iv3dMapSwitch;
    this.ivFindDevice = ivFindDevice;
    this.ivNowLocation = ivNowLocation;
    this.ivPhoneLocation = ivPhoneLocation;
    this.recyclerview = recyclerview;
    this.scrollDownLayout = scrollDownLayout;
    this.testGoogleFragment = testGoogleFragment;
    this.viewPush = viewPush;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTestDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and parent null, parent.addView throws a NullPointerException after
   * inflation has already run.
   */
  @NonNull
  public static AcTestDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root; attaching happens explicitly
    // below.
    View root = inflater.inflate(R.layout.ac_test_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in declaration order, from iv_3d_map_switch to view_push; a failure at
   * recyclerview, for instance, leaves the last three IDs unchecked.
   */
  @NonNull
  public static AcTestDrawerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID held in id and report it below.
    int id;
    missingId: {
      id = R.id.iv_3d_map_switch;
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scroll_down_layout;
      ScrollLayout scrollDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownLayout == null) {
        break missingId;
      }

      id = R.id.test_google_fragment;
      FrameLayout testGoogleFragment = ViewBindings.findChildViewById(rootView, id);
      if (testGoogleFragment == null) {
        break missingId;
      }

      id = R.id.view_push;
      View viewPush = ViewBindings.findChildViewById(rootView, id);
      if (viewPush == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight views are found and throws a
      // ClassCastException if the root has another type.
      return new AcTestDrawerBinding((RelativeLayout) rootView, iv3dMapSwitch, ivFindDevice,
          ivNowLocation, ivPhoneLocation, recyclerview, scrollDownLayout, testGoogleFragment,
          viewPush);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
