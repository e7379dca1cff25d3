/*
 * Builds a dialog with three actions, at 80% of the screen width, and shows it at once. Checking
 * the reason opens OfflineReasonActivity. Calling posts a NormalEvent on the default EventBus.
 * Cancel only closes the dialog. Every action closes the dialog afterwards, and a touch outside
 * also cancels it.
 */
package tk.galnorix.dev.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.mine.set.OfflineReasonActivity
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.watch.R

class OfflineDialog(private val activity: Activity) {

    private var offlineDialog: Dialog? = null

    fun initDialog() {
        val contentView = View.inflate(activity, R.layout.dialog_offline, null)
        offlineDialog = Dialog(activity, R.style.detail_dialog)
        offlineDialog!!.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        initView(contentView)

        val window = offlineDialog!!.window
        val params = window!!.attributes
        val d = activity.windowManager.defaultDisplay
        // On a display 1080 pixels wide, this gives a dialog 864 pixels wide.
        params.width = (d.width * 0.8).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        offlineDialog!!.onWindowAttributesChanged(params)
        offlineDialog!!.setCanceledOnTouchOutside(true)

        // show can throw if the activity's window is no longer valid; the error is printed so that
        // the caller keeps running.
        try {
            offlineDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView(contentView: View) {
        val tv_check_reason = contentView.findViewById<TextView>(R.id.tv_check_reason)
        val tv_call_phone = contentView.findViewById<TextView>(R.id.tv_call_phone)
        val tv_cancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        // This adds the underline flag to the existing paint flags.
        tv_check_reason.paint.flags = tv_check_reason.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        tv_check_reason.setOnClickListener {
            val intent = Intent(activity, OfflineReasonActivity::class.java)
            activity.startActivity(intent)
            dismiss()
        }

        tv_call_phone.setOnClickListener {
            // Placing the call is left to whichever EventBus subscriber for NormalEvent reacts to
            // GO_CALL_PHONE_OFF_LINE; this dialog only posts the event and closes.
            EventBus.getDefault().post(NormalEvent(JCConstant.GO_CALL_PHONE_OFF_LINE))
            dismiss()
        }

        tv_cancel.setOnClickListener {
            dismiss()
        }

    }

    fun showDialog() {
        // The null check makes showDialog and dismiss do nothing until initDialog has created the
        // dialog.
        if (offlineDialog != null) {
            offlineDialog!!.show()
        }
    }

    fun dismiss() {
        if (offlineDialog != null) {
            offlineDialog!!.dismiss()
        }
    }

}
