/*
 * Shows one row per ClassDisableBean with its start and end times, a period text from
 * WeekPeriodUtils and a checkbox image for whether the entry is enabled. Tapping the checkbox
 * flips the bean's isEnable at once, then changeEnable sends the new value to the server behind a
 * loading dialog. On success every row is rebound, and on failure the bean is set back. Tapping
 * anywhere else on the row goes to the listener from setItemClickListener.
 */
package tk.galnorix.dev.watch.func

import android.annotation.SuppressLint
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
import tk.galnorix.dev.bean.ClassDisableBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.util.WeekPeriodUtils
import tk.galnorix.watch.R

/**
 * When oldClass is true, each row hides its period and name sections, so only the times and the
 * checkbox show.
 */
class ClassDisableAdapter(
    private var context: Activity,
    var list: List<ClassDisableBean>,
    var oldClass: Boolean
) :
    RecyclerView.Adapter<ClassDisableAdapter.ClassDisableHolder>() {

    inner class ClassDisableHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val ivState = itemView.findViewById<ImageView>(R.id.iv_state)
        val tvStartTime = itemView.findViewById<TextView>(R.id.tv_start_time)
        val tvEndTime = itemView.findViewById<TextView>(R.id.tv_end_time)
        val llPeriod = itemView.findViewById<LinearLayout>(R.id.rl_period)
        val llName = itemView.findViewById<LinearLayout>(R.id.ll_name)
        val tvPeriod = itemView.findViewById<TextView>(R.id.tv_period)
    }

    /**
     * Stays null until setItemClickListener is called, and row taps are ignored until then.
     */
    private var itemClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassDisableHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_class_disable_kt, parent, false)
        return ClassDisableHolder(v)
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onBindViewHolder(holder: ClassDisableHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean = list[position]
        val isEnable = bean.isEnable
        holder.tvName.text = bean.name
        holder.tvStartTime.text = bean.startTime
        holder.tvEndTime.text = bean.endTime
        // Both branches set visibility, because a recycled holder keeps whatever the row it showed
        // before had set.
        if (oldClass) {
            holder.llPeriod.visibility = View.GONE
            holder.llName.visibility = View.GONE
        } else {
            holder.llPeriod.visibility = View.VISIBLE
            holder.llName.visibility = View.VISIBLE
        }

        // Enabled rows show black times and the cb_on image, and disabled rows show deep_gray
        // times and cb_off.
        if (isEnable) {
            holder.tvStartTime.setTextColor(context.resources.getColor(com.pellara.agora.R.color.black))
            holder.tvEndTime.setTextColor(context.resources.getColor(com.pellara.agora.R.color.black))
            holder.ivState.setImageResource(R.mipmap.cb_on)
        } else {
            holder.tvStartTime.setTextColor(context.resources.getColor(R.color.deep_gray))
            holder.tvEndTime.setTextColor(context.resources.getColor(R.color.deep_gray))
            holder.ivState.setImageResource(R.mipmap.cb_off)
        }
        holder.tvPeriod.text = WeekPeriodUtils.getWeekString(bean.period)

        // isEnable is read when the row is bound, so the bean gets the opposite of the state the
        // row is drawn with. The view is not redrawn here; the new image shows only after
        // onSuccess rebinds.
        holder.ivState.setOnClickListener {
            bean.isEnable = !isEnable
            changeEnable(bean.id, bean.isEnable, position)

        }

        // The position passed on is the one captured when the row was bound, not read again at
        // click time.
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.click(holder.itemView, position)
            }
        }

    }

    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

    //修改状态
    @SuppressLint("CheckResult")
    private fun changeEnable(id: Int, enable: Boolean, position: Int) {
        // The dialog is dismissed in both onSuccess and onFailed, so both paths must keep that
        // call.
        LoadDataDialog.getInstance().showDialog(context, false)
        // The request body pairs the bean's id with the new state under the key disturbStatus.
        val params = MagicUtil.getParamsBody("id", id, "disturbStatus", enable)
        MagicNet.getInstance()
            .appService.classDisChangeState(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // Rebinds every row from the beans so the flipped state shows. onFailed
                    // restores the bean and shows the message, without rebinding.
                    notifyDataSetChanged()
                    ToastUtil.showToast(context.getString(R.string.edit_suc))
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // Position was captured at bind time, so the bean is only reverted if that
                    // index still exists and still holds the same id. For example, if the list has
                    // changed and index 3 now holds another entry, nothing is reverted.
                    list.getOrNull(position)?.takeIf { it.id == id }?.isEnable = !enable
                    ToastUtil.showToast(message)
                }

            })
    }

}
