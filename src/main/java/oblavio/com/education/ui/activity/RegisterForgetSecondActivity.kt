/*
 * Second step of a password reset: the user types a new password, and the LoginPresenter resets it
 * using the account and code that RegisterForgetActivity passed as extras. On success,
 * resetPswSuccess posts ResetPsw_Submit_success on the event bus. Both this screen and the first
 * one finish when that event arrives.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.toast
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityRegisterPassBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ResetPsw_Submit_success

class RegisterForgetSecondActivity : BaseActivity<LoginPresenter, ActivityRegisterPassBinding>(),
    ILoginActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)
        // A null title bar makes onCreate return before any listener below is wired.
        mTitlebar?.apply {
            setTitle(R.string.my_study_exam_center_register_pass_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return
        mBinding.apply {
            // The start button follows the password field and is enabled only while it holds
            // non-blank text; for example, three spaces keep it disabled.
            addTextChangeListener(mPasswordInput) {
                mStart.isEnabled = !it.toString().isBlank()
                mStart.setShaderEnable(!it.toString().isBlank())
            }
            switchDelICon(mPasswordInput, mPassClear)
            // Only the password field is chained, and its keyboard action submits only while
            // mStart is enabled.
            addSoftkeyboardNext(this@RegisterForgetSecondActivity, arrayListOf(mPasswordInput)) {
                if (mStart.isEnabled) {
                    mStart.performClick()
                }
            }
            mPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            mEye.setOnClickListener {
                // Selected means visible: HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it. The field starts masked, as set just
                // above.
                it.isSelected = !it.isSelected
                mPasswordInput.transformationMethod = if (it.isSelected) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                // Moves the cursor back to the end after the transformation is swapped.
                mPasswordInput.setSelection(mPasswordInput.text.length)
            }
            mStart.setOnClickListener {
                // Missing extras become empty strings rather than null, so the presenter always
                // receives three strings.
                mPresenter.resetPassword(
                    intent.getStringExtra("account") ?: "",
                    mPasswordInput.text.toString(),
                    intent.getStringExtra("code") ?: ""
                )
            }

        }
    }

    override fun resetPswSuccess() {
        toast(getString(R.string.rest_password_success))
        // tells both reset screens to close
        sendEvent(this, Event.obtain(ResetPsw_Submit_success))
        // Logs the finish after posting the event; this screen closes in its own onEvent below.
        MobEvent(this, "reset_pwd_finish")
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // This is the same code the first screen handles, so one event closes the whole reset
            // flow.
            ResetPsw_Submit_success -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_register_pass
    override fun isRegisterEventBus(): Boolean = true

}
