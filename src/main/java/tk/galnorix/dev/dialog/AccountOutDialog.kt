/*
 * Shows a one-button notice dialog at 80% of the screen width, created and shown in a single
 * initDialog call. The confirm button reports to an optional IViewClickListener and then closes
 * the dialog.
 */
package tk.galnorix.dev.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class AccountOutDialog(private val activity: Activity) {

    private var offlineDialog: Dialog? = null
    private var clickListener: IViewClickListener? = null

    fun initDialog() {
        val contentView = View.inflate(activity, R.layout.dialog_account_out, null)
        offlineDialog = Dialog(activity, R.style.detail_dialog)
        offlineDialog!!.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        initView(contentView)

        val window = offlineDialog!!.window
        val params = window!!.attributes
        val d = activity.windowManager.defaultDisplay
        // A display 1080 pixels wide gives a dialog 864 pixels wide, and the height wraps the
        // content.
        params.width = (d.width * 0.8).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        offlineDialog!!.onWindowAttributesChanged(params)

        // show can throw when the activity's window is no longer valid, such as while it is
        // finishing, so the error is printed instead of crashing.
        try {
            offlineDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView(contentView: View) {
        val tv_confirm = contentView.findViewById<TextView>(R.id.tv_confirm)

        tv_confirm.setOnClickListener {
            // The listener runs before dismiss and always receives position 0; if none is set, the
            // dialog just closes.
            clickListener?.click(it, 0)
            dismiss()
        }
    }

    fun setClickListener(listener: IViewClickListener) {
        this.clickListener = listener
    }


    fun showDialog() {
        offlineDialog?.show()
    }

    fun dismiss() {
        offlineDialog?.dismiss()
    }

}
