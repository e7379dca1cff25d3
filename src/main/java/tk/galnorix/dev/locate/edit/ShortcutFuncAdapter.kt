/*
 * Lists shortcut entities as rows, each with a name, an icon and an operate button. The button
 * shows minus when the entity's isSelect is true and plus when it is false. Taps on that button
 * go, with the row position, to the listener given to setOperateListener. The adapter never
 * changes list itself, so whoever handles the tap must update the entities and notify the adapter
 * for rows to redraw.
 */
package tk.galnorix.dev.locate.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.db.entity.ShortcutEntity
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class ShortcutFuncAdapter(private val context: Context, private val list: MutableList<ShortcutEntity>) :
    RecyclerView.Adapter<ShortcutFuncAdapter.ShortcutResulHolder>() {
    /**
     * Null until setOperateListener is called; taps before that are ignored because of the safe
     * call.
     */
    private var operateListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutResulHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_shortcut_func, parent, false)
        return ShortcutResulHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: ShortcutResulHolder,
        position: Int,
    ) {
        val entity = list[position]
        holder.tvName.text = entity.name
        holder.ivIcon.setImageResource(entity.iconId)
        if (entity.isSelect) {
            holder.ivOperate.setImageResource(R.mipmap.ic_edit_minus)
        } else {
            holder.ivOperate.setImageResource(R.mipmap.ic_edit_plus)
        }

        // The position is captured at bind time, so after list changes the caller must notify the
        // adapter for reported positions to match the entities.
        holder.ivOperate.setOnClickListener { v: View? -> operateListener?.click(v, position) }
    }

    fun setOperateListener(listener: IViewClickListener) {
        this.operateListener = listener
    }

    /**
     * Each holder looks up its three views once per inflated row, so binding does no repeated view
     * searches.
     */
    inner class ShortcutResulHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var ivIcon: ImageView =
            itemView.findViewById(R.id.iv_icon)
        var ivOperate: ImageView =
            itemView.findViewById(R.id.iv_operate)
    }
}
