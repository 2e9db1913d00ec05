/*
 * Changes the account's email or phone number, or binds an email, after verifying a code sent to
 * the new account. onCreate reads two string intent extras into flags, wires the send-code and
 * confirm buttons to the presenter, and enables confirm only while both inputs are non-blank.
 * Sending a code starts the presenter's countdown on the send button, and while it runs
 * checkRegisterMode refuses to switch between mail and phone mode. A successful confirm posts
 * Refresh_UserInfo and finishes.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.toast
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivitySettingUpdateAccountBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Refresh_UserInfo

/**
 * Implements IMainActivity by handing the presenter its launcher and the send-code view that the
 * countdown runs on.
 */
class SettingChangeAccountActivity : BaseActivity<MainActivityPresenter, ActivitySettingUpdateAccountBinding>(), IMainActivity {
    //true：修改邮箱 false:修改手机号

    var isChangeMail: Boolean = true

    /**
     * 是否是邮箱绑定
     */
    var isMailBinding: Boolean = false

    private val startActivityLauncher = StartActivityLauncher(this)

    override fun launcher() = startActivityLauncher
    override fun mSendCodeView() = mBinding.mSendCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)

        // toBoolean on the nullable extra gives true only for "true" ignoring case, so a missing
        // extra gives false. If mTitlebar is null, onCreate returns right after this line, before
        // any listener below is set.
        isMailBinding =   intent.getStringExtra("isMailBinding").toBoolean()

        (this.mTitlebar ?: return).run {
            if (isMailBinding) {
                setTitle(R.string.setting_account_dialog_title_mail)
            } else {
                setTitle(R.string.setting_account_title)
            }
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
        }

        // Parsed the same way, so any value other than "true" overwrites the field's default true
        // and selects the phone path.
        this.isChangeMail = intent.getStringExtra("isChangeMail").toBoolean()

        switchDelICon(mBinding.mAccountInput, mBinding.mAccountClear)
        // Pressing next on the last field submits only when the confirm button is currently
        // enabled.
        addSoftkeyboardNext(this@SettingChangeAccountActivity, arrayListOf(mBinding.mAccountInput, mBinding.mValidCode)) {
            if (mBinding.mStart.isEnabled)
                mBinding.mStart.performClick()
        }
        mBinding.mSendCode.setOnClickListener {
            MobEvent(this, "security_verify_send_code",
                    Pair("type", if (isChangeMail) "mail" else "cell"))

            //发送验证码
            if (!TextUtils.isEmpty(mBinding.mAccountInput.text.toString())) {
                // The code type is 50 for mail and 40 for phone. The countdown starts only in the
                // presenter's callback after the request.
                mPresenter.sendValidCode(mBinding.mAccountInput.text.toString(), if (isChangeMail) 50 else 40) { mPresenter.countDownTime(mBinding.mSendCode) }
            } else {
                // An empty account shakes the field instead of requesting a code.
                mBinding.mAccountInput.shake()
            }
        }

        mBinding.mStart.setOnClickListener {
            MobEvent(this, "security_verify_finish")
            //验证验证码
            if (isChangeMail && isMailBinding) {
                //在这里执行的是邮箱绑定
                mPresenter.settingEmail(mBinding.mAccountInput.text.toString(), mBinding.mValidCode.text.toString()){
                    sendEvent(Event.obtain(Refresh_UserInfo))
                    // Only the binding path sets RESULT_OK. The modify path below finishes without
                    // a result, so the caller gets the default RESULT_CANCELED.
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                // The code is checked first with the same type number, and only inside its
                // callback is modifyAccount called.
                mPresenter.checkValidCode(mBinding.mAccountInput.text.toString(), mBinding.mValidCode.text.toString(), if (isChangeMail) 50 else 40) {
                    //修改邮箱/手机号
                    mPresenter.modifyAccount(mBinding.mAccountInput.text.toString(), mBinding.mValidCode.text.toString()) {
                        sendEvent(Event.obtain(Refresh_UserInfo))
                        finish()
                    }
                }
            }
        }

        //账号或验证码为空时，按钮置灰
        val changeStream_1 = RxTextView.textChanges(mBinding.mAccountInput)
        val changeStream_2 = RxTextView.textChanges(mBinding.mValidCode)
        Observable.combineLatest(changeStream_1, changeStream_2, BiFunction<CharSequence, CharSequence, Boolean> { t1, t2 ->
            !t1.isBlank() && !t2.isBlank()
        }).subscribe {
            mBinding.mStart.isEnabled = it
            mBinding.mStart.setShaderEnable(it)
        }

        checkRegisterMode(isChangeMail)
    }


    /**
     * 检查注册模式
     * @param isMail true：邮箱注册 false:手机号注册
     */
    private fun checkRegisterMode(isMail: Boolean) {
        println("checkRegisterMode==>" + isMail)
        // While a countdown runs, the labels, input type and isChangeMail stay unchanged and only
        // a toast appears, so the mode cannot switch under a code already sent.
        if (!mPresenter.isCountDowning) {
            //顶部提示
            mBinding.mInputLabel.setText(if (isMail) R.string.my_study_exam_center_register_email else R.string.my_study_exam_center_register_phone)
            //输入提示
            mBinding.mAccountInput.setHint(if (isMail) R.string.my_study_exam_center_login_account_tip_mail else R.string.my_study_exam_center_login_account_tip_phone)
            //发送验证码按钮
            mBinding.mSendCode.setText(if (isMail) R.string.my_study_exam_center_register_send_email_code else R.string.my_study_exam_center_register_send_phone_code)
            // TYPE_CLASS_PHONE brings up the phone keypad, while mail uses plain text input.
            mBinding.mAccountInput.setInputType(if (isMail) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_PHONE)

            isChangeMail = isMail

        } else {
            toast(getString(R.string.my_study_exam_center_register_check_mode_tip))
        }

    }

    override fun getLayoutId() = R.layout.activity_setting_update_account

}
