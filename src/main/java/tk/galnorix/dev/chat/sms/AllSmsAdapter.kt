/*
 * Shows SMS records in a RecyclerView, with one item_sms_msg row per SmsBean showing number, send
 * time and content. The list is held by reference, so its owner can change it in place and then
 * call a notify method to redraw the rows.
 */
package tk.galnorix.dev.chat.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.bean.SmsBean
import tk.galnorix.watch.R

class AllSmsAdapter(private var context: Context, private var list: MutableList<SmsBean>) : RecyclerView.Adapter<AllSmsAdapter.SmsHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsHolder {
        return SmsHolder(LayoutInflater.from(context).inflate(R.layout.item_sms_msg, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SmsHolder, position: Int) {
        // Holders are recycled, so all three views are set on every bind to overwrite whatever the
        // previous row left in them.
        val bean = list[position]
        holder.apply {
            tvNumber.text = bean.mobile
            tvTime.text = bean.sendTime
            tvContent.text = bean.content
        }
    }

    inner class SmsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvNumber: TextView = itemView.findViewById(R.id.tv_number)
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var tvContent: TextView = itemView.findViewById(R.id.tv_content)
    }
}
