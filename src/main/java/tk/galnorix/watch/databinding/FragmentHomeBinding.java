/*
 * Binds the fragment_home layout, a NestedScrollView root holding two RecyclerViews, one for BLE
 * and one for Wi-Fi. bind looks each list up by id once and stores it in a public final field.
 * Both inflate overloads end in bind, so a layout that lacks either list fails as soon as the
 * binding is created, not later when a caller first uses the list.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView bleRecyclerview;

    @NonNull
    public final RecyclerView wifiRecyclerview;

    private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView bleRecyclerview,
                                @NonNull RecyclerView wifiRecyclerview) {
        this.rootView = rootView;
        this.bleRecyclerview = bleRecyclerview;
        this.wifiRecyclerview = wifiRecyclerview;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before it searches. Breaking out of the labelled block
        // therefore leaves id holding the first view that was not found.
        missingId:
        {
            // These ids are read from the R class named in full here, while the layout id comes
            // from the imported R.
            id = watch.junicare.akq.china.R.id.ble_recyclerview;
            RecyclerView bleRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (bleRecyclerview == null) {
                break missingId;
            }

            id = watch.junicare.akq.china.R.id.wifi_recyclerview;
            RecyclerView wifiRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (wifiRecyclerview == null) {
                break missingId;
            }

            return new FragmentHomeBinding((NestedScrollView) rootView, bleRecyclerview, wifiRecyclerview);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, when only the Wi-Fi list is absent, the thrown message names the
        // wifi_recyclerview entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
