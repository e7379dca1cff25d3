/*
 * Binds one row per scan result in a list the caller owns, showing the SSID, a signal icon chosen
 * from the level and a hidden connected marker. The list is read at each bind and not copied, so
 * the caller must notify the adapter after changing it. Row taps go to the listener with the bound
 * position.
 */
package tk.galnorix.dev.watch.wifi

import android.content.Context
import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class PhoneAroundAdapter(private val context: Context,
                                  private val wifiList: List<ScanResult>) :
                                    RecyclerView.Adapter<PhoneAroundAdapter.SelectWifiHolder>() {

    /**
     * Taps are ignored while this is null.
     */
    private var itemClickListener: IViewClickListener?= null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectWifiHolder {
        return SelectWifiHolder(LayoutInflater.from(context).inflate(R.layout.item_select_wifi, parent, false))
    }

    override fun getItemCount() = wifiList.size

    inner class SelectWifiHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val ivDb: ImageView = itemView.findViewById(R.id.iv_db)
        val llConnected: LinearLayout = itemView.findViewById(R.id.ll_connected)
    }

    override fun onBindViewHolder(holder: SelectWifiHolder, position: Int) {
        with(wifiList[position]){
            holder.tvName.text = SSID
            // Set to GONE on every bind.
            holder.llConnected.visibility = View.GONE
            holder.ivDb.setImageResource(getSignalLevelIcon(level))
            // The position is captured at bind time, so it stays correct only while changes
            // trigger a full rebind.
            holder.itemView.setOnClickListener{
                itemClickListener?.click(it, position)
            }
        }
    }

    fun setItemClickListener(listener: IViewClickListener) {
        itemClickListener = listener
    }

    /**
     * 信号强度
     * 信号级别由分贝值（负数）表示
     * 信号越强，分贝值越大
     * @param level 分贝值
     * @return 对应的信号强度图
     */
    private fun getSignalLevelIcon(level: Int): Int {
        // Checked from strongest down: -55 gives ic_wifi_db3, -70 gives ic_wifi_db2, -80 gives
        // ic_wifi_db1. Values of exactly -60 and -75 land in the higher bucket.
        return when {
            level >= -60 -> // 满格
                R.mipmap.ic_wifi_db3
            level >= -75 -> // 良好
                R.mipmap.ic_wifi_db2
            else -> // 较弱
                R.mipmap.ic_wifi_db1
        }
    }
}
