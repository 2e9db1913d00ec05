/*
 * Second step of binding a third-party login to an account: the user types a password, and on tap
 * it is sent to the presenter's bindAccountByCode with the account, code, open_id, type and
 * invite_code extras from the launching intent. The start button is enabled only while the input
 * is non-blank, and the keyboard's next action clicks it only in that state. The eye toggle
 * switches the password between masked and plain text. A Refresh_UserInfo_Success event closes the
 * screen, and resetPswSuccess posts ResetPsw_Submit_success.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.utils.ext.switchDelICon
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityRegisterPassBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Refresh_UserInfo_Success
import oblavio.com.education.utils.ResetPsw_Submit_success

/**
 * 第三方登录, 绑定账号
 *
 * 第二步：绑定密码，进行账号绑定
 */
class AssociatedSecondActivity : BaseActivity<LoginPresenter, ActivityRegisterPassBinding>(), ILoginActivity {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.applyStatusBarBlack()
        // This runs before the title bar check, so the margin is applied even when the method
        // returns early.
        applyStatusMargin(mBinding.mContain)

        // without a title bar the rest of the screen is left unset
        val bar = mTitlebar ?: return

        bar.setTitle(R.string.my_study_exam_center_register_pass_title)
        bar.addLeftImageButton(R.mipmap.ic_nav_back, View.NO_ID)?.setOnClickListener { finish() }

        val input = mBinding.mPasswordInput
        input addTextChangeListener {
            // A whitespace-only entry such as three spaces keeps the button disabled, but a valid
            // password is sent untrimmed, exactly as typed.
            mBinding.mStart.isEnabled = it.isNotBlank()
            mBinding.mStart.setShaderEnable(it.isNotBlank())
        }

        val del = mBinding.mPassClear
        input switchDelICon del


        // Same guard as the button, so the keyboard cannot submit a blank password.
        addSoftkeyboardNext(arrayListOf(input)) {
            if (mBinding.mStart.isEnabled) {
                mBinding.mStart.performClick()
            }
        }


        // The input starts masked and mEye starts unselected, so the selected state means the
        // password is visible.
        input.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.mEye.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            mBinding.mPasswordInput.transformationMethod = if (view.isSelected) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // Keeps the cursor at the end of the text after the display mode changes.
            mBinding.mPasswordInput.setSelection(mBinding.mPasswordInput.text.length)
        }

        mBinding.mStart.setOnClickListener {
            mPresenter.bindAccountByCode(
                intent.getStringExtra("account") ?: "",
                intent.getStringExtra("code") ?: "",
                intent.getStringExtra("open_id") ?: "",
                intent.getStringExtra("type") ?: "",
                mBinding.mPasswordInput.text.toString(),
                intent.getStringExtra("invite_code") ?: ""
            )
            // Recorded on every tap, whatever the bind result.
            MobEvent("set_pwd_next")
        }
    }

    override fun resetPswSuccess() {
        sendEvent(Event.obtain(ResetPsw_Submit_success))
    }

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // Any other event code is ignored here.
            Refresh_UserInfo_Success -> finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_register_pass

    override fun isRegisterEventBus() = true
}
