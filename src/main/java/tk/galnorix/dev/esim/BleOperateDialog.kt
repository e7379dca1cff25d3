/*
 * Shows a confirm dialog for one of three eSIM operations on a numbered card slot, and colours the
 * title and confirm button by operation. The caller runs initDialog with the zero-based slot
 * position and the state code, then showDialog. Only the confirm button gets a click handler here:
 * it calls the listener, then dismisses. Otherwise a touch outside closes the dialog, and
 * showDialog and dismiss do nothing before initDialog.
 */
package tk.galnorix.dev.esim

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

class BleOperateDialog(private val activity: Activity) {
    private var confirmListener: IViewClickListener? = null
    private var confirmDialog: Dialog? = null

    /**
     * Each call builds a new Dialog. Its width is 80% of the display width, so 720 pixels gives
     * 576, and its height wraps the content.
     */
    fun initDialog(position: Int, state: Int) {
        val contentView = View.inflate(activity, R.layout.dialog_ble_operate, null)
        confirmDialog = Dialog(activity, R.style.detail_dialog)
        confirmDialog!!.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initView(contentView, position, state)
        val dialogWindow = confirmDialog!!.window
        val lp = dialogWindow!!.attributes
        val display = activity.windowManager.defaultDisplay
        lp.width = (display.width * 0.8).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        confirmDialog!!.onWindowAttributesChanged(lp)
        confirmDialog!!.setCanceledOnTouchOutside(true)
    }

    private fun initView(rootView: View, position: Int, state: Int) {
        // For any state other than 1, 2 or 3 both stay empty, so the title and confirm text are
        // blank and the layout's default colours remain.
        var title = ""
        var hintContent = ""
        //1.启用 2禁用 3.删除
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
        val tvTitlePosition = rootView.findViewById<TextView>(R.id.tv_title_position)
        val tvConfirm = rootView.findViewById<TextView>(R.id.tv_confirm)
        when (state) {
            1 -> {
                val enabled: String = activity.getString(R.string.enabled)
                title = "【$enabled】"
                hintContent = activity.getString(R.string.e_sim_hint10)
                tvTitle.setTextColor(activity.resources.getColor(R.color.blue))
                tvConfirm.setBackgroundResource(R.drawable.blue_bg_ripple_23dp)
            }
            2 -> {
                //双语言
                val isRu: Boolean = NormalUtil.getFullCurrentLanguage().contains("ru")
                var disabled: String = activity.getString(R.string.disabled)
                if (isRu) {
                    disabled = activity.getString(R.string.disabled_2)
                }
                title = "【$disabled】"
                hintContent = activity.getString(R.string.e_sim_hint11)
                tvTitle.setTextColor(activity.resources.getColor(R.color.red))
                tvConfirm.setBackgroundResource(R.drawable.red_bg_ripple_23dp)
            }
            3 -> {
                val del: String = activity.getString(R.string.del)
                title = "【$del】"
                hintContent = activity.getString(R.string.e_sim_hint12)
                tvTitle.setTextColor(activity.resources.getColor(R.color.red))
                tvConfirm.setBackgroundResource(R.drawable.red_bg_ripple_23dp)
            }
        }
        tvTitle.text = title
        // Slots are shown one-based, with no space before the number: position 0 gives "SIM CARD1"
        // and position 1 gives "SIM CARD2".
        tvTitlePosition.text = "SIM CARD" + (position + 1)
        tvConfirm.text = hintContent
        // The listener receives the clicked view and 0, not the slot or the state. The caller has
        // to remember which slot and operation it opened the dialog for.
        tvConfirm.setOnClickListener { v: View? ->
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
