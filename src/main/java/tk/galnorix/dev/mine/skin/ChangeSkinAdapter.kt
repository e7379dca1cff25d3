/*
 * Binds each SkinBean to a tile showing its name and drawable, and marks the tile at the stored
 * index as selected. The selected index lives only in this adapter and changes only through
 * setSelectPosition, which redraws every row. Clicks are forwarded to the listener set by the
 * owning screen, which decides whether to move the selection.
 */
package tk.galnorix.dev.mine.skin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.bean.SkinBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class ChangeSkinAdapter(private val context: Context, private val skinList: List<SkinBean>) :
    RecyclerView.Adapter<ChangeSkinAdapter.ChangeSkinHolder>() {

    private var itemClickListener: IViewClickListener? = null
    /**
     * Starts at 0, so the first tile is highlighted until setSelectPosition is called. An index
     * outside the list highlights no tile.
     */
    private var selectPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeSkinHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_change_skin, parent, false)
        return ChangeSkinHolder(view)
    }

    override fun getItemCount(): Int {
        return skinList.size
    }

    override fun onBindViewHolder(holder: ChangeSkinHolder, position: Int) {
        var skinBean = skinList[position]
        holder.tvSkin.text = skinBean.name
        holder.skinView.setBackgroundResource(skinBean.resourceId)

        // Both branches set the circle view and the selected state, because a recycled holder
        // keeps whatever its previous row left behind.
        if (selectPosition == position) {
            holder.selectView.visibility = View.VISIBLE
            holder.skinView.isSelected = true
        } else {
            holder.selectView.visibility = View.GONE
            holder.skinView.isSelected = false
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. While it is null, taps do nothing.
        holder.itemView.setOnClickListener {
            itemClickListener?.click(it, position)
        }
    }

    fun setItemClickListener(listener: IViewClickListener) {
        itemClickListener = listener
    }

    fun setSelectPosition(position: Int) {
        selectPosition = position
        // A full refresh is used because both the previously selected tile and the new one must be
        // redrawn.
        notifyDataSetChanged()
    }


    inner class ChangeSkinHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val skinView = itemView.findViewById<View>(R.id.view_skin)
        val tvSkin = itemView.findViewById<TextView>(R.id.tv_skin)
        val selectView = itemView.findViewById<View>(R.id.view_select_circle)

    }

}
