/*
 * Wraps the ac_clear_cache layout, whose root is a LinearLayout, and exposes one RelativeLayout
 * and four TextViews from it as fields. Both inflate overloads feed bind, which must find all five
 * IDs before the private constructor is called; the first one absent aborts binding with a
 * NullPointerException naming it.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalData;

  @NonNull
  public final TextView tvWe;

  private AcClearCacheBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlClear,
      @NonNull TextView tvChat, @NonNull TextView tvLocal, @NonNull TextView tvLocalData,
      @NonNull TextView tvWe) {
    this.rootView = rootView;
    this.rlClear = rlClear;
    this.tvChat = tvChat;
    this.tvLocal = tvLocal;
    this.tvLocalData = tvLocalData;
    this.tvWe = tvWe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the addView below adds
    // the root, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.ac_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcClearCacheBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.rl_clear;
      RelativeLayout rlClear = ViewBindings.findChildViewById(rootView, id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_local_data;
      TextView tvLocalData = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalData == null) {
        break missingId;
      }

      id = R.id.tv_we;
      // tv_we is the last lookup, so the exception names it only when the four earlier IDs were
      // all found.
      TextView tvWe = ViewBindings.findChildViewById(rootView, id);
      if (tvWe == null) {
        break missingId;
      }

      return new AcClearCacheBinding((LinearLayout) rootView, rlClear, tvChat, tvLocal,
          tvLocalData, tvWe);
    }
    // id still equals the ID whose lookup broke out, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
