/*
 * Binds each WatchWifiBean to a row showing its name, a signal-strength icon and a verification
 * status text and icon. The list is held by reference, so the owning screen changes its contents
 * and calls notifyDataSetChanged to redraw. Row taps are forwarded with their position to the
 * single IViewClickListener set through setItemClickListener.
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
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class WatchAroundAdapter(private val context: Context, private val list: List<WatchWifiBean>) :
    RecyclerView.Adapter<WatchAroundAdapter.SelectWifiHolder>() {

    /**
     * Stays null until setItemClickListener is called; taps before that do nothing.
     */
    private var itemClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectWifiHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_select_wifi, parent, false)
        return SelectWifiHolder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: SelectWifiHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.name
        holder.ivDb.setImageResource(getSignalLevelIcon(bean.single))
        val wifiStatusText: String
        val iconId: Int
        // Statuses 0 and 2 share the failure text and icon, while 1 and 5 both use the check icon
        // with different texts.
        when (bean.wifiStatus) {
            0 -> {
                wifiStatusText = context.getString(R.string.verify_failed)
                iconId = R.mipmap.ic_wifi_wrong
            }
            1 -> {
                wifiStatusText = context.getString(R.string.wifi_func_text6)
                iconId = R.mipmap.ic_wifi_check_ok
            }
            2 -> {
                wifiStatusText = context.getString(R.string.verify_failed)
                iconId = R.mipmap.ic_wifi_wrong
            }
            5 -> {
                wifiStatusText = context.getString(R.string.connected)
                iconId = R.mipmap.ic_wifi_check_ok
            }
            else -> {
                // Any other status shows empty text and resource 0, so no status icon is
                // displayed.
                wifiStatusText = ""
                iconId = 0
            }
        }
        holder.tvState.text = wifiStatusText
        holder.ivState.setImageResource(iconId)
        // The position is captured at bind time, so it is only correct until the list changes and
        // the row is rebound.
        holder.itemView.setOnClickListener { view -> itemClickListener?.click(view, position) }
    }

    fun setItemClickListener(listener: IViewClickListener) {
        itemClickListener = listener
    }

    /**
     * The thresholds are inclusive: -55 gives ic_wifi_db3, -60 also gives db3, -70 gives db2, -75
     * gives db2, and -80 gives db1.
     */
    private fun getSignalLevelIcon(level: Int): Int = when {
        level >= -60 -> R.mipmap.ic_wifi_db3
        level >= -75 -> R.mipmap.ic_wifi_db2
        else -> R.mipmap.ic_wifi_db1
    }

    inner class SelectWifiHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivDb: ImageView = view.findViewById(R.id.iv_db)
        val ivState: ImageView = view.findViewById(R.id.iv_state)
        val tvState: TextView = view.findViewById(R.id.tv_state)
    }
}
