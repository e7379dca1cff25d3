/*
 * Turns each TraceInfo into a row showing a location type icon, a formatted time and an address.
 * It reads from the same list the history screen fills, so the screen's notifyDataSetChanged calls
 * are what refresh it. Recycled rows reuse their views through a ViewHolder stored in the view's
 * tag.
 */
package tk.galnorix.dev.watch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tk.galnorix.dev.bean.TraceInfo;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.AddressEntity;
import tk.galnorix.gat.utils.DateConversion;
import tk.galnorix.watch.R;

public class HistoryTrackAdapter extends ArrayAdapter<TraceInfo> {

    private int layout;
    private LayoutInflater inflater;
    /**
     * This is the caller's list, not a copy, so getView always reads the caller's latest contents.
     */
    private List<TraceInfo> list;


    public HistoryTrackAdapter(Context context, int resource, List<TraceInfo> objects) {
        super(context, resource, objects);
        this.layout = resource;
        this.inflater = LayoutInflater.from(context);
        this.list = objects;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row view is inflated only when none is recycled. Otherwise the holder saved in its tag
        // is reused.
        if (convertView == null) {
            convertView = inflater.inflate(layout, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Types other than 1 to 3 show no icon.
        int type = list.get(position).locationType;
        if (type == 1) {//GPS
            holder.ivType.setImageResource(R.mipmap.ic_gps_type);
        } else if (type == 2) {//WIFI
            holder.ivType.setImageResource(R.mipmap.ic_wifi_type);
        } else if (type == 3) {//LBS
            holder.ivType.setImageResource(R.mipmap.ic_lbs_type);
        } else {
            // The image is cleared explicitly because a recycled row could still show the previous
            // row's icon.
            holder.ivType.setImageDrawable(null);
        }
        holder.time.setText(DateConversion.Date2String(list.get(position).createTime));
        // The address the map resolved, kept in TraceInfo, is used first. Only when it is empty is
        // the local database queried by coordinates.
        if (TextUtils.isEmpty(list.get(position).address)) {
            holder.tvAddress.setText(switchDataToAddress(holder.time.getContext(), list.get(position).lat,list.get(position).lng));
        } else {
            holder.tvAddress.setText(list.get(position).address);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView tvAddress;
        ImageView ivType;
    }

    /**
     * Returns an empty string when the database has no entry for the coordinates or the lookup
     * throws, so the row shows a blank address.
     */
    private String switchDataToAddress(Context context,double lat, double lng) {
        String address = "";
        try {
            AddressEntity addressEntity = DbManager.getInstance().getAddressEntity(lat, lng);
            if (addressEntity != null) {
                address = addressEntity.getAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
}
