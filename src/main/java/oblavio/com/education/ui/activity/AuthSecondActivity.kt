/*
 * Runs the second identity-verification step: the user enters an email or phone number, requests a
 * code, and submits it together with an authentication item that arrived earlier as a sticky
 * event. The send and submit buttons hand work to the presenter, and its callbacks continue the
 * flow. Submitting checks the code first, then fills the stored item and uploads it. On success a
 * dialog's button broadcasts Auth_Submit_success and opens the result page, and this screen
 * finishes when that same event comes back.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.toast
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityAuthSecondBinding
import oblavio.com.education.model.AuthenticationItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Auth_Submit_success
import oblavio.com.education.utils.Auth_page_upload_item

class AuthSecondActivity : BaseActivity<MainActivityPresenter, ActivityAuthSecondBinding>(), IMainActivity {
    /**
     * Built as a field, so the launcher is set up while the activity is constructed, before it
     * starts.
     */
    private val startActivityLauncher = StartActivityLauncher(this)
    override fun launcher() = startActivityLauncher
    override fun mSendCodeView() = mBinding.mSendCode
    /**
     * Set only by the sticky Auth_page_upload_item event; submit dereferences it with !!, so that
     * event must arrive before the user submits.
     */
    var basicItem: AuthenticationItem? = null
    /**
     * True means email mode; checkRegisterMode sets it and the send-code analytics event reads it
     * as mail or cell.
     */
    var isRegisterMail = true //当前State
    override fun getLayoutId() = R.layout.activity_auth_second

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        //设置tile
        mTitlebar?.apply {
            setTitle(R.string.menu_auth_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return
        //清空按钮
        with(mBinding) {
            switchDelICon(mAccountInput, mAccountClear)
            // The keyboard's next action on the last field clicks mStart only when it is enabled,
            // so it cannot bypass the non-blank rule below.
            addSoftkeyboardNext(arrayListOf(mAccountInput, mValidCode)) {
                if (mStart.isEnabled)
                    mStart.performClick()
            }
        }
        //发送验证码
        mBinding.mSendCode.setOnClickListener {
            MobEvent(
                    this, "identity_verify_send_code",
                     "type" to if (isRegisterMail) "mail" else "cell")
            // TextUtils.isEmpty does not trim, so input of only spaces is sent, while the submit
            // button treats it as blank.
            if (!TextUtils.isEmpty(mBinding.mAccountInput.text.toString())){
                mPresenter.sendValidCode(mBinding.mAccountInput.text.toString(),30){
                    // The countdown on the send-code button runs inside the presenter callback.
                    mPresenter.countDownTime(mBinding.mSendCode)
                }
            }else{
                mBinding.mAccountInput.shake()
            }
        }
        //点击验证并下一步
        mBinding.mStart.setOnClickListener {
            MobEvent(
                    this, "identity_verify_submit"
            )
            // The code is checked first; basicItem is filled and uploaded only inside the
            // callback.
            mPresenter.checkValidCode(mBinding.mAccountInput.text.toString(),mBinding.mValidCode.text.toString(),30){
                basicItem!!.email_or_phone = mBinding.mAccountInput.text.toString()
                basicItem!!.vcode = mBinding.mValidCode.text.toString()
                mPresenter.uploadAuthInfo(basicItem!!)
            }
        }
        //开启登录按钮监听 是否都不为空
        val v1 = RxTextView.textChanges(mBinding.mAccountInput)
        val v2 = RxTextView.textChanges(mBinding.mValidCode)
        // combineLatest emits only after both fields have emitted, then again on every change. For
        // example, "a" and " " give false, because " " is blank.
        val combine = Observable.combineLatest(v1, v2,
                BiFunction<CharSequence, CharSequence, Boolean> { t1, t2 ->
                    !t1.isBlank() && !t2.isBlank()
                })

        combine.subscribe {
            mBinding.mStart.apply {
                isEnabled = it
                setShaderEnable(it)
            }
        }
        //账号未绑定邮箱时使用邮箱验证，否则使用手机验证
        checkRegisterMode(TextUtils.isEmpty(AccountUtil.getAccount().email))
    }

    private fun checkRegisterMode (mail: Boolean) {
        //当前没有正在发送验证码
        if (!mPresenter.isCountDowning){
            //选择邮箱还是手机
            mBinding.mInputLabel.setText(if (mail) R.string.my_study_exam_center_register_email else R.string.my_study_exam_center_register_phone)
            //传入提示
            mBinding.mAccountInput.setHint(if (mail) R.string.my_study_exam_center_login_account_tip_mail else R.string.my_study_exam_center_login_account_tip_phone)
            //发送验证码
            mBinding.mSendCode.setText(if (mail) R.string.my_study_exam_center_register_send_email_code else R.string.my_study_exam_center_register_send_phone_code)
            if (mail) {
                mBinding.mAccountInput.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                mBinding.mAccountInput.inputType = InputType.TYPE_CLASS_PHONE
            }

            isRegisterMail = mail
        }else{
            //当前有正在发送验证码
            toast(getString(R.string.my_study_exam_center_register_check_mode_tip))
        }
    }
    /**
     * 粘性
     */
    override fun <T> onEventSticky(event: Event<T>?) {
        super.onEventSticky(event)
        when (event?.code) {
            Auth_page_upload_item -> {
                // An unchecked cast: data of any other type throws here.
                basicItem = event.data as AuthenticationItem
            }
        }
    }

    override fun getUserInfoSuccess() {
        //提交成功提示
        showTipDialog(this, "", getString(R.string.menu_auth_submit_tip),
                DialogBtnItem(getString(R.string.my_basic_nick_dialog_positive), {
                    //发送刷新
                    sendEvent(Event.obtain(Auth_Submit_success))
                    //跳转到结果页面
                    router("AuthResultActivity")

                })
        )
    }

    /**
     * 普通事件
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when(event?.code) {
            // This also catches the event this screen sent itself, so the activity closes after
            // routing to the result page.
            Auth_Submit_success -> {
                //销毁本页
                finish()
            }
        }
    }

    /**
     * Kept true because both the item and the finish signal arrive through the event handlers
     * above.
     */
    override fun isRegisterEventBus() = true
}
