/*
 * Gives typed access to the views of the ac_select_wifi layout, whose root is a LinearLayout: a
 * RecyclerView, a SmartRefreshLayout, a TextView and an included title. The inflate overloads
 * inflate the layout and route its root through bind. bind resolves each view by id in a fixed
 * order and fails on the first absent one, and instances do not change once built.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.watch.R;

public final class AcSelectWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDesc;

  /**
   * Binding of the included title layout, made by WatchWifiTitleBinding.bind on the view found
   * under R.id.wifi_title.
   */
  @NonNull
  public final WatchWifiTitleBinding wifiTitle;

  private AcSelectWifiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDesc,
      @NonNull WatchWifiTitleBinding wifiTitle) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvDesc = tvDesc;
    this.wifiTitle = wifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have no container to build params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSelectWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerview;
      // Lookups run in field order, and the first null jumps out of the labelled block with id
      // still naming that view.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.wifi_title;
      View wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }
      WatchWifiTitleBinding binding_wifiTitle = WatchWifiTitleBinding.bind(wifiTitle);

      // Reached only when all four lookups succeed, and the cast requires a LinearLayout root.
      return new AcSelectWifiBinding((LinearLayout) rootView, recyclerview, refreshLayout, tvDesc,
          binding_wifiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
