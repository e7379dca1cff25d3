/*
 * Builds a two-button confirmation dialog with a caller-supplied title and hint, at 80% of the
 * screen width. initDialog only builds the dialog, so the caller sets a listener and then calls
 * showDialog to display it. Cancel just closes the dialog, while confirm reports to the
 * IViewClickListener first. showDialog and dismiss do nothing before initDialog runs.
 */
package tk.galnorix.dev.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class ConfirmOperateDialog(private val activity: Activity) {

    private var confirmDialog: Dialog? = null
    private var confirmListener: IViewClickListener? = null

    /**
     * By default, a touch outside the dialog cancels it.
     */
    fun initDialog(title: String, hint: String) {
        initDialog(title, hint, true)
    }

    /**
     * Passing false for canOutSideCancel keeps the dialog open on outside touches, so only the
     * buttons or the back key close it.
     */
    fun initDialog(title: String, hint: String, canOutSideCancel: Boolean) {
        val contentView = View.inflate(activity, R.layout.dialog_confirm_normal, null)
        confirmDialog = Dialog(activity, R.style.detail_dialog)
        confirmDialog!!.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        initView(contentView, title, hint)

        val window = confirmDialog!!.window
        val params = window!!.attributes
        val d = activity.windowManager.defaultDisplay
        // For example, a display 720 pixels wide gives 576 pixels; the height wraps the content.
        params.width = (d.width * 0.8).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        confirmDialog!!.onWindowAttributesChanged(params)
        confirmDialog!!.setCanceledOnTouchOutside(canOutSideCancel)
    }

    private fun initView(contentView: View, title: String, hint: String) {
        val tv_title = contentView.findViewById<TextView>(R.id.cn_tv_title)
        val tv_hint = contentView.findViewById<TextView>(R.id.cn_tv_hint)
        val tv_cancel = contentView.findViewById<TextView>(R.id.cn_tv_cancel)
        val tv_yes = contentView.findViewById<TextView>(R.id.cn_tv_confirm)

        tv_title.text = title
        tv_hint.text = hint

        tv_cancel.setOnClickListener { dismiss() }

        tv_yes.setOnClickListener {
            // The listener runs before dismiss and always receives position 0; without one,
            // confirm behaves like cancel.
            confirmListener?.click(it, 0)
            dismiss()
        }
    }

    fun setConfirmListener(listener: IViewClickListener) {
        this.confirmListener = listener
    }

    fun showDialog() {
        confirmDialog?.show()
    }

    fun dismiss() {
        confirmDialog?.dismiss()
    }

}
