/*
 * Wraps the ac_switch_watch_sync_data layout, giving typed access to llSync, progress and
 * tvOffline under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks
 * up the three views in that order and returns an instance only when all are found, so no field of
 * a returned binding is null. Otherwise it throws, naming the first missing ID.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcSwitchWatchSyncDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvOffline;

  private AcSwitchWatchSyncDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSync,
      @NonNull ProgressBar progress, @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.llSync = llSync;
    this.progress = progress;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSwitchWatchSyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static AcSwitchWatchSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.ac_switch_watch_sync_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSwitchWatchSyncDataBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID held in id and report it below.
    int id;
    missingId: {
      id = R.id.ll_sync;
      LinearLayout llSync = ViewBindings.findChildViewById(rootView, id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout; any other root type
      // throws a ClassCastException.
      return new AcSwitchWatchSyncDataBinding((LinearLayout) rootView, llSync, progress, tvOffline);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
