/*
 * Shows a bottom-anchored calendar dialog for picking a past date; initDialog builds and shows it.
 * The calendar cannot move past the current moment. The chosen year, month and day are tracked as
 * the user taps. Confirm rejects any date older than thirty days with a toast. An accepted date
 * reaches the IDataChangeListener with its millisecond time before the dialog closes.
 */
package tk.galnorix.dev.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import java.util.Calendar
import tk.galnorix.dev.listener.IDataChangeListener
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R

class SelectDateDialog(private val activity: Activity) {

    private lateinit var dateDialog: Dialog
    private var confirmListener: IDataChangeListener? = null

    fun initDialog() {
        val contentView = View.inflate(activity, R.layout.dialog_select_date, null)
        dateDialog = Dialog(activity, R.style.detail_dialog)
        dateDialog.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        initView(contentView)

        val window = dateDialog.window
        val params = window!!.attributes
        val d = activity.windowManager.defaultDisplay
        // Only the gravity and height are set here, so the width is whatever the dialog style
        // gives.
        window.setGravity(Gravity.BOTTOM)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dateDialog.onWindowAttributesChanged(params)
        dateDialog.setCanceledOnTouchOutside(true)
        dateDialog.show()
    }

    private fun initView(contentView: View) {
        val calendarView = contentView.findViewById<CalendarView>(R.id.calendar_view)
        val tv_cancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        val tv_confirm = contentView.findViewById<TextView>(R.id.tv_confirm)

        tv_cancel.setOnClickListener {
            dismiss()
        }

        calendarView.maxDate = System.currentTimeMillis()
        val today = Calendar.getInstance()
        // These start at today, so confirming without tapping the calendar selects today.
        var year = today.get(Calendar.YEAR)
        var month = today.get(Calendar.MONTH)
        var day = today.get(Calendar.DAY_OF_MONTH)
        val thirtyDaysBefore = Calendar.getInstance()
        // The cutoff is fixed when the view is built: the current moment minus 30 days, with the
        // clock time kept.
        thirtyDaysBefore.add(Calendar.DAY_OF_MONTH, -30)
        calendarView.setOnDateChangeListener { view, year_, month_, day_ ->
            year = year_
            month = month_
            day = day_
        }

        tv_confirm.setOnClickListener {
            //limit select date not 30 days
            val ca = Calendar.getInstance()
            // set keeps this Calendar's current clock time, which is at or after the cutoff's
            // clock time. So a day exactly 30 days back passes, and one 31 days back is rejected.
            ca.set(year, month, day)
            val timeSelected = ca.timeInMillis
            val cutoffMillis = thirtyDaysBefore.timeInMillis
            if (timeSelected < cutoffMillis) {
                ToastUtil.showToast(activity.getString(R.string.track_over_day))
                return@setOnClickListener
            }
            // month is zero-based, as Calendar.MONTH is, and the listener is called before the
            // dialog closes.
            confirmListener?.change(timeSelected, year, month, day)
            dismiss()
        }
    }

    private fun dismiss() {
        dateDialog.dismiss()
    }

    fun setConfirmListener(listener: IDataChangeListener) {
        this.confirmListener = listener
    }


}
