/*
 * Builds a password prompt for a named network and passes the trimmed input to a registered
 * listener when the confirm view is tapped. initDialog must run before showDialog, since
 * confirmDialog stays null until then and the safe calls make show and dismiss do nothing. The
 * window is sized to 80% of the display width with content height.
 */
package tk.galnorix.dev.watch.wifi

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import tk.galnorix.dev.listener.ITextChangeListener
import tk.galnorix.watch.R

class InputPwdDialog(private val activity: Activity) {

    /**
     * Each initDialog call replaces this with a new Dialog.
     */
    private var confirmDialog: Dialog? = null
    private var confirmListener: ITextChangeListener? = null

    fun initDialog(name: String) {
        val layout = View.inflate(activity, R.layout.dialog_input_pwd_wifi, null)
        confirmDialog = Dialog(activity, R.style.detail_dialog)
        confirmDialog!!.setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initView(layout, name)
        val window = confirmDialog!!.window
        val layoutParams = window!!.attributes
        val display = activity.windowManager.defaultDisplay
        // For example, a 1080 px wide display gives a width of 864 px.
        layoutParams.width = (display.width * 0.8).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Pushes the edited width and height back to the dialog's window.
        confirmDialog!!.onWindowAttributesChanged(layoutParams)
        confirmDialog!!.setCanceledOnTouchOutside(true)
    }

    private fun initView(layout: View, name: String) {
        val tvTitle = layout.findViewById<TextView>(R.id.tv_name)
        val etContent = layout.findViewById<EditText>(R.id.et_pwd)
        val tvConfirm = layout.findViewById<TextView>(R.id.tv_confirm)
        tvTitle.text = name

        tvConfirm.setOnClickListener {
            val content = etContent.text.toString().trim()
            // With no listener set, the text is dropped, but the dialog still closes.
            confirmListener?.change(it, content)
            dismiss()
        }
    }

    fun setConfirmListener(listener: ITextChangeListener){
        this.confirmListener = listener
    }

    fun showDialog() {
        confirmDialog?.show()
    }

    fun dismiss() {
        confirmDialog?.dismiss()
    }


}
