/*
 * Binds the gatt_services_characteristics layout, a LinearLayout root holding three TextViews and
 * an ExpandableListView. bind resolves the four ids in field order and passes them to the private
 * constructor. If any id is missing, it throws and names the first one absent. Every returned
 * binding therefore has all four fields set, so callers can write to them without null checks.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class GattServicesCharacteristicsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView connectionState;

    @NonNull
    public final TextView dataValue;

    @NonNull
    public final TextView deviceAddress;

    @NonNull
    public final ExpandableListView gattServicesList;

    /**
     * Three parameters are TextViews in a row, so swapping arguments would still compile. The
     * argument order in bind must match this parameter order.
     */
    private GattServicesCharacteristicsBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView connectionState, @NonNull TextView dataValue,
                                               @NonNull TextView deviceAddress,
                                               @NonNull ExpandableListView gattServicesList) {
        this.rootView = rootView;
        this.connectionState = connectionState;
        this.dataValue = dataValue;
        this.deviceAddress = deviceAddress;
        this.gattServicesList = gattServicesList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GattServicesCharacteristicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GattServicesCharacteristicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build layout params. The view is attached by addView
        // when requested, and a null parent throws NullPointerException in that case.
        View root = inflater.inflate(R.layout.gatt_services_characteristics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GattServicesCharacteristicsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id and then searches. The first null breaks out of the block, leaving id
        // on the failing view, and later lookups are skipped.
        missingId:
        {
            id = R.id.connection_state;
            TextView connectionState = ViewBindings.findChildViewById(rootView, id);
            if (connectionState == null) {
                break missingId;
            }

            id = R.id.data_value;
            TextView dataValue = ViewBindings.findChildViewById(rootView, id);
            if (dataValue == null) {
                break missingId;
            }

            id = R.id.device_address;
            TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
            if (deviceAddress == null) {
                break missingId;
            }

            id = R.id.gatt_services_list;
            ExpandableListView gattServicesList = ViewBindings.findChildViewById(rootView, id);
            if (gattServicesList == null) {
                break missingId;
            }

            // The root cast is unchecked, so any other root type throws ClassCastException.
            return new GattServicesCharacteristicsBinding((LinearLayout) rootView, connectionState, dataValue,
                    deviceAddress, gattServicesList);
        }
        // For example, with connection_state present but data_value missing, the message ends with
        // the full resource name of data_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
