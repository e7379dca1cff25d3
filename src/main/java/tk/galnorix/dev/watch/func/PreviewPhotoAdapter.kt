/*
 * Shows PhotoBean images in a RecyclerView by loading each bean's url with Glide into the row's
 * image view. Row clicks go to the listener set through setItemClickListener together with the
 * row's position, which equals the index in the list. With no listener set, clicks are ignored.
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
 * 远程拍照预览适配器
* */
class PreviewPhotoAdapter(private var context: Context, private var list: List<PhotoBean>) : RecyclerView.Adapter<PreviewPhotoAdapter.PreviewPhotoHolder>() {
    private var itemClickListener: IViewClickListener? = null //条目点击事件

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPhotoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_remote_camera_preview, parent, false)
        return PreviewPhotoHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PreviewPhotoHolder, position: Int) {
        val bean = list[position]
        // Glide.with(context) ties the request to the context's lifecycle. Loading into a recycled
        // view replaces the request that view had before, so a late image from an earlier row does
        // not land here.
        Glide.with(context).load(bean.url).into(holder.ivPhoto)
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.click(it, position)
            }
        }
    }

    /**
     * 设置条目点击事件
     * */
    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

    inner class PreviewPhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)
    }
}
