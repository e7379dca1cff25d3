/*
 * Fills a contact list in which type chooses the label, the name field and the avatar source for
 * each ContactBean. Type 1 rows show the family label and use relationName, with a relation icon
 * when there is no headImg. Types 2, 3 and 4 show the friend label with different text: 2 uses
 * studentName and avatar, while 3 and 4 use otherNickName and headImg. Row taps go to the listener
 * set through setItemClickListener.
 */
package tk.galnorix.dev.watch.func

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tk.galnorix.dev.bean.ContactBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

class ContactsAdapter(private var context: Context, private var type: Int, private var list: List<ContactBean>) :
    RecyclerView.Adapter<ContactsAdapter.ContactsHolder>() {

    inner class ContactsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivHead = itemView.findViewById<ImageView>(R.id.iv_head)
        var tvName = itemView.findViewById<TextView>(R.id.tv_name)
        var tvPhone = itemView.findViewById<TextView>(R.id.tv_phone)
        var tvFamily = itemView.findViewById<TextView>(R.id.tv_family)
        var tvFriend = itemView.findViewById<TextView>(R.id.tv_friend)
        var line = itemView.findViewById<View>(R.id.view_line)

    }

    private var itemClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_contacts_kt, parent, false)
        return ContactsHolder(v)
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onBindViewHolder(holder: ContactsHolder, position: Int) {
        val bean = list[position]
        // A type outside 1–4 shows neither label and leaves the name as an empty string.
        when (type) {
            1 -> {
                holder.tvFamily.visibility = View.VISIBLE
            }
            2, 3, 4 -> {
                holder.tvFriend.visibility = View.VISIBLE
            }

        }
        // The divider is hidden only under the last row. It is set again in both branches because
        // holders are reused.
        if (position==list.size-1){
            holder.line.visibility = View.GONE
        }else{
            holder.line.visibility = View.VISIBLE
        }

        val relation = bean.relation
        // relation is turned into a relation entry only when it is not empty, and toInt throws if
        // it is not a number. The entry is used only by the type 1 icon fallback below.
        val relationBean = if (!NormalUtil.isEmpty(relation)) {
            NormalUtil.getRelation(relation.toInt())
        } else {
            null
        }
        var name = ""
        when (type) {
            2 -> {
                if (!NormalUtil.isEmpty(bean.studentName)) {
                    name = bean.studentName
                }
                loadImage(bean.avatar,holder.ivHead)
                holder.tvFriend.text = context.getString(R.string.c_friend)
            }
            3 -> {
                if (!NormalUtil.isEmpty(bean.otherNickName)) {
                    name = bean.otherNickName
                }
                loadImage(bean.headImg,holder.ivHead)
                holder.tvFriend.text = context.getString(R.string.other_count)
            }
            // Unlike type 3, type 4 takes otherNickName without an empty check.
            4 -> {
                name = bean.otherNickName
                loadImage(bean.headImg,holder.ivHead)
                holder.tvFriend.text = context.getString(R.string.student)
            }
            1 -> {
                if (!NormalUtil.isEmpty(bean.relationName)) {
                    name = bean.relationName
                }
                // When headImg is empty, the icon of the matching relation is loaded. If relation
                // was empty, relationBean is null and the model is null, so the image falls to the
                // baby_head_default error drawable.
                if (!NormalUtil.isEmpty(bean.headImg)) {
                    loadImage(bean.headImg,holder.ivHead)
                }else{
                    Glide.with(context)
                        .load(relationBean?.iconId)
                        .error(R.drawable.baby_head_default)
                        .into(holder.ivHead)
                }

            }
        }
        holder.tvName.text = name
        holder.tvPhone.text = bean.mobile

        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.click(holder.itemView, position)
            }
        }

    }
    /**
     * Shows baby_head_default while the image loads and keeps it when loading fails.
     */
    private fun loadImage( url: String, view: ImageView) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.baby_head_default)
            .error(R.drawable.baby_head_default)
            .into(view)
    }

    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

}
