/*
 * Shows a take-photo tile at adapter position 0, followed by one row per PhotoBean. That is why
 * the item count is the list size plus one, and photo rows read list[position - 1]. In edit mode
 * each photo row shows a selection icon. Tapping the icon flips the bean's isSelect in place and
 * rebinds only that row. A long press goes to the delete listener and a normal click to the item
 * listener, both with the list index rather than the adapter position. The take-photo listener
 * gets the adapter position of the tile.
 */
package tk.galnorix.dev.watch.func

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tk.galnorix.dev.bean.PhotoBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

/**
 * 远程拍照适配器
* */
class RemoteCameraAdapter(
    private var context: Context,
    private var list: List<PhotoBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: IViewClickListener? = null //条目点击事件
    private var takePhotoListener: IViewClickListener? = null //远程拍照事件
    private var delItemListener: IViewClickListener? = null //删除事件
    /**
     * Read on every bind; setEdit changes it and refreshes all rows so the icons show or hide
     * together.
     */
    private var isEdit = false //是否开启编辑模式

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 1 comes from getItemViewType only for position 0, so exactly one header holder
        // is bound.
        if (viewType == 1) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_remote_camera_first, parent, false)
            return RemoteCamaraHeadHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_remote_camera, parent, false)
            return RemoteCamaraHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty list still shows the take-photo tile. For
        // example, 3 photos give 4 rows.
        return list.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RemoteCamaraHeadHolder) {
            holder.ivPhoto.setOnClickListener {
                if (takePhotoListener != null) {
                    // The header is always at position 0, so this listener always receives 0.
                    takePhotoListener!!.click(it, position)
                }
            }
        } else if (holder is RemoteCamaraHolder) {
            // Shifted by one for the header. For example, adapter position 3 reads list[2].
            val bean = list[position - 1]
            // Visibility is set on every bind so recycled holders follow the current edit mode.
            if (isEdit) {
                holder.ivSelect.visibility = View.VISIBLE
            } else {
                holder.ivSelect.visibility = View.GONE
            }

            if (bean.isSelect) {
                holder.ivSelect.setImageResource(R.mipmap.ic_dp_s)
            } else {
                holder.ivSelect.setImageResource(R.mipmap.ic_dp_n)
            }

            Glide.with(context).load(bean.url).into(holder.ivPhoto)
            // Returning true consumes the long press, so releasing it does not also trigger the
            // click listener below.
            holder.itemView.setOnLongClickListener {
                if (delItemListener != null) {
                    // The list index is passed, not the adapter position. Returning true below
                    // stops the same press from also firing a click.
                    delItemListener!!.click(it, position - 1)
                }
                return@setOnLongClickListener true
            }
            holder.itemView.setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener!!.click(it, position - 1)
                }
            }
            holder.ivSelect.setOnClickListener {
                // This changes the bean inside the caller's list, so the caller sees the new flag.
                // notifyItemChanged takes the adapter position, which is the header-shifted index.
                bean.isSelect = !bean.isSelect
                notifyItemChanged(position)
            }
        }
    }

    /**
     * 设置开启或关闭编辑模式
     * */
    fun setEdit(edit: Boolean) {
        isEdit = edit
        // A full refresh is needed because every photo row's icon visibility depends on isEdit.
        notifyDataSetChanged()
    }

    /**
     * 设置远程拍照事件
     * */
    fun setTakePhotoListener(listener: IViewClickListener) {
        this.takePhotoListener = listener
    }

    /**
     * 设置删除事件
     * */
    fun setDelItemListener(listener: IViewClickListener) {
        this.delItemListener = listener
    }

    /**
     * 设置条目点击事件
     * */
    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

    /**
     * 1 marks the header at position 0, and 2 marks every photo row. onCreateViewHolder checks
     * only for 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            1
        } else {
            2
        }
    }

    inner class RemoteCamaraHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)
        var ivSelect: ImageView = itemView.findViewById(R.id.iv_select)
    }

    inner class RemoteCamaraHeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)
    }
}
