/*
 * Shows power-up/shutdown timer entries in a RecyclerView and lets the user switch each entry on
 * or off. A row's status icon starts a network request whose shape depends on oldBoot. The request
 * runs on the IO scheduler and its result is handled on the main thread. Only after the server
 * reports success is the bean's enable flag changed and the whole list rebound, so the shown state
 * follows the server. Taps elsewhere on a row go to an optional IViewClickListener along with the
 * row position.
 */
package tk.galnorix.dev.watch.func

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Response

import tk.galnorix.dev.bean.BootTimerBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.util.WeekPeriodUtils
import tk.galnorix.watch.R

class BootTimerAdapter : RecyclerView.Adapter<BootTimerAdapter.BootTimerHolder> {

    private var context: Activity
    var list: List<BootTimerBean>
    /**
     * Chooses the toggle request: when true, the entry is sent as its power-up and shutdown times
     * plus a status; otherwise it is sent as its id plus a status.
     */
    var oldBoot: Boolean
    /**
     * Stays null until setItemClickListener is called, so row taps are ignored before then.
     */
    private var itemClickListener: IViewClickListener? = null

    constructor(context: Activity, list: List<BootTimerBean>, oldBoot: Boolean) : super() {
        this.context = context
        this.list = list
        this.oldBoot = oldBoot
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BootTimerHolder {
        return BootTimerHolder(LayoutInflater.from(context).inflate(R.layout.item_boot_timer_kt, parent, false))
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: BootTimerHolder, position: Int) {

        val bean = list!![position]
        val enable = bean.isEnable
        holder.tvName.setText(bean.name)

        val startTime = bean.powerupTime
        val endTime = bean.shutdownTime

        var timeMark = ""

        // A power-up time earlier than the shutdown time falls on the next day
        try {
            // Times are expected as "HH:mm". For example, "07:30" and "22:00" give 7 < 22, so the
            // start shows the next-day label before "07:30", while "23:00" and "07:00" get no
            // label. Equal hours fall through to the minutes, so "08:10" before "08:40" is also
            // labelled. A missing colon or a non-numeric part throws, which is caught below and
            // leaves the start time unlabelled.
            val startTemp = startTime.split(":")
            val endTemp = endTime.split(":")

            val sHour = startTemp[0]
            val sMin = startTemp[1]
            val eHour = endTemp[0]
            val eMin = endTemp[1]

            if (Integer.parseInt(sHour) < Integer.parseInt(eHour)) {
                timeMark = context.getString(R.string.next_day) + " "
            } else if (Integer.parseInt(sHour) == Integer.parseInt(eHour)) {
                if (Integer.parseInt(sMin) < Integer.parseInt(eMin)) {
                    timeMark = context.getString(R.string.next_day) + " "
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        holder.tvStartTime.setText(timeMark + startTime)
        holder.tvEndTime.setText(endTime)

        if (enable) {
            holder.tvStartTime.setTextColor(context.getResources().getColor(com.pellara.agora.R.color.black))
            holder.tvEndTime.setTextColor(context.getResources().getColor(com.pellara.agora.R.color.black))
            holder.ivState.setImageResource(R.mipmap.cb_on)
        } else {
            holder.tvStartTime.setTextColor(context.getResources().getColor(R.color.deep_gray))
            holder.tvEndTime.setTextColor(context.getResources().getColor(R.color.deep_gray))
            holder.ivState.setImageResource(R.mipmap.cb_off)
        }

        // The lambda captures enable and position from this bind, so the icon asks for the
        // opposite of the state now shown. The row itself changes only once the request succeeds
        // and the list is rebound.
        holder.ivState.setOnClickListener { view -> changeEnable(bean.id, !enable, position) };

        holder.itemView.setOnClickListener { view ->
            if (itemClickListener != null) itemClickListener!!.click(view, position)
        }

        holder.tvPeriod.setText(WeekPeriodUtils.getWeekString(bean.period))
    }

    fun setItemClickListener(listener: IViewClickListener) {
        itemClickListener = listener
    }

    /**
     * View lookups happen once per holder, so binding only sets text, colours and listeners.
     */
    inner class BootTimerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivState: ImageView
        val tvName: TextView
        val tvStartTime: TextView
        val tvEndTime: TextView
        val tvPeriod: TextView

        init {
            ivState = itemView.findViewById(R.id.iv_state)
            tvName = itemView.findViewById(R.id.tv_name)
            tvStartTime = itemView.findViewById(R.id.tv_start_time)
            tvEndTime = itemView.findViewById(R.id.tv_end_time)
            tvPeriod = itemView.findViewById(R.id.tv_period)
        }

    }

    private fun changeEnable(id: Int, enable: Boolean, position: Int) {

        // The dialog stays up until one of the two callbacks dismisses it.
        LoadDataDialog.getInstance().showDialog(context, false)
        val observable: Observable<Response<ResponseBody>>
        if (oldBoot) {
            val body = MagicUtil.getParamsBody(
                "beginBootUp", list!!.get(position).powerupTime,
                "endBootUp", list!!.get(position).shutdownTime,
                "bootUpStatus", enable
            );
            observable = MagicNet.getInstance().getAppService().setBootTimerOld(body);
        } else {
            val body = MagicUtil.getParamsBody(
                "id", id,
                "bootOffStatus", enable
            )
            observable = MagicNet.getInstance().getAppService().bootTimerChangeState(body);
        }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String?) {
                    // Updating the bean before notifyDataSetChanged lets the rebind pick up the
                    // new colours and icon. On failure nothing is changed, so the row keeps its
                    // old state.
                    list!!.get(position).setEnable(enable);
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(context.getString(R.string.edit_suc));
                    notifyDataSetChanged()
                }

                override fun onFailed(message: String?) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

            });
    }


}
