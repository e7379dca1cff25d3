/*
 * Shows one watch account passed in as the "watch" extra (avatar, name, IMEI, model, friend and
 * contact counts) and starts migration by opening ScannerCodeActivity with this watch's IMEI. It
 * registers on EventBus in onCreateActivity and unregisters in onDestroy, so it listens for its
 * whole life. When the migration success page posts BIND_FLOW_CLOSE, accessMsg finishes this page
 * too, removing it from the back stack.
 */
package tk.galnorix.dev.watch.change

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.MigrateWatchBean
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.scanner.ScannerCodeActivity
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcWatchDetailBinding

class WatchDetailActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcWatchDetailBinding

    private var watch: MigrateWatchBean? = null

    override fun setLayoutView(): View {
        binding = AcWatchDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onCreateActivity() {
        EventBus.getDefault().register(this)
        
        setTitleText(getString(R.string.account_detail))
        // The non-null cast throws if the "watch" extra is missing or of another type, so callers
        // must always supply a MigrateWatchBean.
        watch = intent.getSerializableExtra("watch") as MigrateWatchBean
        Glide.with(this)
                .load(watch?.avatar)
                .error(R.mipmap.head_default)
                .into(binding.ivHead)
        binding.tvName.text = watch?.nickName
        binding.tvImei.text = "IMEI：${watch?.imei}"
        binding.tvModel.text = getString(R.string.mig_model_use, watch?.modelName)
        binding.tvFriend.text = watch?.friendCount.toString()
        binding.tvContacts.text = watch?.contactCount.toString()

        binding.tvStart.setOnClickListener {
            // Hands the scanner a migrate flag and the current watch's IMEI as intent extras.
            startActivity(
                Intent(this, ScannerCodeActivity::class.java)
                    .putExtra("migrate", true)
                    .putExtra("oldImei", watch?.imei)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent) {
        when (event.from) {
            JCConstant.BIND_FLOW_CLOSE -> finish()  // Migration Success! Close this page
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }
}
