/*
 * Final page of the watch migration flow, shown without a back arrow. Its single button posts two
 * close events through EventBus so registered pages can shut themselves, then finishes this page.
 */
package tk.galnorix.dev.watch.change

import android.view.View
import org.greenrobot.eventbus.EventBus
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.watch.databinding.AcMigrateSuccessBinding

class MigrateSuccessActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcMigrateSuccessBinding

    override fun setLayoutView(): View {
        binding = AcMigrateSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onCreateActivity() {
        setTitleText("")
        baseBinding.normalTitle.normalIvBack.visibility = View.GONE

        binding.tvOk.setOnClickListener {
            goMain()
        }
    }

    private fun goMain() {
        // Posted before finish so subscribers, such as WatchDetailActivity closing on
        // BIND_FLOW_CLOSE, get it first.
        EventBus.getDefault().post(NormalEvent(JCConstant.BIND_FLOW_CLOSE))
        EventBus.getDefault().post(NormalEvent(JCConstant.CLOSE_LOGIN))
        finish() // finish MigrateSuccessActivity
    }
}
