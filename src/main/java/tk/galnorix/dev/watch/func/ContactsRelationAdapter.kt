/*
 * Lists the relation text of each ContactsRelationBean in one TextView per row and sends row taps,
 * with the bound position, to the listener set through setItemClickListener.
 */
package tk.galnorix.dev.watch.func

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.bean.ContactsRelationBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class ContactsRelationAdapter(private var context: Context, private var list: List<ContactsRelationBean>) :
    RecyclerView.Adapter<ContactsRelationAdapter.ContactsHolder>() {

    inner class ContactsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName = itemView.findViewById<TextView>(R.id.tv_name)

    }

    /**
     * Row taps do nothing while this is null.
     */
    private var itemClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_contacts_relation, parent, false)
        return ContactsHolder(v)
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onBindViewHolder(holder: ContactsHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.relation

        // The position is captured when the row is bound, so it can be stale if the list changes
        // without the adapter being notified.
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.click(holder.itemView, position)
            }
        }

    }

    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

}
