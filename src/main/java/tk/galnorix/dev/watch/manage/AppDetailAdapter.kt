/*
 * Renders each AppManageTimeBean as a row showing its index, its start and end time, its weekday
 * period and an enable switch. Tapping the switch flips the bean in place, then sends the new
 * status through changeEnable. On success the list is redrawn; on failure the bean found by id is
 * set back. Row taps go to the IViewClickListener set by AppDetailActivity, which owns the list
 * shared with this adapter.
 */
package tk.galnorix.dev.watch.manage

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import tk.galnorix.dev.bean.AppManageTimeBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.util.WeekPeriodUtils
import tk.galnorix.watch.R

class AppDetailAdapter(private var context: Activity, var list: List<AppManageTimeBean>) :
    RecyclerView.Adapter<AppDetailAdapter.ClassDisableHolder?>() {
    /**
     * Stays null until setItemClickListener is called; until then, row taps do nothing.
     */
    private var itemClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassDisableHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_app_detail_time, parent, false)
        return ClassDisableHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ClassDisableHolder, position: Int) {
        val bean = list[position]
        // Captured at bind time; the switch listener below flips this value.
        val status = bean.isEnable

        // The label uses a 1-based index, so position 0 shows the text followed by 1.
        holder.tvName.text = context.getString(R.string.ama_text6) + (position + 1)
        holder.tvStartTime.text = bean.startTime
        holder.tvEndTime.text = bean.endTime

        // Enabled rows get black text and cb_on; disabled rows are greyed and get cb_off.
        if (status) {
            holder.tvStartTime.setTextColor(context.resources.getColor(com.pellara.agora.R.color.black))
            holder.tvEndTime.setTextColor(context.resources.getColor(com.pellara.agora.R.color.black))
            holder.ivState.setImageResource(R.mipmap.cb_on)
        } else {
            holder.tvStartTime.setTextColor(context.resources.getColor(R.color.clr_7e_black))
            holder.tvEndTime.setTextColor(context.resources.getColor(R.color.clr_7e_black))
            holder.ivState.setImageResource(R.mipmap.cb_off)
        }

        holder.tvPeriod.text = WeekPeriodUtils.getWeekString(bean.period)

        holder.ivState.setOnClickListener {
            // The bean is changed before the request goes out, so the list already holds the new
            // value while it runs.
            bean.isEnable = !status
            changeEnable(bean.id, bean.isEnable, position)
        }

        holder.itemView.setOnClickListener {
            // The position is the one captured when the row was bound.
            itemClickListener?.click(it, position)
        }
    }

    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

    /**
     * id selects the period; pos is passed in but the lookup on failure uses id.
     */
    private fun changeEnable(id: Int, enable: Boolean, pos: Int) {
        LoadDataDialog.getInstance().showDialog(context, false)
        val body = MagicUtil.getParamsBody(
            arrayOf<Any?>(
                "id",
                id,
                "imei",
                MagicSPUtil.getImei(),
                "status",
                enable
            )
        )
        MagicNet.getInstance().appService.changeAppStatusPeriod(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(str: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // A full redraw makes the row show the isEnable value that was flipped before
                    // the request.
                    notifyDataSetChanged()
                    ToastUtil.showToast(context.getString(R.string.edit_suc))
                }

                override fun onFailed(str: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // Restores the bean by id: if enable true was sent and failed, isEnable goes
                    // back to false.
                    list.firstOrNull { it.id == id }?.isEnable = !enable
                    ToastUtil.showToast(str)
                }
            })
    }

    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById.
     */
    inner class ClassDisableHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val ivState: ImageView = itemView.findViewById(R.id.iv_state)
        val tvStartTime: TextView = itemView.findViewById(R.id.tv_start_time)
        val tvEndTime: TextView = itemView.findViewById(R.id.tv_end_time)
        val llPeriod: LinearLayout = itemView.findViewById(R.id.rl_period)
        val tvPeriod: TextView = itemView.findViewById(R.id.tv_period)
    }
}
