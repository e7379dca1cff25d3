/*
 * Shows received SMS on two pages, known senders first and other senders second, with a title-bar
 * button that opens ReceiveToggleActivity. A radio group and the ViewPager drive each other:
 * checking a button moves the pager, and selecting a page checks the matching button. The activity
 * listens on EventBus from onCreateActivity until onDestroy and closes itself on an EDIT_REFRESH
 * event.
 */
package tk.galnorix.dev.chat.sms

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.main.MainPagerAdapter
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcReceiveSmsBinding

class ReceiveSmsActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcReceiveSmsBinding

    override fun setLayoutView(): View {
        binding = AcReceiveSmsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        EventBus.getDefault().register(this)
        setTitleText(getString(R.string.sms_receive_sms))
        setStatusBarBgColor(resources.getColor(com.pellara.agora.R.color.white))
        baseBinding.normalParent.setBackgroundColor(resources.getColor(com.pellara.agora.R.color.white))
        baseBinding.normalTitle.rlTitle.setBackgroundColor(resources.getColor(com.pellara.agora.R.color.white))
        baseBinding.normalTitle.tvRight.setTextColor(resources.getColor(com.pellara.agora.R.color.black))
        baseBinding.normalTitle.tvRight.visibility = View.VISIBLE
        baseBinding.normalTitle.tvRight.text = getString(R.string.action_settings)
        initViewPager()
        baseBinding.normalTitle.tvRight.setOnClickListener {
            startActivity(Intent(this, ReceiveToggleActivity::class.java))
        }
    }

    private fun initViewPager() {
        val list = arrayListOf<Fragment>()
        // Page 0 is built with type 1 and page 1 with type 0. This matches the listeners below,
        // where rb_known_sms maps to page 0 and rb_other_sms to page 1.
        list.add(AllSmsFragment.getFragment(1))
        list.add(AllSmsFragment.getFragment(0))
        val adapter = MainPagerAdapter(supportFragmentManager, list)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_known_sms -> {
                    binding.viewPager.currentItem = 0
                }
                R.id.rb_other_sms -> {
                    binding.viewPager.currentItem = 1
                }
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    // Setting isChecked fires the radio group listener, which sets currentItem
                    // back to this same position.
                    0 -> {
                        binding.rbKnownSms.isChecked = true
                    }
                    1 -> {
                        binding.rbOtherSms.isChecked = true
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        // Runs on the main thread. Only an event whose from equals JCConstant.EDIT_REFRESH closes
        // the screen; all other NormalEvents are ignored.
        if (event.from == JCConstant.EDIT_REFRESH) {
            finish()
        }
    }

    override fun initData() {}
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreateActivity, so the bus stops holding this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {}
}
