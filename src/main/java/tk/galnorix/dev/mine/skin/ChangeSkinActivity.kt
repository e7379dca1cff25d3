/*
 * Shows a horizontal picker of three theme tiles and keeps the stored theme flag in step with the
 * tile the user taps. On creation the tile list is built, and the highlighted tile is chosen from
 * the flag read through MagicSPUtil. A click handler on ChangeSkinAdapter then moves the highlight
 * and writes the matching flag back. After each write, a THEME_CHANGE event is posted on the
 * default EventBus so subscribers elsewhere can react.
 */
package tk.galnorix.dev.mine.skin

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.bean.SkinBean
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcChangeSkinBinding

class ChangeSkinActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcChangeSkinBinding

    private lateinit var skinAdapter: ChangeSkinAdapter
    /**
     * The order of this list matters: indexes 0, 1 and 2 map to the default, green and orange
     * flags, both when the stored flag is read and when it is written.
     */
    private lateinit var skinList: MutableList<SkinBean>

    override fun setLayoutView(): View {
        binding = AcChangeSkinBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.theme_color))
        initView()
    }

    override fun initView() {
        initRecyclerview()
    }

    override fun initData() {
    }

    private fun initRecyclerview() {
        skinList = ArrayList()
        var skinBean = SkinBean()
        skinBean.resourceId = R.drawable.skin_default_selector
        skinBean.name = getString(R.string.theme_default)
        var skinBean1 = SkinBean()
        skinBean1.resourceId = R.drawable.skin_green_selector
        skinBean1.name = getString(R.string.theme_green)
        var skinBean2 = SkinBean()
        skinBean2.resourceId = R.drawable.skin_orange_selector
        skinBean2.name = getString(R.string.theme_orange)

        skinList.add(skinBean)
        skinList.add(skinBean1)
        skinList.add(skinBean2)

        // stored theme modes: 10 default, 12 green, 13 orange
        var position = 0
        // Any flag other than the three handled here leaves position at 0, so the default tile is
        // highlighted.
        when (MagicSPUtil.getThemeFlag()) {
            JCConstant.THEME_DEFAULT -> position = 0
            JCConstant.THEME_GREEN -> position = 1
            JCConstant.THEME_ORANGE -> position = 2
        }

        var layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerview.layoutManager = layoutManager
        skinAdapter = ChangeSkinAdapter(this, skinList)
        // The selection is set before the adapter is attached, so the first layout already draws
        // the highlighted tile.
        skinAdapter.setSelectPosition(position)
        binding.recyclerview.adapter = skinAdapter
        // The lambda's position shadows the local variable above; it is the row index passed by
        // ChangeSkinAdapter for the tapped tile.
        skinAdapter.setItemClickListener { view, position ->
            skinAdapter.setSelectPosition(position)
            when (position) {
                0 -> MagicSPUtil.putThemeFlag(JCConstant.THEME_DEFAULT)
                1 -> MagicSPUtil.putThemeFlag(JCConstant.THEME_GREEN)
                2 -> MagicSPUtil.putThemeFlag(JCConstant.THEME_ORANGE)
            }
            // notify listeners that the theme changed
            EventBus.getDefault().post(NormalEvent(JCConstant.THEME_CHANGE))
        }
    }

}
