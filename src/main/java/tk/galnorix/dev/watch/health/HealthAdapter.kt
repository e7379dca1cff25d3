/*
 * Shows a list of HealthData records as cards in a RecyclerView, using four card layouts and a
 * blank fallback. Each item's viewType chooses the layout through getItemViewType and
 * onCreateViewHolder. onBindViewHolder then fills the card according to the holder's class, and
 * for two of the layouts also according to the item's dataType. Taps go to one of four optional
 * listeners, set through the setters, which receive the tapped view and the bound position. Sleep
 * cards are made to span a whole row when they are attached to a staggered grid.
 */
package tk.galnorix.dev.watch.health

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import tk.galnorix.dev.adpter.BlankHolder
import tk.galnorix.dev.bean.HealthData
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

/**
 * The list is a public, mutable var that every adapter method reads directly, so callers who
 * change it must tell RecyclerView through the usual notify calls.
 */
class HealthAdapter(
    private var context: Activity,
    var list: MutableList<HealthData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is the item's own viewType from getItemViewType, and values 1 to 4 pick a layout.
     * Any other value gets a BlankHolder, which onBindViewHolder leaves as inflated because none
     * of its branches match it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HealthHolder(
                LayoutInflater.from(context).inflate(R.layout.item_health, parent, false)
            )
            2 -> HealthHolder2(
                LayoutInflater.from(context).inflate(R.layout.item_health_press, parent, false)
            )
            3 -> HealthHolder3(
                LayoutInflater.from(context).inflate(R.layout.item_health_bh, parent, false)
            )
            4 -> HealthHolder4(
                LayoutInflater.from(context).inflate(R.layout.item_health_sleep, parent, false)
            )
            else -> BlankHolder(
                LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false)
            )
        }
    }

    /**
     * Every position that getItemViewType and onBindViewHolder receive indexes this same list, so
     * it stays below this count.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Binding branches on the holder's class rather than on viewType. Both agree because
     * onCreateViewHolder chose the class from viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HealthHolder) {
            val healthData = list[position]
            // The type-1 layout serves four metrics, and dataType picks which one. For example,
            // dataType 2 shows ropeNum with the rope unit string and the purple-named colour
            // resource.
            when (healthData.dataType) {
                1 -> { //步数
                    holder.tvTitle.text = context.getString(R.string.steps)
                    holder.tvUnit.text = context.getString(R.string.step)
                    // An empty value is shown as "0" instead of a blank field, and every value
                    // shown below follows the same rule.
                    holder.tvData.text = if (NormalUtil.isEmpty(healthData.step)) "0" else healthData.step
                    holder.tvTimeAgo.text = NormalUtil.parseStandardTime(healthData.stepTime)
                    // Colours and the background are set on every bind because a recycled holder
                    // may still carry another metric's styling.
                    holder.tvData.setTextColor(context.resources.getColor(R.color.clr_2b94f2))
                    holder.tvUnit.setTextColor(context.resources.getColor(R.color.clr_2b94f2))
                    holder.viewBg.setBackgroundResource(R.drawable.health_gradient_7)
                }
                2 -> { //跳绳
                    holder.tvTitle.text = context.getString(R.string.rope_title)
                    holder.tvUnit.text = context.getString(R.string.rope_text5)
                    holder.tvData.text = if (NormalUtil.isEmpty(healthData.ropeNum)) "0" else healthData.ropeNum
                    holder.tvTimeAgo.text = NormalUtil.parseStandardTime(healthData.ropeTime)
                    holder.tvData.setTextColor(context.resources.getColor(R.color.clr_9a46ff))
                    holder.tvUnit.setTextColor(context.resources.getColor(R.color.clr_9a46ff))
                    holder.viewBg.setBackgroundResource(R.drawable.health_gradient_9)
                }
                3 -> { //体温
                    holder.tvTitle.text = context.getString(R.string.temperature)
                    // This unit is a literal in the code, not a string resource.
                    holder.tvUnit.text = "℃"
                    holder.tvData.text = if (NormalUtil.isEmpty(healthData.temperature)) "0" else healthData.temperature
                    holder.tvTimeAgo.text = NormalUtil.parseStandardTime(healthData.temperatureDate)
                    holder.tvData.setTextColor(context.resources.getColor(R.color.clr_1ab556))
                    holder.tvUnit.setTextColor(context.resources.getColor(R.color.clr_1ab556))
                    holder.viewBg.setBackgroundResource(R.drawable.health_gradient_10)
                }
                4 -> { //跑步
                    holder.tvTitle.text = context.getString(R.string.sport_run)
                    holder.tvUnit.text = "m"
                    holder.tvData.text = if (NormalUtil.isEmpty(healthData.run)) "0" else healthData.run
                    holder.tvTimeAgo.text = NormalUtil.parseStandardTime(healthData.runTime)
                    holder.tvData.setTextColor(context.resources.getColor(R.color.clr_2150F5))
                    holder.tvUnit.setTextColor(context.resources.getColor(R.color.clr_2150F5))
                    holder.viewBg.setBackgroundResource(R.drawable.health_gradient_11)
                }
            }

            // The listener is read when the tap happens, so one set after binding still works.
            // While it is null, taps do nothing. The position passed is the one captured at bind
            // time.
            holder.itemView.setOnClickListener {
                healthListener?.click(
                    it,
                    position
                )
            }

        } else if (holder is HealthHolder2) { //血压
            val healthData = list[position]
            // High and low pressure fall back to "0" each on its own, so one can show a reading
            // while the other shows zero.
            holder.tvHighPress.text = if (NormalUtil.isEmpty(healthData.hpres)) "0" else healthData.hpres
            holder.tvLowPress.text = if (NormalUtil.isEmpty(healthData.lpres)) "0" else healthData.lpres
            holder.itemView.setOnClickListener {
                bloodPressListener?.click(
                    it,
                    position
                )
            }
        } else if (holder is HealthHolder3) { //血氧 , 心率
            val healthData = list[position]
            // The type-3 layout is shared by blood oxygen (dataType 6) and heart rate (dataType
            // 7), which differ only in title, unit, value field and icon.
            when (healthData.dataType) {
                6 -> {
                    holder.tvTitle.text = context.getString(R.string.blood_ox)
                    holder.tvUnit.text = "%"
                    holder.tvData.text = if (NormalUtil.isEmpty(healthData.boxy)) "0" else healthData.boxy
                    holder.ivIcon.setImageResource(R.mipmap.ic_blood_chat)
                }
                7 -> {
                    holder.tvTitle.text = context.getString(R.string.heart_rate)
                    holder.tvUnit.text = "bpm"
                    holder.tvData.text = if (NormalUtil.isEmpty(healthData.hrate)) "0" else healthData.hrate
                    holder.ivIcon.setImageResource(R.mipmap.ic_rate_chat)
                }
            }
            // Both metrics report to the same listener, which can tell them apart only by the
            // position.
            holder.itemView.setOnClickListener {
                boxyRateListener?.click(
                    it,
                    position
                )
            }
        } else if (holder is HealthHolder4) {
            val healthData = list[position]
            // An empty sleepMinute counts as zero minutes of sleep.
            val minutes = if (NormalUtil.isEmpty(healthData.sleepMinute)) {
                0
            } else {
                healthData.sleepMinute.toInt()
            }
            // The total is split into whole hours and the minutes left over. For example, 450
            // gives 7 and 30, and 59 gives 0 and 59.
            val hour = minutes / 60
            val min = minutes % 60
            holder.tvHour.text = hour.toString()
            holder.tvMinutes.text = min.toString()

            // The start and end times are shown as stored, without formatting, and "0" is shown
            // when they are empty.
            holder.tvStartTime.text = if (NormalUtil.isEmpty(healthData.sleepBegin)) "0" else healthData.sleepBegin
            holder.tvEndTime.text = if (NormalUtil.isEmpty(healthData.sleepEnd)) "0" else healthData.sleepEnd
            holder.tvTimeAgo.text = NormalUtil.parseStandardTime(healthData.sleepDate)
            holder.itemView.setOnClickListener {
                sleepListener?.click(
                    it,
                    position
                )
            }
        }
    }

    /**
     * The stored viewType decides the layout, and inside the type-1 and type-3 layouts the item's
     * dataType decides the content.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].viewType
    }

    /**
     * There is one listener for each holder class, and each stays null until its setter is called.
     */
    private var bloodPressListener: IViewClickListener? = null
    private var boxyRateListener: IViewClickListener? = null
    private var healthListener: IViewClickListener? = null
    private var sleepListener: IViewClickListener? = null

    /**
     * This listener receives taps on every type-1 card, whether it shows steps, rope, temperature
     * or run.
     */
    fun setHealthListener(listener: IViewClickListener) {
        healthListener = listener
    }

    /**
     * This listener receives taps on blood-pressure cards.
     */
    fun setBloodPressListener(listener: IViewClickListener) {
        bloodPressListener = listener
    }

    /**
     * This listener receives taps on type-3 cards, for both blood oxygen and heart rate.
     */
    fun setBoxyRateListener(listener: IViewClickListener) {
        boxyRateListener = listener
    }

    /**
     * This listener receives taps on sleep cards.
     */
    fun setSleepListener(listener: IViewClickListener) {
        sleepListener = listener
    }

    /**
     * The view lookups for the type-1 layout are done once here, so binding only sets values.
     */
    inner class HealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvData: TextView = itemView.findViewById(R.id.tv_data)
        val tvUnit: TextView = itemView.findViewById(R.id.tv_unit)
        val tvTimeAgo: TextView = itemView.findViewById(R.id.tv_time)
        val viewBg: View = itemView.findViewById(R.id.view_bottom_bg)
    }

    /**
     * This holder is for the blood-pressure layout, which has only the high and low fields.
     */
    inner class HealthHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHighPress: TextView = itemView.findViewById(R.id.tv_high)
        val tvLowPress: TextView = itemView.findViewById(R.id.tv_low)
    }

    /**
     * This holder is for the shared blood-oxygen and heart-rate layout, and it has an icon in
     * place of a time field.
     */
    inner class HealthHolder3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvData: TextView = itemView.findViewById(R.id.tv_data)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvUnit: TextView = itemView.findViewById(R.id.tv_unit)
    }

    /**
     * This holder is for the sleep layout, which splits the duration into separate hour and minute
     * fields.
     */
    inner class HealthHolder4(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvHour: TextView = itemView.findViewById(R.id.tv_hour)
        val tvMinutes: TextView = itemView.findViewById(R.id.tv_minutes)
        val tvTimeAgo: TextView = itemView.findViewById(R.id.tv_time)
        val tvStartTime: TextView = itemView.findViewById(R.id.tv_start_time)
        val tvEndTime: TextView = itemView.findViewById(R.id.tv_end_time)
    }

    /**
     * 如果是睡眠数据,需要设置[StaggeredGridLayoutManager.LayoutParams].isFullSpan = true
     * 占满一行
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager. Under any other
        // layout manager, a sleep item would throw ClassCastException here.
        if (holder.itemViewType == 4) {
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
    }

}
