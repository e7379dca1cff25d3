/*
 * Binds the ac_blood_press layout, a RelativeLayout root with a RecyclerView and a
 * SmartRefreshLayout child. inflate builds the tree and hands it to bind. bind resolves both ids
 * in order and either returns a binding with non-null fields or throws naming the first absent id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.watch.R;

public final class AcBloodPressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as the SmartRefreshLayout class, so the view under smart_refresh_layout must be that
   * class for the lookup's cast to pass.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so every instance comes from bind with both children already resolved.
   */
  private AcBloodPressBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBloodPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBloodPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent by hand when asked; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.ac_blood_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBloodPressBinding bind(@NonNull View rootView) {
    // Tracks the id in progress for the error message after the labelled block.
    int id;
    missingId: {
      // recyclerview is checked first, so it is the one named when both views are missing.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new AcBloodPressBinding((RelativeLayout) rootView, recyclerview, smartRefreshLayout);
    }
    // For example, a missing recyclerview ends the block at once, and the message names it in the
    // form package:id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
