/*
 * Lets the user choose five shortcut entries from the full function list and save them. The top
 * horizontal list shows resultList, which holds the chosen entries followed by five placeholder
 * entries. resultListTemp holds only the chosen entries in the same order, so any index below its
 * size points to the same entry in both lists. The bottom list shows funcList, whose isSelect
 * flags track what resultListTemp holds. Tapping a function or deleting a top entry updates both
 * lists and both adapters, and confirming saves resultListTemp, posts an update event and closes
 * after a short delay.
 */
package tk.galnorix.dev.locate.edit

import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import org.greenrobot.eventbus.EventBus

import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.db.entity.ShortcutEntity
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcCustomShortcutBinding

/**
 * 自定义快捷入口
 */
class CustomShortcutActivity : DevBaseActivity() {
    private lateinit var binding: AcCustomShortcutBinding
    private var handler: Handler? = null
    private lateinit var resultList: MutableList<ShortcutEntity>
    private lateinit var resultListTemp: MutableList<ShortcutEntity>
    private lateinit var resultAdapter: ShortcutResultAdapter
    private lateinit var funcList: MutableList<ShortcutEntity>
    private lateinit var funcAdapter: ShortcutFuncAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcCustomShortcutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created on the main thread, so the delayed close in confirmEdit runs there, and
        // onDestroy clears it.
        handler = Handler()

        initThemeColor()
        initView()
    }

    private fun initThemeColor() {
        //特定主题使用白色返回图标
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.ivBack.setImageResource(R.mipmap.ic_back_white)
        }
    }

    /**
     * 初始化View
     */
    override fun initView() {
        //修改参数
        val linearParams = binding.rlTitle.layoutParams as LinearLayout.LayoutParams
        // Pushes the title bar below the status bar.
        linearParams.topMargin = getStatusBarHeight()
        binding.rlTitle.layoutParams = linearParams

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSure.setOnClickListener {
            confirmEdit()
        }

        resultList = ArrayList()
        resultListTemp = ArrayList()
        funcList = ArrayList()

        // Must run before initFuncRecyclerView, which reads resultListTemp to mark the saved
        // entries as selected.
        initResultRecyclerView() //快捷入口
        initFuncRecyclerView() //功能选择
    }

    /**
     * 初始化数据
     */
    override fun initData() {}

    /**
     * 快捷入口
     */
    private fun initResultRecyclerView() {
        val list: MutableList<ShortcutEntity> = DbManager.getInstance().getShortcutList()
        if (list.isNotEmpty()) {
            resultList.addAll(list)
            resultListTemp.addAll(list)
        }

        //添加空数据
        for (i in 0 until 5) {
            // Adds placeholders of type -10 that are never copied into resultListTemp. Later
            // inserts go in front of them, so the five stay at the end.
            resultList.add(ShortcutEntity("", 0, -10))
        }

        //设置列表
        binding.resultRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding.resultRecyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        resultAdapter = ShortcutResultAdapter(this, resultList)
        binding.resultRecyclerview.adapter = resultAdapter
        // Removes the tapped entry from both lists at the same index, then clears its selection in
        // the function list.
        resultAdapter.setDeleteListener { _, position ->
            if (resultListTemp.size == position) {
                return@setDeleteListener
            }

            //删除数据
            val bean: ShortcutEntity = resultListTemp[position]
            resultListTemp.removeAt(position)
            resultList.removeAt(position)
            resultAdapter.notifyItemRemoved(position)
            // Rebinds every item from the removed position on, so the positions they hold match
            // again.
            resultAdapter.notifyItemRangeChanged(position, resultList.size)

            //重置功能列表
            refreshFuncList(bean)
        }
    }

    /**
     * Clears isSelect on only the first function with the same type and refreshes only that row.
     */
    private fun refreshFuncList(bean: ShortcutEntity) {
        for ((index, entity) in funcList.withIndex()) {
            if (bean.type == entity.type) {
                entity.isSelect = false
                funcAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * 功能选择
     */
    private fun initFuncRecyclerView() {
        val iconList: IntArray = NormalUtil.getIconList()
        val nameList: Array<String> = NormalUtil.getNameList()
        val typeList: IntArray = NormalUtil.getTypeList()
        // Walks the name array, so the icon and type arrays must be at least as long, matched by
        // index.
        for (i in nameList.indices) {
            funcList.add(ShortcutEntity(nameList[i], iconList[i], typeList[i]))
        }

        if (resultListTemp.isNotEmpty()) {
            for (bean in resultListTemp) {
                for (entity in funcList) {
                    if (bean.type == entity.type) {
                        entity.isSelect = true
                    }
                }
            }
        }

        //设置列表
        binding.funcRecyclerview.layoutManager = LinearLayoutManager(this)
        funcAdapter = ShortcutFuncAdapter(this, funcList)
        binding.funcRecyclerview.adapter = funcAdapter
        funcAdapter.setOperateListener { _, position ->
            val bean: ShortcutEntity = funcList[position]
            // Selecting a sixth entry is refused with a hint. Unselecting is always allowed.
            if (!bean.isSelect && resultListTemp.size >= 5) {
                ToastUtil.showToast(getString(R.string.shortcut_hint5))
                return@setOperateListener
            }

            bean.isSelect = !bean.isSelect
            if (!bean.isSelect) {
                // Finds the entry by type in resultList. Chosen entries come before the
                // placeholders, so the index found is also valid in resultListTemp.
                var i = 0
                for ((index, entity) in resultList.withIndex()) {
                    if (entity.type == bean.type) {
                        i = index
                        break
                    }
                }
                resultListTemp.removeAt(i)
                resultList.removeAt(i)
                resultAdapter.notifyItemRemoved(i)
                resultAdapter.notifyItemRangeChanged(i, resultList.size)
            } else {
                // Inserts at the chosen count, just before the placeholders. For example, with
                // three chosen, [A,B,C,_,_,_,_,_] becomes [A,B,C,D,_,_,_,_,_]. The fifth pick also
                // scrolls the list to show it.
                when(resultListTemp.size) {
                    0, 1, 2, 3 -> {
                        resultList.add(resultListTemp.size, bean)
                    }
                    4 -> {
                        resultList.add(4, bean)
                        binding.resultRecyclerview.smoothScrollToPosition(4)
                    }
                }
                resultListTemp.add(bean)
                resultAdapter.notifyDataSetChanged()
            }

            funcAdapter.notifyDataSetChanged()
        }
    }

    private fun confirmEdit() {
        // The selection guard caps the count at five, so saving needs exactly five.
        if (resultListTemp.size < 5) {
            ToastUtil.showToast(getString(R.string.shortcut_hint6))
            return
        }

        //保存快捷入口
        DbManager.getInstance().saveShortcutList(resultListTemp)
        EventBus.getDefault().post(NormalEvent(JCConstant.SHORTCUT_UPDATE))
        LoadDataDialog.getInstance().showDialog(this, false)
        // Keeps the loading dialog up for 500 ms before closing the screen.
        handler?.postDelayed({
            LoadDataDialog.getInstance().dismiss()
            finish()
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending close if the activity is destroyed first.
        handler?.removeCallbacksAndMessages(null) //清空所有消息
        handler = null
    }

}
