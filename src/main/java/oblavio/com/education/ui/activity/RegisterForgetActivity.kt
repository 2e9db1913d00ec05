/*
 * First step of a password reset: the user enters a phone number or mail address, asks for a
 * verification code and submits it. The LoginPresenter sends and checks the code, and a passed
 * check routes to RegisterForgetSecondActivity with the account and code as extras. isRegisterMail
 * holds the current mode and is shared by the mode switch and the send analytics. The screen stays
 * open until the reset-success event arrives from the bus, so the second screen can close both.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.InputType
import androidx.activity.result.ActivityResultCaller
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.toast
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.rxkotlin.Observables
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityRegisterForgetBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ResetPsw_Submit_success

class RegisterForgetActivity : BaseActivity<LoginPresenter, ActivityRegisterForgetBinding>(),
    ILoginActivity {

    /**
     * Built as a field initializer, so it exists before onCreate runs; launcher() hands out this
     * same instance.
     */
    private val startActivityLauncher = StartActivityLauncher(this as ActivityResultCaller)
    /**
     * True means mail mode; onCreate asks for phone mode at start, and only checkRegisterMode
     * changes the flag.
     */
    var isRegisterMail = true

    override fun launcher(): StartActivityLauncher = startActivityLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)
        // apply returns the title bar, so a null mTitlebar makes the elvis return from onCreate
        // before any listener below is wired.
        mTitlebar?.apply {
            setTitle(R.string.my_study_exam_center_register_forget_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return
        mBinding.apply {
            switchDelICon(mAccountInput, mAccountClear)
            // The keyboard action on the last field clicks mStart only while it is enabled, so it
            // cannot skip the blank-field check.
            addSoftkeyboardNext(this@RegisterForgetActivity, arrayListOf(mAccountInput, mValidCode)) {
                if (mStart.isEnabled) {
                    mStart.performClick()
                }
            }
            mSendCode.setOnClickListener {
                // The countdown on mSendCode starts only in the presenter's callback, whose three
                // arguments are ignored; while it runs, mode switching is blocked.
                mPresenter.sendValidCode(mAccountInput.text.toString(), 20) { _, _, _ ->
                    mPresenter.countDownTime(mSendCode)
                }
                // The type reads isRegisterMail at click time, so it reports the mode on screen
                // when the code was sent.
                MobEvent(
                    this@RegisterForgetActivity,
                    "reset_pwd_verify_send_code",
                    "type" to if (isRegisterMail) "mail" else "cell"
                )
            }
            mStart.setOnClickListener {
                MobEvent(this@RegisterForgetActivity, "reset_pwd_verify_next")
                // Routing happens only in the success callback, and it reads the account and code
                // from the fields again when it runs.
                mPresenter.checkValidCode(
                    mAccountInput.text.toString(),
                    mValidCode.text.toString(),
                    20
                ) {
                    router(
                        this@RegisterForgetActivity, "RegisterForgetSecondActivity",
                        "account" to mAccountInput.text.toString(),
                        "code" to mValidCode.text.toString()
                    )
                }
            }
            val observable1 = RxTextView.textChanges(mAccountInput)
            val observable3 = RxTextView.textChanges(mValidCode)
            // RxTextView emits the current text on subscribe, so the button state is set at once.
            // For example, a filled account with a blank code gives false and disables mStart.
            Observables.combineLatest(observable1, observable3) { t1, t2 ->
                return@combineLatest !t1.isBlank() && !t2.isBlank()
            }.subscribe {
                mStart.isEnabled = it
                mStart.setShaderEnable(it)
            }

            mCheckMode.setOnClickListener {
                checkRegisterMode(!isRegisterMail)
            }
            // Starts in phone mode, which also clears the account field.
            checkRegisterMode(false)
        }
    }

    /**
     * Switches the icon, label, hint, button text and input type together, then records the mode.
     * During a code countdown it only shows a toast, so the account cannot change under a pending
     * code. Clearing the field makes the combined check emit false.
     */
    private fun checkRegisterMode(isMail: Boolean) {
        if (!mPresenter.isCountDowning) {
            mBinding.apply {
                mAccountInput.setText("")
                ivPic.setImageResource(
                    if (isMail) R.mipmap.ic_mail else R.mipmap.ic_register_phone
                )
                mInputLabel.setText(if (isMail) R.string.my_study_exam_center_register_email else R.string.my_study_exam_center_register_phone)
                mAccountInput.setHint(if (isMail) R.string.my_study_exam_center_login_account_tip_mail else R.string.my_study_exam_center_login_account_tip_phone)
                mSendCode.setText(if (isMail) R.string.my_study_exam_center_register_send_email_code else R.string.my_study_exam_center_register_send_phone_code)
                mCheckMode.setText(if (isMail) R.string.my_study_exam_center_register_forget_get_back_phone else R.string.my_study_exam_center_register_forget_get_back_mail)
                if (isMail) {
                    mAccountInput.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    mAccountInput.inputType = InputType.TYPE_CLASS_PHONE
                }
                isRegisterMail = isMail
            }
        } else {
            toast(getString(R.string.my_study_exam_center_register_check_mode_tip))
        }
    }

    // 65299 is sent once the password has been reset
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // super runs first so the base handling still happens; only the reset-success code closes
        // this screen.
        when (event?.code) {
            ResetPsw_Submit_success -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_register_forget
    override fun isRegisterEventBus(): Boolean = true
}
