/*
 * Links an external login, identified by the open_id and type extras of the launching intent, to a
 * phone or mail account that the user proves with a verification code. The user types an account
 * and a code. Start is enabled only while both are non-blank. Send code asks the presenter for a
 * code, then runs a countdown on that button. Start validates the code, checks the account, and
 * then either opens AssociatedSecondActivity or binds right away. The screen closes when a
 * Refresh_UserInfo_Success event arrives on the event bus.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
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
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.databinding.ActivityAssociatedBinding
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Refresh_UserInfo_Success

/**
 * 账号关联 页面
 */
class AssociatedActivity : BaseActivity<LoginPresenter, ActivityAssociatedBinding>(), ILoginActivity {

    /**
     * Built as a field initializer, so it exists from construction and launcher() always hands out
     * this same instance.
     */
    private val startActivityLauncher = StartActivityLauncher(this)

    override fun launcher(): StartActivityLauncher {
        return startActivityLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)

        /**
         * titleBar配置，没有titleBar时不再继续初始化
         */
        (mTitlebar ?: return).apply {
            setTitle(R.string.account_associated_title)
            addLeftImageButton(
                R.mipmap.ic_nav_back, -1
            )?.setOnClickListener {
                finish()
            }
        }

        /**
         * 输入框清除按钮
         */
        switchDelICon(mBinding.mAccountInput, mBinding.mAccountClear)

        /**
         * 软键盘下一步
         */
        addSoftkeyboardNext(this, arrayListOf(mBinding.mAccountInput, mBinding.mValidCode)) {
            // Next on the last field acts only when Start is enabled, so the keyboard cannot get
            // around the blank-field rule enforced by the subscription below.
            if (mBinding.mStart.isEnabled) mBinding.mStart.performClick()
        }

        /**
         * 发送验证码
         */
        mBinding.mSendCode.apply {
            setOnClickListener {
                MobEvent(this@AssociatedActivity, "link_cell_send_cell")
                // The countdown on mSendCode starts only inside the send callback.
                // checkRegisterMode reads mPresenter.isCountDowning and refuses to switch modes
                // while it is true.
                mPresenter.sendValidCode(
                    mBinding.mAccountInput.text.toString(),
                    30
                ) { _, _, _ ->
                    mPresenter.countDownTime(mBinding.mSendCode)
                }
            }
        }

        /**
         * 开始绑定
         */
        mBinding.mStart.apply {
            setOnClickListener {
                // The callbacks run in a fixed order: the code check comes first, then the account
                // check, and only then either routing or binding. The current text is read again
                // at each step.
                mPresenter.checkValidCode(
                    mBinding.mAccountInput.text.toString(),
                    mBinding.mValidCode.text.toString(), 30
                ) {
                    mPresenter.checkAccount(mBinding.mAccountInput.text.toString()) {
                        // When checkAccount reports false, the screen routes to
                        // AssociatedSecondActivity with all inputs. Otherwise it binds here.
                        if (!it) {
                            // The extras go to the router as they are and may be null, whereas the
                            // bind branch below turns missing extras into empty strings.
                            intent.let { intent ->
                                //绑定账号
                                router(
                                    "AssociatedSecondActivity",
                                    "open_id" to intent.getStringExtra("open_id"),
                                    "type" to intent.getStringExtra("type"),
                                    "account" to mBinding.mAccountInput.text.toString(),
                                    "code" to mBinding.mValidCode.text.toString(),
                                    "invite_code" to mBinding.mInviteCode.text.toString()
                                )
                            }
                        } else {
                            mPresenter.bindAccountByCode(
                                mBinding.mAccountInput.text.toString(),
                                mBinding.mValidCode.text.toString(),intent.getStringExtra("open_id") ?: "",
                                intent.getStringExtra("type") ?: "")
                            // The analytics event is logged as soon as the bind request is issued,
                            // not when it succeeds.
                            MobEvent(
                                this@AssociatedActivity,
                                "link_cell_finish"
                            )
                        }
                    }
                }
            }
        }

        /**
         * 按钮状态监听
         */
        Observables.combineLatest(
            RxTextView.textChanges(mBinding.mAccountInput),
            RxTextView.textChanges(mBinding.mValidCode)
        ) { account, code ->
            account.isNotBlank() && code.isNotBlank()
        }.subscribe { isEnable ->
            mBinding.mStart.isEnabled = isEnable
            // combineLatest emits only after both fields have emitted. Each boolean sets both the
            // enabled state and the shader look, so the two stay in step.
            mBinding.mStart.setShaderEnable(isEnable)
        }

        // The screen starts in phone mode, with the phone label, hint, send text and numeric
        // input.
        checkRegisterMode(false)
    }

    /**
     * 切换账号输入模式（邮箱/手机）
     */
    private fun checkRegisterMode(isMail: Boolean) {
        // Switching is blocked while a countdown runs, so the send button text is not replaced
        // mid-countdown. The user gets a toast instead.
        if (!mPresenter.isCountDowning) {
            with(mBinding) {
                mInputLabel.setText(
                    if (isMail) R.string.my_study_exam_center_register_email else R.string.my_study_exam_center_register_phone
                )
                mAccountInput.setHint(
                    if (isMail) R.string.my_study_exam_center_login_account_tip_mail else R.string.my_study_exam_center_login_account_tip_phone
                )
                mSendCode.setText(
                    if (isMail) R.string.my_study_exam_center_register_send_email_code else R.string.my_study_exam_center_register_send_phone_code
                )
                // Mail mode allows free text. Phone mode combines the number and phone class
                // flags.
                if (isMail) mAccountInput.inputType =
                    EditorInfo.TYPE_CLASS_TEXT
                else mAccountInput.inputType = EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_CLASS_PHONE
            }
        } else {
            this@AssociatedActivity.toast(
                this@AssociatedActivity.getString(R.string.my_study_exam_center_register_check_mode_tip)
            )
        }
    }

    /**
     * Opts in to event-bus delivery, which onEvent needs in order to close this screen.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // Only Refresh_UserInfo_Success is handled. A null event or any other code does nothing
        // beyond the super call.
        when (event?.code) {
            Refresh_UserInfo_Success -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_associated
    }

}
