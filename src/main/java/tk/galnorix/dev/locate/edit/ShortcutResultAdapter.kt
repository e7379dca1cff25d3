/*
 * Shows a fixed row of five shortcut slots built from list. Each slot's icon comes from matching
 * entity.type against the array from NormalUtil.getTypeList() and taking the same index from
 * NormalUtil.getIconList(). entity.iconId decides the look: nonzero gives a solid shape with the
 * delete button, zero gives a dashed shape with the add icon. Slots beyond the list hit an
 * IndexOutOfBoundsException, which is caught, so they keep whatever the view already showed.
 * Delete taps go, with the position, to the listener given to setDeleteListener.
 */
package tk.galnorix.dev.locate.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.db.entity.ShortcutEntity
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

class ShortcutResultAdapter(
    private val context: Context,
    private val list: MutableList<ShortcutEntity>,
) : RecyclerView.Adapter<ShortcutResultAdapter.ShortcutResulHolder>() {
    /**
     * typeList and iconList are used as parallel arrays read once at construction: if entity.type
     * equals typeList[2], the slot gets iconList[2].
     */
    private val typeList: IntArray = NormalUtil.getTypeList()
    private val iconList: IntArray = NormalUtil.getIconList()
    private var deleteListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutResulHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_shortcut_result, parent, false)
        return ShortcutResulHolder(inflate)
    }

    override fun onBindViewHolder(
        holder: ShortcutResulHolder,
        position: Int,
    ) {
        try {
            // With three entities, positions 3 and 4 throw here, so those slots skip all binding
            // below and keep their inflated or recycled state.
            val entity = list[position]
            val index = typeList.indexOf(entity.type)
            val iconId: Int
            if (index >= 0) {
                iconId = iconList[index]
            } else {
                // An unknown type gives resource 0, so no type icon is drawn for that slot.
                iconId = 0
            }
            holder.ivIcon.setImageResource(iconId)
            // The filled or empty look depends on iconId, not on type, so a known type with iconId
            // 0 still gets the dashed shape and add icon.
            if (entity.iconId != 0) {
                holder.viewShape
                    .setBackgroundResource(R.drawable.shortcut_normal_shape)
                holder.ivDelete.visibility = View.VISIBLE
                holder.ivAddIcon.visibility = View.INVISIBLE
            } else {
                holder.viewShape
                    .setBackgroundResource(R.drawable.shortcut_dash_shape)
                holder.ivDelete.visibility = View.INVISIBLE
                holder.ivAddIcon.visibility = View.VISIBLE
            }

            // When the entity's iconId is 0, ivDelete is invisible and so cannot be tapped.
            holder.ivDelete.setOnClickListener { v: View? -> deleteListener?.click(v, position) }
        } catch (e: IndexOutOfBoundsException) {
            // This catch also covers a typeList match whose index is past the end of iconList;
            // that slot then keeps its icon but skips the shape and visibility updates.
            e.printStackTrace()
        }
    }

    fun setDeleteListener(listener: IViewClickListener) {
        this.deleteListener = listener
    }

    // Always five slots; positions beyond the list are caught in onBindViewHolder
    override fun getItemCount(): Int {
        return 5
    }

    inner class ShortcutResulHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView =
            itemView.findViewById(R.id.iv_icon)
        val ivDelete: ImageView =
            itemView.findViewById(R.id.iv_delete)
        val ivAddIcon: ImageView =
            itemView.findViewById(R.id.iv_add_icon)
        val viewShape: View = itemView.findViewById(R.id.view_shape)
    }
}
