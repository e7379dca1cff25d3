/*
 * Shows an animated hint to turn on Bluetooth, with a next button that opens the BLE scan screen.
 * The GIF is loaded in onResume and cleared in onPause, so it plays only while the screen is
 * visible. The activity registers with EventBus when created and unregisters in onDestroy, and it
 * finishes itself when a close-first event arrives.
 */
package tk.galnorix.dev.esim

import android.content.Intent
import android.view.View
import com.pellara.agora.R
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.watch.databinding.AcOpenHintBleBinding

class OpenHintActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcOpenHintBleBinding
    override fun setLayoutView(): View {
        binding = AcOpenHintBleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {}
    override fun initData() {}
    override fun onCreateActivity() {
        // This registration has to be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this)
        // R here comes from com.pellara.agora, so the watch drawable below needs its fully qualified
        // R.
        setStatusBarBgColor(resources.getColor(R.color.white))
        baseBinding.normalTitle.root.setBackgroundColor(resources.getColor(R.color.white))
        setTitleText("")
        // This activity stays open beneath the scan screen; acceptEvent closes it.
        binding.rlNext.setOnClickListener {
            startActivity(Intent(this, BleScanActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).asGif().load(tk.galnorix.watch.R.drawable.gif_ble_open).into(binding.ivHint)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        // Called on the main thread; every event other than close-first is ignored.
        if (JCConstant.E_SIM_CLOSE_FIRST == event.from) {
            finish()
            return
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing stops the GIF while the screen is paused. Any exception from Glide is only
        // printed, so onPause always completes.
        try {
            val glideRequest = Glide.with(this)
            glideRequest.clear(binding.ivHint)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
