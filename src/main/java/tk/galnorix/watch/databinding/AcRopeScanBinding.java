/*
 * Binds the ac_rope_scan layout, a RelativeLayout root with an ImageView, two RelativeLayouts, a
 * RecyclerView and a TextView exposed as final fields. Both inflate overloads build the tree and
 * defer to bind. bind checks the five IDs in order and throws on the first that is absent, so a
 * returned binding never holds a null field.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcRopeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHint;

  /**
   * Typed as RelativeLayout, so if the ll_operate view in the layout is some other class, bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final RelativeLayout llOperate;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tvScan;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * checked against null.
   */
  private AcRopeScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHint,
      @NonNull RelativeLayout llOperate, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlScan, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.llOperate = llOperate;
    this.recyclerview = recyclerview;
    this.rlScan = rlScan;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcRopeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcRopeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root for bind to use; the parent
    // supplies layout params, and when attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.ac_rope_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcRopeScanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break jumps past the return to the throw, carrying the id of the first lookup that
    // returned null.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      RelativeLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      // The recyclerview lookup comes after iv_hint and ll_operate, so when several views are
      // missing, the earliest in this sequence is the one reported.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at the cast.
      return new AcRopeScanBinding((RelativeLayout) rootView, ivHint, llOperate, recyclerview,
          rlScan, tvScan);
    }
    // getResourceName converts id to its package:id/entry name, so a missing tv_scan is reported
    // as id/tv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
