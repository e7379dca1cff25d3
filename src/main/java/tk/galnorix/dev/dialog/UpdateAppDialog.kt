/*
 * Builds a confirmation dialog for an app update from a layout and sizes it to part of the screen
 * width. initDialog must run before showDialog, because showDialog and dismiss do nothing while
 * the dialog is still null. The confirm button reports to the listener set by setConfirmListener
 * and then closes the dialog, while cancel only closes it.
 */
package tk.galnorix.dev.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class UpdateAppDialog(private val activity: Activity) {
    private var confirmListener: IViewClickListener? = null
    private var confirmDialog: Dialog? = null

    /**
     * Each call creates a fresh Dialog that replaces any earlier one. The width is 80% of the
     * display, so a 1080-pixel display gives an 864-pixel dialog, and a touch outside cancels it.
     */
    fun initDialog() {
        val contentView = View.inflate(activity, R.layout.dialog_update_app, null)
        confirmDialog = Dialog(activity, R.style.detail_dialog)
        confirmDialog!!.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initView(contentView)
        val dialogWindow = confirmDialog!!.window
        val lp = dialogWindow!!.attributes
        val display = activity.windowManager.defaultDisplay
        lp.width = (display.width * 0.8).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        confirmDialog!!.onWindowAttributesChanged(lp)
        confirmDialog!!.setCanceledOnTouchOutside(true)
    }

    private fun initView(rootView: View) {
        val tvDesc = rootView.findViewById<TextView>(R.id.tv_desc)
        val cnTvCancel = rootView.findViewById<TextView>(R.id.cn_tv_cancel)
        val cnTvConfirm = rootView.findViewById<TextView>(R.id.cn_tv_confirm)
        tvDesc.text = activity.getString(R.string.update_tips, "")
        cnTvCancel.setOnClickListener { view: View? -> dismiss() }
        // The listener is read at click time, so it may be set before or after initDialog. It gets
        // position 0 because the dialog has no list.
        cnTvConfirm.setOnClickListener { v: View? ->
            if (confirmListener != null) {
                confirmListener!!.click(v, 0)
            }
            dismiss()
        }
    }

    fun setConfirmListener(listener: IViewClickListener) {
        confirmListener = listener
    }

    fun showDialog() {
        if (confirmDialog != null) {
            confirmDialog!!.show()
        }
    }

    fun dismiss() {
        if (confirmDialog != null) {
            confirmDialog!!.dismiss()
        }
    }
}
