/*
 * Lists four fixed reasons why the watch may be offline, in a vertical RecyclerView through
 * OfflineReasonAdapter. Each reason is a title and a description built from string resources. The
 * list is built once from onCreateActivity and is not changed afterward.
 */
package tk.galnorix.dev.mine.set

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.ReasonBean
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcOfflineReasonBinding

/**
 * 手表离线原因
 */
class OfflineReasonActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcOfflineReasonBinding
    override fun setLayoutView(): View {
        binding = AcOfflineReasonBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.offline_hint1))
        initView()
    }

    /**
     * Nothing to load here; all content comes from string resources in initView.
     */
    override fun initData() {

    }

    override fun initView() {
        initRecyclerView()
    }

    /**
     * Multi-part descriptions join several strings with newlines, so reason4 shows three lines
     * under its title. The order of additions is the display order.
     */
    private fun initRecyclerView(){
        val listReason:MutableList<ReasonBean> = ArrayList()
        val reason1 = ReasonBean()
        reason1.title = getString(R.string.offline_hint7)
        reason1.desc = getString(R.string.offline_hint8)
        listReason.add(reason1)
        val reason2 = ReasonBean()
        reason2.title = getString(R.string.offline_hint9)
        reason2.desc = getString(R.string.offline_hint10) + "\n" + getString(R.string.offline_hint11)
        listReason.add(reason2)
        val reason3 = ReasonBean()
        reason3.title = getString(R.string.offline_hint12)
        reason3.desc = getString(R.string.offline_hint13) + "\n" + getString(R.string.offline_hint14)
        listReason.add(reason3)
        val reason4 = ReasonBean()
        reason4.title = getString(R.string.offline_hint15)
        reason4.desc = getString(R.string.offline_hint16) + "\n" + getString(R.string.offline_hint17) + "\n" + getString(R.string.offline_hint18)
        listReason.add(reason4)

        // Without a layout manager the RecyclerView lays out no rows, so it is set before the
        // adapter.
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        val reasonAdapter = OfflineReasonAdapter(this,listReason)
        binding.recyclerview.adapter = reasonAdapter
    }
}
