/*
 * Shows a dialog of five type options and reports the tapped one, as a tag from 1 to 5, to the
 * listener set through setConfirmListener, then closes itself. initDialog both builds and shows
 * the dialog, so showDialog and dismiss do nothing until it has run.
 */
package tk.galnorix.dev.mine.report

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class SelectTypeDialog(
    private val activity: Activity,
) {
    /**
     * Read at click time, so setting it after initDialog still takes effect.
     */
    private var confirmListener: IViewClickListener? = null
    private var offlineDialog: Dialog? = null

    fun initDialog() {
        val view = View.inflate(activity, R.layout.dialog_select_type, null)
        offlineDialog = Dialog(activity, R.style.detail_dialog)
        offlineDialog!!.setContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        initView(view)
        val window = offlineDialog!!.window
        val params = window!!.attributes
        val dm = activity.windowManager.defaultDisplay
        // The dialog width is 80% of the display width, truncated: a display 1080 pixels wide
        // gives 864.
        params.width = (dm.width * 0.8).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        offlineDialog!!.onWindowAttributesChanged(params)
        // Tapping outside closes the dialog without calling the listener.
        offlineDialog!!.setCanceledOnTouchOutside(true)
        offlineDialog!!.show()
    }


    private fun initView(view: View) {
        val type1Text = view.findViewById<TextView>(R.id.tv_type1)
        val type2Text = view.findViewById<TextView>(R.id.tv_type2)
        val type3Text = view.findViewById<TextView>(R.id.tv_type3)
        val type4Text = view.findViewById<TextView>(R.id.tv_type4)
        val type5Text = view.findViewById<TextView>(R.id.tv_type5)
        // Each option passes its clicked view and fixed tag, then closes the dialog; with no
        // listener set, the tap only dismisses it.
        type1Text.setOnClickListener {
            confirmListener?.click(it, 1)
            dismiss()
        }
        type2Text.setOnClickListener {
            confirmListener?.click(it, 2)
            dismiss()
        }
        type3Text.setOnClickListener {
            confirmListener?.click(it, 3)
            dismiss()
        }
        type4Text.setOnClickListener {
            confirmListener?.click(it, 4)
            dismiss()
        }
        type5Text.setOnClickListener {
            confirmListener?.click(it, 5)
            dismiss()
        }
    }

    fun setConfirmListener(listener: IViewClickListener) {
        confirmListener = listener
    }

    fun showDialog() {
        offlineDialog?.show()
    }

    fun dismiss() {
        offlineDialog?.dismiss()
    }

}
