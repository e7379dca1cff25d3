/*
 * Wraps a layout whose RelativeLayout root holds one com.amap.api.maps MapView, exposed as the
 * gaoDeMap field. The inflate overloads build the tree and call bind. bind finds the map view by
 * id or throws a NullPointerException naming the missing resource.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;

import tk.galnorix.watch.R;

public final class FragmentGaodeMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView gaoDeMap;

  private FragmentGaodeMapBinding(@NonNull RelativeLayout rootView, @NonNull MapView gaoDeMap) {
    this.rootView = rootView;
    this.gaoDeMap = gaoDeMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGaodeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGaodeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gaode_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGaodeMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gao_de_map;
      // If the id exists but its view is not this MapView class, the assignment throws
      // ClassCastException. A null result means the layout lacks the id, and the break leads to
      // the error below.
      MapView gaoDeMap = ViewBindings.findChildViewById(rootView, id);
      if (gaoDeMap == null) {
        break missingId;
      }

      return new FragmentGaodeMapBinding((RelativeLayout) rootView, gaoDeMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
