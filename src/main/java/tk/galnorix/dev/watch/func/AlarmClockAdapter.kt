/*
 * Shows a list of alarm clocks in a RecyclerView, one row per entry with name, time, weekday
 * period and an on/off icon. Tapping a row goes to an optional listener. Tapping the icon sends
 * the opposite state to one of two server endpoints, picked by oldAlarm. Only after a successful
 * reply is the item's state changed in the list and every row redrawn.
 */
package tk.galnorix.dev.watch.func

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

import tk.galnorix.dev.bean.AlarmClockBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.util.WeekPeriodUtils
import tk.galnorix.watch.R

/**
 * The adapter reads list directly and keeps no copy. oldAlarm is fixed per adapter and selects the
 * old or current state-change endpoint.
 */
class AlarmClockAdapter(
    private val context: Activity,
    var list: List<AlarmClockBean>,
    var oldAlarm: Boolean, ) : RecyclerView.Adapter<AlarmClockAdapter.AlarmClockHolder>() {
    /**
     * Stays null until setItemClickListener is called, and row taps do nothing until then.
     */
    private var itemClickListener: IViewClickListener? = null

    fun setItemClickListener(listener: IViewClickListener){
        this.itemClickListener = listener
    }

    inner class AlarmClockHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivState: ImageView
        val tvName: TextView
        val tvTime: TextView
        val tvPeriod: TextView
        val rlPeriod: LinearLayout

        init {
            ivState = itemView.findViewById(R.id.iv_state) as ImageView
            tvName = itemView.findViewById(R.id.tv_name) as TextView
            tvTime = itemView.findViewById(R.id.tv_time) as TextView
            tvPeriod = itemView.findViewById(R.id.tv_period) as TextView
            rlPeriod = itemView.findViewById(R.id.rl_period) as LinearLayout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmClockHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_alarm_clock_kt, parent,false)
        return AlarmClockHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AlarmClockHolder, position: Int) {
        val alarmClock = list[position]
        // Captured at bind time, so the icon's click handler keeps sending this value's inverse
        // until the row is bound again.
        val enable = alarmClock.isEnable
        holder.tvName.text = alarmClock.getName()
        holder.tvTime.text = alarmClock.getAlarmTime()
        if (enable) {
            holder.ivState.setImageResource(R.mipmap.cb_on)
        } else {
            holder.ivState.setImageResource(R.mipmap.cb_off)
        }
        val period = alarmClock.getPeriod()
        holder.tvPeriod.text = WeekPeriodUtils.getWeekString(period)
        // For example, an enabled alarm with id 5 sends id 5 with alarmStatus false.
        holder.ivState.setOnClickListener{changeEnable(alarmClock.getId(),!enable,position)}
        // The position passed on is the one captured when this row was bound.
        holder.itemView.setOnClickListener{itemClickListener?.click(it,position)}
    }

    // Sends the new alarm state to the server and updates the item once it succeeds
    private fun changeEnable(id:Int, enable : Boolean, position: Int){
        LoadDataDialog.getInstance().showDialog(context, false)
        val paramsBody = MagicUtil.getParamsBody(
            "id",id,
            "alarmStatus",enable
        )
        var observable = if(oldAlarm){
            MagicNet.getInstance().getAppService().changeClockStateOld(paramsBody)
        }else{
            MagicNet.getInstance().getAppService().changeClockState(paramsBody)
        }
        // The request runs on an IO thread, and results come back on the main thread so the toast,
        // dialog and adapter can be updated.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    // Uses the position captured at bind time. notifyDataSetChanged rebinds every
                    // row, which also refreshes the enable values captured by the click handlers.
                    list[position].setEnable(enable)
                    notifyDataSetChanged()
                    ToastUtil.showToast(context.getString(R.string.edit_suc))
                    LoadDataDialog.getInstance().dismiss()
                }
                // The list is left unchanged, so the icon keeps showing the previous state.
                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
            })
    }
}
