/*
 * Lists shortcut entries with an icon and name and turns a tap into navigation. The icon comes
 * from two parallel lists from NormalUtil: the position of the entry's type in typeList selects
 * the drawable at the same position in iconList. On tap, goFuncActivity either starts an activity
 * through the adapter's context or posts a NormalEvent on the default EventBus for a subscriber
 * elsewhere to act on. A type with no branch does nothing.
 */
package tk.galnorix.dev.locate.device

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.greenrobot.eventbus.EventBus

import tk.galnorix.AppCache
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.entity.ShortcutEntity
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.watch.FenceActivity
import tk.galnorix.dev.watch.FenceDefineActivity
import tk.galnorix.dev.watch.HistoryTrackActivity
import tk.galnorix.dev.watch.RefuseStrangerActivity
import tk.galnorix.dev.watch.SOSActivity
import tk.galnorix.dev.watch.StepActivity
import tk.galnorix.dev.watch.func.AlarmClockActivity
import tk.galnorix.dev.watch.func.BootTimerActivity
import tk.galnorix.dev.watch.func.ClassDisableActivity
import tk.galnorix.dev.watch.func.ContactsActivity
import tk.galnorix.dev.watch.func.EmergencyElectricActivity
import tk.galnorix.dev.watch.func.LocateFrequencyActivity
import tk.galnorix.dev.watch.func.RemoteCameraActivity
import tk.galnorix.dev.watch.func.UnbindDeviceActivity
import tk.galnorix.watch.R

class WatchFuncAdapter(private var context: Context, private var list: List<ShortcutEntity>) : RecyclerView.Adapter<WatchFuncAdapter.WatchFuncHolder>() {
    /**
     * Both lists are fetched once per adapter and must stay aligned index by index, or entries get
     * the wrong icon.
     */
    private val typeList = NormalUtil.getTypeList()
    private val iconList = NormalUtil.getIconList()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchFuncHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_watch_func_enter, parent, false)
        return WatchFuncHolder(view)
    }

    override fun onBindViewHolder(holder: WatchFuncHolder, position: Int) {
        val data = list[position]

        // If data.type is the third element of typeList, index 2 selects iconList[2]. A type
        // missing from typeList gives -1 and icon 0, which setImageResource treats as no image, so
        // a recycled view does not keep the previous icon.
        val index = typeList.indexOf(data.type)
        val icon = if (index >= 0) iconList[index] else 0
        holder.ivIcon.setImageResource(icon)
        holder.tvName.text = data.name

        // The type is captured from this bind, and the listener is attached again on each bind, so
        // a recycled view opens the function for its current entry.
        holder.itemView.setOnClickListener {
            goFuncActivity(data.type)
        }
    }

    /**
     * Each type matches at most one branch, so the order of the branches has no effect. Types -1,
     * 4, 11, 15 and 16 only post an event; this adapter does nothing more for them, and the result
     * depends on whoever subscribes.
     */
    private fun goFuncActivity(type: Int) {
        when (type) {
            -1 -> {
                EventBus.getDefault().post(NormalEvent(JCConstant.GO_CALL_PHONE_OFF_LINE))
            }
            0 -> {
                context.startActivity(Intent(context, ContactsActivity::class.java))
            }
            1 -> {
                context.startActivity(Intent(context, SOSActivity::class.java))
            }
            3 -> {
                // A null or empty cached fence list opens the define screen with
                // FLAG_ACTIVITY_CLEAR_TOP, which brings an existing instance forward and clears
                // the activities above it. Any cached fence opens the list screen instead.
                if (AppCache.fenceBeanList == null || AppCache.fenceBeanList.size == 0) {
                    val intent=Intent(context,FenceDefineActivity::class.java)
                    intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(context, FenceActivity::class.java))
                }
            }
            4 -> {
                EventBus.getDefault().post(NormalEvent(JCConstant.SHORTCUT_RA))
            }
            2 -> {
                context.startActivity(Intent(context, HistoryTrackActivity::class.java))
            }
            6 -> {
                // Types 6, 8 and 12 attach a cached value from AppCache as an extra, under the
                // keys oldAlarm, oldClass and oldBoot. The value is read when the tap happens, not
                // when the row is bound.
                context.startActivity(Intent(context, AlarmClockActivity::class.java).putExtra("oldAlarm",AppCache.oldAlarm))
            }
            13 -> {
                context.startActivity(Intent(context, LocateFrequencyActivity::class.java))
            }
            9 -> {
                context.startActivity(Intent(context, RefuseStrangerActivity::class.java))
            }
            8 -> {
                context.startActivity(Intent(context, ClassDisableActivity::class.java).putExtra("oldClass",AppCache.oldClass))
            }
            11 -> {
                EventBus.getDefault().post(NormalEvent(JCConstant.SHORTCUT_SHUTDOWN))
            }
            5 -> {
                context.startActivity(Intent(context, RemoteCameraActivity::class.java))
            }
            12 -> {
                context.startActivity(Intent(context, BootTimerActivity::class.java).putExtra("oldBoot",AppCache.oldBootOnOff))
            }
            10 -> {
                context.startActivity(Intent(context, EmergencyElectricActivity::class.java))
            }
            7 -> {
                context.startActivity(Intent(context, StepActivity::class.java))
            }
            15 -> {
                EventBus.getDefault().post(NormalEvent(JCConstant.SHORTCUT_REBOOT))
            }
            16 -> {
                EventBus.getDefault().post(NormalEvent(JCConstant.SHORTCUT_FACTORY))
            }
            14 -> {
                context.startActivity(Intent(context, UnbindDeviceActivity::class.java))
            }
        }
    }

    /**
     * The icon and name views are looked up once per inflated row.
     */
    inner class WatchFuncHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivIcon = item.findViewById<ImageView>(R.id.iv_icon)
        val tvName = item.findViewById<TextView>(R.id.tv_name)
    }
}
