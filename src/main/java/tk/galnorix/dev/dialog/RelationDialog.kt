/*
 * Lets the user pick a contact relation from a fixed list shown in a RecyclerView, inside a dialog
 * at 80% of the screen width. initDialog builds the dialog without showing it, so showDialog must
 * be called to display it. Tapping a row hands the matching ContactsRelationBean to the
 * IRelationClickListener and then closes the dialog.
 */
package tk.galnorix.dev.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.bean.ContactsRelationBean
import tk.galnorix.dev.listener.IRelationClickListener
import tk.galnorix.dev.watch.func.ContactsRelationAdapter
import tk.galnorix.watch.R

class RelationDialog(private val activity: Activity) {

    private var confirmDialog: Dialog? = null
    private var confirmListener: IRelationClickListener? = null

    fun initDialog() {
        val contentView = View.inflate(activity, R.layout.dialog_relation, null)
        confirmDialog = Dialog(activity, R.style.detail_dialog)
        confirmDialog!!.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        initView(contentView)

        val window = confirmDialog!!.window
        val params = window!!.attributes
        val d = activity.windowManager.defaultDisplay
        params.width = (d.width * 0.8).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        confirmDialog!!.onWindowAttributesChanged(params)
        // A touch outside closes the dialog without calling the listener.
        confirmDialog!!.setCanceledOnTouchOutside(true)

    }

    private fun initView(contentView: View) {
        // Each entry pairs a localized label with a numeric code. The codes are 0, 1, 2 and 11, so
        // a row's position is not always its code.
        val list = ArrayList<ContactsRelationBean>()
        list.add(ContactsRelationBean(activity.getString(R.string.c_family), 0))
        list.add(ContactsRelationBean(activity.getString(R.string.c_friend), 1))
        list.add(ContactsRelationBean(activity.getString(R.string.student), 2))
        list.add(ContactsRelationBean(activity.getString(R.string.other_count), 11))

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = ContactsRelationAdapter(activity, list)
        recyclerView.adapter = adapter
        // The adapter's index i looks up the same list the adapter was given, so a tap on position
        // 3 yields the bean with code 11. The listener runs before dismiss.
        adapter.setItemClickListener { v, i ->
            confirmListener?.click(list[i])
            dismiss()
        }
    }

    fun setConfirmListener(listener: IRelationClickListener) {
        this.confirmListener = listener
    }

    fun showDialog() {
        confirmDialog?.show()
    }

    fun dismiss() {
        confirmDialog?.dismiss()
    }

}
