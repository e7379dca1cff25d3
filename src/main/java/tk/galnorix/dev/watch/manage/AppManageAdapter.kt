/*
 * Binds each AppManageBean in the list supplied by its owner to an item_app_manage row: the name
 * as text, the icon loaded by Glide from bean.icon, and an enabled or disabled label whose colour
 * follows the state. The adapter stores the caller's list reference, so the owner changes that
 * list and then notifies the adapter itself. Row taps go to the listener set with setItemClick.
 */
package tk.galnorix.dev.watch.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tk.galnorix.dev.bean.AppManageBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class AppManageAdapter(private val context: Context, private val list: List<AppManageBean>) :
    RecyclerView.Adapter<AppManageAdapter.AppManageHolder>() {

    /**
     * Null until setItemClick is called; taps made before then do nothing.
     */
    private var itemClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppManageHolder {
        return AppManageHolder(
            LayoutInflater.from(context).inflate(R.layout.item_app_manage, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AppManageHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.appName
        Glide.with(context).load(bean.icon).into(holder.ivIcon)
        val state: String
        // isEnable chooses both label and colour: true gives ama_text2 in black, false gives
        // disabled in clr_7e_black.
        if (bean.isEnable) {
            state = context.getString(R.string.ama_text2)
            holder.tvState.setTextColor(context.resources.getColor(com.pellara.agora.R.color.black))
        } else {
            state = context.getString(R.string.disabled)
            holder.tvState.setTextColor(context.resources.getColor(R.color.clr_7e_black))
        }
        holder.tvState.text = state

        // The listener receives the clicked row view and the position captured when this row was
        // bound.
        holder.itemView.setOnClickListener {
            itemClickListener?.click(
                it, position
            )
        }
    }

    fun setItemClick(listener: IViewClickListener) {
        itemClickListener = listener
    }

    inner class AppManageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView
        val tvName: TextView
        val tvState: TextView

        init {
            ivIcon = itemView.findViewById(R.id.iv_icon)
            tvName = itemView.findViewById(R.id.tv_name)
            tvState = itemView.findViewById(R.id.tv_state)
        }
    }
}
