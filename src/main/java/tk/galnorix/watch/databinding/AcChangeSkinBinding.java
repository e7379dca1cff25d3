/*
 * Wraps the ac_change_skin layout, exposing its root RelativeLayout plus an ImageView and a
 * RecyclerView as fields. inflate builds the tree and calls bind, which resolves iv_advert and
 * then recyclerview and builds the instance only when both exist; otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcChangeSkinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdvert;

  @NonNull
  public final RecyclerView recyclerview;

  private AcChangeSkinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdvert,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.ivAdvert = ivAdvert;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcChangeSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcChangeSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false even when the caller asks to attach; the
    // addView below does the attaching, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.ac_change_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcChangeSkinBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_advert;
      ImageView ivAdvert = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvert == null) {
        break missingId;
      }

      // The same R.id.recyclerview constant is looked up by AcBootTimerBinding and the other
      // bindings here; each binding searches only below its own root, so they do not collide.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new AcChangeSkinBinding((RelativeLayout) rootView, ivAdvert, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
