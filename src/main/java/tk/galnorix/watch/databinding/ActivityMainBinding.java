/*
 * Binds the activity_main layout, whose root is a DrawerLayout holding a NavigationView with id
 * nav_view. Inflation works as in the other bindings, and bind needs only a single lookup.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import tk.galnorix.watch.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The drawerLayout field is the root itself, cast rather than looked up, because
    // findChildViewById only searches descendants. A root of another type throws
    // ClassCastException here before any lookup.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id = watch.junicare.akq.china.R.id.nav_view;
    NavigationView navView = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup, no labelled block is needed. The missing id is named and thrown
    // inline.
    if (navView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and drawerLayout refer to the same object, so getRoot and the field reach the same
    // drawer.
    return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, navView);
  }
}
