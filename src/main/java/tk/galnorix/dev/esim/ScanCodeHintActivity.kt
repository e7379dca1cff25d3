/*
 * Shows a hint before scanning an eSIM QR code and asks for the camera permission when the user
 * taps next. With the permission granted it opens the scan screen and finishes itself, so going
 * back from the scanner does not return here. On refusal it shows a toast and stays open.
 */
package tk.galnorix.dev.esim

import android.Manifest
import android.content.Intent
import android.view.View
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcScanCodeHintBinding

class ScanCodeHintActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcScanCodeHintBinding
    override fun setLayoutView(): View {
        binding = AcScanCodeHintBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {}
    override fun onCreateActivity() {
        setTitleText("")
        initView()
    }

    override fun initView() {
        binding.rlNext.setOnClickListener {
            requestPermission()
        }
    }

    private fun requestPermission() {
        // The scan screen starts only from permissionGranted, so it never opens without the camera
        // permission.
        PermissionsUtil.requestPermission(this, Manifest.permission.CAMERA, object : PermissionListener {
            override fun permissionGranted(permission: Array<String>) {
                val intent = Intent(this@ScanCodeHintActivity, ESimScanActivity::class.java)
                startActivity(intent)
                finish()
            }

            override fun permissionDenied(permission: Array<String>) {
                ToastUtil.showToast(getString(R.string.refuse_call_video))
            }
        })
    }
}
