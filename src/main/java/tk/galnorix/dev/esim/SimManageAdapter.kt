/*
 * Binds each SimProfileInfo in a fixed list to an inflated item_sim_manage row, labelled by its
 * one-based position and styled by the profile's state and showState. Taps are handed to four
 * optional IViewClickListener fields, each set through its own setter, which receive the tapped
 * view and the row position. A tap on a view whose listener is unset does nothing. Every row shows
 * the same avatar from AppCache.babyInfo rather than anything from the profile.
 */
package tk.galnorix.dev.esim

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tk.galnorix.AppCache
import tk.galnorix.dev.bean.SimProfileInfo
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

/**
 * This class only reads profileList and never reassigns it, so the list's size and order fix which
 * rows exist and what they show.
 */
class SimManageAdapter(private var context: Context, private var profileList: List<SimProfileInfo>) : RecyclerView.Adapter<SimManageAdapter.SimManagerHolder>() {
    private var deleteListener: IViewClickListener? = null//删除按钮
    private var operateListener: IViewClickListener? = null//开启关闭按钮
    private var editListener: IViewClickListener? = null//编辑名称按钮
    private var expandListener: IViewClickListener? = null//显示隐藏按钮

    /**
     * An empty list gives zero rows, so onBindViewHolder is never called with an invalid index.
     */
    override fun getItemCount(): Int {
        return profileList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimManagerHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_sim_manage, parent, false)
        return SimManagerHolder(view)
    }

    override fun onBindViewHolder(holder: SimManagerHolder, position: Int) {
        val profile = profileList[position]

        // Position 0 shows "SIM CARD1", so the label is the row index plus one, not an id from the
        // profile.
        holder.tvCard.text = "SIM CARD${position + 1}"


        // The state text shows the action the button performs, not the current state
        val stateStr: String
        // Only state 1 takes this branch; 0 and any other value take the else branch. Because the
        // delete icon is visible only in the else branch, the delete listener can only be reached
        // for profiles whose state is not 1.
        if (profile.state == 1) {
            holder.rlHead.setBackgroundResource(R.drawable.profile_bg_gradient1)
            holder.ivState.setImageResource(R.mipmap.ic_ble_enable)
            holder.ivDelete.visibility = View.GONE
            stateStr = context.getString(R.string.disabled)
        } else {
            holder.rlHead.setBackgroundResource(R.drawable.profile_bg_gradient2)
            holder.ivState.setImageResource(R.mipmap.ic_ble_disable)
            holder.ivDelete.visibility = View.VISIBLE
            stateStr = context.getString(R.string.enabled)
        }
        holder.tvState.text = stateStr
        // provider_name is a format string that takes serviceProviderName as its argument.
        holder.tvProvider.text = context.getString(R.string.provider_name, profile.serviceProviderName)
        holder.tvCardName.text = profile.nickName
        holder.tvCardNumber.text = profile.iccId
        holder.tvEid.text = profile.eid

        // Only showState 2 hides the details block; any other value shows it. Both branches set
        // visibility explicitly because a recycled holder keeps the previous row's visibility.
        if (profile.showState == 2) {
            holder.tvExpand.text = context.getString(R.string.e_sim_hint15)
            holder.llExpand.visibility = View.GONE
        } else {
            holder.tvExpand.text = context.getString(R.string.e_sim_hint14)
            holder.llExpand.visibility = View.VISIBLE
        }
        // The URL is read at each bind, so an avatar change shows up on the next rebind; the
        // placeholder and error drawables cover loading and failed loads.
        val url = if (AppCache.babyInfo != null) AppCache.babyInfo.avatar else ""
        Glide.with(context).load(url).placeholder(R.drawable.baby_head_default).error(R.drawable.baby_head_default).into(holder.ivHead)

        // Listeners are attached again on every bind so that a recycled view reports this row's
        // position. The null check runs at tap time, so a listener set after binding still
        // receives taps.
        holder.ivDelete.setOnClickListener {
            if (deleteListener != null) {
                deleteListener!!.click(it, position)
            }
        }

        holder.rlState.setOnClickListener {
            if (operateListener != null) {
                operateListener!!.click(it, position)
            }
        }

        holder.ivEdit.setOnClickListener {
            if (editListener != null) {
                editListener!!.click(it, position)
            }
        }

        holder.tvExpand.setOnClickListener {
            if (expandListener != null) {
                expandListener!!.click(it, position)
            }
        }
    }


    /**
     * The setters only store the callback and trigger no rebind; the most recent call replaces any
     * earlier listener.
     */
    fun setDeleteListener(listener: IViewClickListener) {
        deleteListener = listener
    }

    fun setOperateListener(listener: IViewClickListener) {
        operateListener = listener
    }

    fun setEditListener(listener: IViewClickListener) {
        editListener = listener
    }

    fun setExpandListener(listener: IViewClickListener) {
        expandListener = listener
    }

    /**
     * Child views are looked up once per inflated row and kept here, so binding only changes their
     * content.
     */
    inner class SimManagerHolder(item: View) : RecyclerView.ViewHolder(item) {
        val tvCard = item.findViewById<TextView>(R.id.tv_card)
        val rlState = item.findViewById<RelativeLayout>(R.id.rl_state)
        val rlHead = item.findViewById<RelativeLayout>(R.id.rl_head)
        val tvState = item.findViewById<TextView>(R.id.tv_state)
        val ivState = item.findViewById<ImageView>(R.id.iv_state)
        val ivDelete = item.findViewById<ImageView>(R.id.iv_delete)
        val ivHead = item.findViewById<ImageView>(R.id.iv_head)
        val tvCardName = item.findViewById<TextView>(R.id.tv_sim_name)
        val ivEdit = item.findViewById<ImageView>(R.id.iv_edit_name)
        val tvProvider = item.findViewById<TextView>(watch.junicare.akq.china.R.id.tv_provider)
        val tvCardNumber = item.findViewById<TextView>(watch.junicare.akq.china.R.id.tv_card_number)
        val tvEid = item.findViewById<TextView>(watch.junicare.akq.china.R.id.tv_eid)
        val llExpand = item.findViewById<LinearLayout>(R.id.ll_expand)
        val tvExpand = item.findViewById<TextView>(R.id.tv_expand)
    }
}
