/*
 * Lists scanned BLE devices in a RecyclerView, with each row labelled by its one-based index and
 * showing the device address. Row clicks go to the listener set by setItemClickListener, with the
 * row position. When type is 2, every row's state text becomes the bind-start string; otherwise
 * the row keeps the layout's text. setConnectPosition stores a position and a state, then redraws
 * every row.
 */
package tk.galnorix.dev.esim

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradator.lpa_example.data.db.BleDevice
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class BleScanAdapter(private val context: Context, var bleList: List<BleDevice>, var type: Int) : RecyclerView.Adapter<BleScanAdapter.BleScanHolder>() {

    private var connectState = context.getString(R.string.menu_connect)
    private var itemClick: IViewClickListener? = null
    private var connectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleScanHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ble_scan_result, parent, false)
        val bleScanHolder = BleScanHolder(view)
        return bleScanHolder
    }

    override fun getItemCount(): Int {
        return bleList.size
    }

    /**
     * The row name comes from the list index, not from the device, so the same device can get a
     * different number after the list changes.
     */
    override fun onBindViewHolder(holder: BleScanHolder, position: Int) {
        val bleDevice = bleList[position]
        var num: String? = null
        // Two-digit, one-based device number
        num = if (position < 9) {
            "0" + (position + 1)
        } else {
            "" + (position + 1)
        }
        val name = "eSIM device-$num"
        holder.tvName.text = name
        holder.tvMac.text = bleDevice.address
        if (type == 2) {
            holder.tvState.text = context.getString(R.string.bind_start)
        }
        // The click handler uses the position captured at bind time, and a rebind after
        // notifyDataSetChanged refreshes it.
        holder.itemView.setOnClickListener { v -> itemClick?.click(v, position) }
    }

    fun setConnectPosition(position: Int, state: String) {
        connectPosition = position
        connectState = state
        // notifyDataSetChanged rebinds every row, not only the rows whose state changed.
        notifyDataSetChanged()
    }

    inner class BleScanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvMac: TextView
        val tvState: TextView
        val rlState: LinearLayout

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            tvMac = itemView.findViewById(R.id.tv_mac)
            tvState = itemView.findViewById(R.id.tv_connect)
            rlState = itemView.findViewById(R.id.rl_state)
        }
    }

    fun setItemClickListener(lis: IViewClickListener) {
        itemClick = lis
    }
}
