/*
 * Runs the change-password screen, where the user types the current password and a new one twice.
 * Eye icons switch the new-password fields between hidden and plain text, and each icon's tint
 * follows whether its field has text. Tapping the confirm row calls changePwd. It checks the input
 * locally, then sends the old password and the new one to resetPwd on an io thread and handles the
 * reply on the main thread. The binding is lateinit, so setLayoutView must run before initView
 * touches any view.
 */
package tk.galnorix.dev.mine.set

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.login.phone.PhoneForgotPwdActivity
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcModifyPwdBinding

class ModifyPwdActivity: DevBaseTitleActivity() {
    /**
     * Whether etPwd shows plain text. Both the eye click handler and etPwd's watcher read it, so
     * the icon shape (see or off) follows this flag while the tint follows whether the field is
     * empty.
     */
    private var showPwd1 = false
    /**
     * Same role as showPwd1, but for etPwd2 and ivPwd2.
     */
    private var showPwd2 = false

    private lateinit var binding:AcModifyPwdBinding
    override fun setLayoutView(): View {
        binding = AcModifyPwdBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initView is called here directly; initData is empty, so nothing is loaded before the form is
     * shown.
     */
    override fun onCreateActivity() {
        setTitleText(getString(R.string.change_pwd))
        initView()
    }

    override fun initData() {

    }

    override fun initView() {

        binding.tvForgotPwd.setOnClickListener {
            // Opens the forgot-password flow with showLogin set to false, leaving this screen on
            // the back stack.
            startActivity(Intent(this,PhoneForgotPwdActivity::class.java).putExtra("showLogin",false))
        }
        binding.rlSure.setOnClickListener { changePwd() }
        binding.ivClear.setOnClickListener {
            binding.etOldPwd.setText("")
        }
        // The clear icon is black while the old-password field has text and gray once it is empty,
        // including after ivClear empties it.
        binding.etOldPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()){
                    binding.ivClear.setImageResource(R.mipmap.ic_delete_black)
                }else{
                    binding.ivClear.setImageResource(R.mipmap.ic_delete_gray)
                }
            }

        })

        binding.ivPwd.setOnClickListener {
            showPwd1 = !showPwd1
            if (showPwd1) {
                // The icon is picked from the new state and the field content; for example,
                // switching to visible with an empty field gives ic_see_pwd_gray.
                binding.ivPwd.setImageResource(if (binding.etPwd.text.isNullOrEmpty()) R.mipmap.ic_see_pwd_gray else R.mipmap.ic_see_pwd_black)
                // The class flag has to be combined with the variation, or the field would no
                // longer be treated as text input.
                binding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                binding.ivPwd.setImageResource(if (binding.etPwd.text.isNullOrEmpty()) R.mipmap.ic_off_pwd_gray else R.mipmap.ic_off_pwd_black)
                binding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            // Keep the cursor at the end after changing the input type
            val spannable: Spannable = binding.etPwd.text
            Selection.setSelection(spannable, binding.etPwd.text!!.length)
        }
        binding.ivPwd2.setOnClickListener {
            showPwd2 = !showPwd2
            if (showPwd2) {
                binding.ivPwd2.setImageResource(if (binding.etPwd2.text.isNullOrEmpty()) R.mipmap.ic_see_pwd_gray else R.mipmap.ic_see_pwd_black)
                binding.etPwd2.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                binding.ivPwd2.setImageResource(if (binding.etPwd2.text.isNullOrEmpty()) R.mipmap.ic_off_pwd_gray else R.mipmap.ic_off_pwd_black)
                binding.etPwd2.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            // Same cursor handling as for etPwd, because resetting inputType can move the
            // selection.
            val spannable: Spannable = binding.etPwd2.text
            Selection.setSelection(spannable, binding.etPwd2.text!!.length)
        }

        // Picks one of four icons from two inputs: showPwd1 true with text "a" gives
        // ic_see_pwd_black, and clearing it gives ic_see_pwd_gray. This keeps the tint right as
        // the user types, not only when the eye is tapped.
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()){
                    if (showPwd1) {
                        binding.ivPwd.setImageResource(R.mipmap.ic_see_pwd_black)
                    } else {
                        binding.ivPwd.setImageResource(R.mipmap.ic_off_pwd_black)
                    }
                }else{
                    if (showPwd1) {
                        binding.ivPwd.setImageResource(R.mipmap.ic_see_pwd_gray)
                    } else {
                        binding.ivPwd.setImageResource(R.mipmap.ic_off_pwd_gray)
                    }
                }
            }
        })

        binding.etPwd2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()){
                    if (showPwd2) {
                        binding.ivPwd2.setImageResource(R.mipmap.ic_see_pwd_black)
                    } else {
                        binding.ivPwd2.setImageResource(R.mipmap.ic_off_pwd_black)
                    }
                }else{
                    if (showPwd2) {
                        binding.ivPwd2.setImageResource(R.mipmap.ic_see_pwd_gray)
                    } else {
                        binding.ivPwd2.setImageResource(R.mipmap.ic_off_pwd_gray)
                    }
                }
            }
        })
    }

    /**
     * Checks the three fields and, if they pass, sends the change request. Each failure shows one
     * message and returns before any network call.
     */
    private fun changePwd() {
        // Trimming drops leading and trailing spaces before both the checks and the request, so "
        // abc123  " is sent as "abc123".
        val oldPwd = binding.etOldPwd.text.toString().trim()
        val password1 = binding.etPwd.text.toString().trim()
        val password2 = binding.etPwd2.text.toString().trim()


        // The checks run in order and only the first failure is reported. With old "x" and both
        // new fields "12345", the fields are not empty, so the pwd_length toast appears. The old
        // password gets no length check.
        if (NormalUtil.isEmpty(oldPwd) || NormalUtil.isEmpty(password1) || NormalUtil.isEmpty(password2)) {
            ToastUtil.showToast(getString(R.string.input_password))
            return
        } else if (password1.length < 6 || password2.length < 6) {
            ToastUtil.showToast(getString(R.string.pwd_length))
            return
        } else if (password1 != password2) {
            // A mismatch only shows the inline tvDifferent label, with no toast.
            binding.tvDifferent.visibility = View.VISIBLE
            return
        } else {
            // INVISIBLE hides a label left over from an earlier mismatch while keeping its space
            // in the layout.
            binding.tvDifferent.visibility = View.INVISIBLE
        }

        // password2 equals password1 at this point, so sending either gives the same value.
        val request = MagicUtil.getParamsBody(
            "oldPwd", oldPwd,
            "password", password2
        )

        // The loading dialog shows before the request, and both onSuccess and onFailed dismiss it.
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.resetPwd(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(getString(R.string.password_change_success))
                    // A SIGN_OUT event is posted on EventBus before this screen finishes, so other
                    // subscribers can react to the new password.
                    EventBus.getDefault().post(NormalEvent(JCConstant.SIGN_OUT))
                    finish()
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // The subscription is added to the inherited mDisposable container after the
                    // parent handler runs.
                    mDisposable.add(disposable)
                }

            })

    }


}
