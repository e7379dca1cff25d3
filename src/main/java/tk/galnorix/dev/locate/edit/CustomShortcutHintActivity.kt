/*
 * Shows a hint screen before the shortcut editor opens. It fills the layout through view binding,
 * uses the dark images when the theme flag is dark, and moves the title bar down below the status
 * bar. Back closes the screen. The go row opens CustomShortcutActivity and closes this screen.
 */
package tk.galnorix.dev.locate.edit

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcShortcutHintBinding

class CustomShortcutHintActivity : DevBaseActivity() {
    private lateinit var binding: AcShortcutHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcShortcutHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This reads binding, so it must run after binding is assigned, or the lateinit access
        // throws.
        initThemeColor()
        initView()
    }

    private fun initThemeColor() {
        // Only THEME_DARK swaps images; any other flag keeps the images set in the layout.
        when (MagicSPUtil.getThemeFlag()) {
            JCConstant.THEME_DARK -> {
                binding.ivBack.setImageResource(R.mipmap.ic_back_white)
                binding.ivIcon1.setImageResource(R.mipmap.ic_shortcut_hint4)
                binding.ivIcon2.setImageResource(R.mipmap.ic_shortcut_hint3)
            }
        }
    }

    override fun initView() {
        // The cast assumes rlTitle sits in a RelativeLayout; any other parent would throw
        // ClassCastException here.
        val layoutParams = binding.rlTitle.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        // Assigning the params back asks the view to lay out again; editing them in place alone
        // may not.
        binding.rlTitle.layoutParams = layoutParams

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rlGo.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    CustomShortcutActivity::class.java,
                )
            )

            // Finishing after the start removes the hint from the back stack, so leaving the
            // editor skips it.
            finish()
        }
    }

    override fun initData() {
    }
}
