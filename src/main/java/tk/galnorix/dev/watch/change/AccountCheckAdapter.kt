/*
 * Renders one row per MigrateWatchBean, showing its nickname, IMEI, model, friend and contact
 * counts, and an avatar loaded with Glide. Only the row's migrate button is clickable. It reports
 * the row position to the listener installed by AccountCheckActivity, which uses that position to
 * index the same list. Beyond that listener the adapter keeps no state.
 */
package tk.galnorix.dev.watch.change

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tk.galnorix.dev.bean.MigrateWatchBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class AccountCheckAdapter(private val mContext: Context, private val deviceList: List<MigrateWatchBean>) :
    RecyclerView.Adapter<AccountCheckAdapter.AccountCheckHolder>() {

    /**
     * Null until setMigrateClickListener is called. Taps made before then are dropped by the safe
     * call.
     */
    private var migrateClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountCheckHolder {
        return AccountCheckHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ac_check, parent, false))
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: AccountCheckHolder, position: Int) {
        val watchBean = deviceList[position]
        holder.tvName.text = watchBean.nickName
        // The label is built in code rather than from a string resource, with a full-width colon
        // after the prefix.
        holder.tvImei.text = "IMEI：" + watchBean.imei
        // mig_model_use is a format string that takes the model name as its single argument.
        holder.tvModel.text = mContext.getString(R.string.mig_model_use, watchBean.modelName)
        holder.tvFriend.text = watchBean.friendCount.toString()
        holder.tvContacts.text = watchBean.contactCount.toString()

        // When loading the avatar fails, Glide shows head_default instead.
        Glide.with(mContext)
            .load(watchBean.avatar)
            .error(R.mipmap.head_default)
            .into(holder.ivHead)

        // A fresh listener is set on every bind, so the captured position is the one this holder
        // was last bound to.
        holder.tvMigrate.setOnClickListener {
            migrateClickListener?.click(it, position)
        }
    }

    fun setMigrateClickListener(listener: IViewClickListener) {
        migrateClickListener = listener
    }

    /**
     * Each row view is looked up once when the holder is created, so binding only assigns values.
     */
    inner class AccountCheckHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivHead = itemView.findViewById<ImageView>(R.id.iv_head)
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val tvImei = itemView.findViewById<TextView>(R.id.tv_imei)
        val tvModel = itemView.findViewById<TextView>(R.id.tv_model)
        val tvFriend = itemView.findViewById<TextView>(R.id.tv_friend)
        val tvContacts= itemView.findViewById<TextView>(R.id.tv_contacts)
        val tvMigrate = itemView.findViewById<TextView>(R.id.tv_migrate)

    }

}
