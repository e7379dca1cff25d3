/*
 * Binds each WatchWifiBean in the list passed in by the activity to a row showing its name, a
 * connection state text with an icon, and a selection marker. The adapter only reads the list; the
 * activity changes it and then notifies the adapter. In edit mode each row shows its marker, and
 * tapping a row flips that bean's isSelect flag. The activity later reads these flags to decide
 * what to delete.
 */
package tk.galnorix.dev.watch.wifi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tk.galnorix.dev.bean.WatchWifiBean
import tk.galnorix.watch.R

class WatchWifiAdapter(private val context: Context, private val list: List<WatchWifiBean>) :
    RecyclerView.Adapter<WatchWifiAdapter.WatchWifiHolder>() {

    /**
     * Any assignment redraws every row, even if the value is unchanged.
     */
    var edit = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class WatchWifiHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_wifi_name)
        val tvState: TextView = view.findViewById(R.id.tv_state)
        val ivState: ImageView = view.findViewById(R.id.iv_state)
        val ivSelect: ImageView = view.findViewById(R.id.iv_select)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchWifiHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_watch_wifi, parent, false)
        return WatchWifiHolder(v)
    }

    override fun onBindViewHolder(holder: WatchWifiHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.name

        var state = ""
        var resId = 0
        // Maps the status code to a text and an icon. For example, 1 gives the connected text with
        // the check icon, while 0, 2 and 3 share the wrong icon and differ only in text.
        when (bean.wifiStatus) {
            0 -> {
                state = context.getString(R.string.connect_fail)
                resId = R.mipmap.ic_wifi_wrong
            }
            1 -> {
                resId = R.mipmap.ic_wifi_check_ok
                state = context.getString(R.string.connected)
            }
            2 -> {
                resId = R.mipmap.ic_wifi_wrong
                state = context.getString(R.string.wifi_func_text7)
            }
            3 -> {
                resId = R.mipmap.ic_wifi_wrong
                state = context.getString(R.string.not_found_wifi)
            }
        }
        holder.tvState.text = state
        holder.ivState.setImageResource(resId)

        if (edit) {
            holder.ivSelect.visibility = View.VISIBLE
        } else {
            holder.ivSelect.visibility = View.GONE
        }
        // The marker image follows isSelect in both modes; visibility alone decides whether it
        // shows.
        if (bean.isSelect) {
            holder.ivSelect.setImageResource(R.mipmap.ic_dp_s)
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ic_dp_n)
        }

        // Taps change selection only in edit mode. The flag is written to the bean object, which
        // is shared with the activity's list. notifyItemChanged rebinds only this row to swap the
        // marker image.
        holder.itemView.setOnClickListener {
            if (edit) {
                bean.isSelect = !bean.isSelect
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Reflects the shared list's current size, so the activity must notify after changing it.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
