/*
 * Registration screen that collects an email address or phone number, a verification code and an
 * optional invite code, then routes them to RegisterPassActivity. The send-code button checks the
 * account format for the current mode before asking LoginPresenter to send a code and start its
 * countdown. The Next button requires the agreement checkbox, has the presenter check the code,
 * and then routes onward. Switching mode clears the account field and is refused while the
 * presenter reports a running countdown. A Register_Submit_success event closes the screen, and
 * the agreement state is remembered through a Pref-backed flag.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.RegexUtils
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.hideKeyboard
import com.github.library.utils.ext.router
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.addSoftkeyboardNext
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.rxkotlin.Observables
import oblavio.com.education.R
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.ui.widget.CustomClickableSpan
import oblavio.com.education.databinding.ActivityRegisterBinding
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Register_Submit_success

/**
 * @Description: 注册页
 */
class RegisterActivity : BaseActivity<LoginPresenter, ActivityRegisterBinding>(), ILoginActivity {
    private val startActivityLauncher = StartActivityLauncher(this)
    /**
     * Persisted flag that restores the agreement checkbox. It becomes true only when Next is
     * tapped with the box checked, and false whenever the box is unchecked.
     */
    private var firstCheckedByRegister by Pref("firstCheckedByRegister", false)

    override fun getLayoutId(): Int = R.layout.activity_register

    /**
     * The initial true is replaced when onCreate calls checkRegisterMode(false), unless the
     * presenter is already counting down.
     */
    var isRegisterMail: Boolean = true

    override fun launcher(): StartActivityLauncher {
        return startActivityLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)

        // apply returns the title bar itself, so the elvis return runs only when mTitlebar is
        // null, and then none of the listeners below are wired.
        mTitlebar?.apply {
            setTitle(R.string.my_study_exam_center_register_title_mail)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { this@RegisterActivity.finish() }
        } ?: return

        mBinding.mAccountInput.switchDelICon(mBinding.mAccountClear)
        // The keyboard's next action moves through these three fields. From the last one it taps
        // Next, but only if Next is currently enabled.
        addSoftkeyboardNext(arrayListOf(mBinding.mAccountInput, mBinding.mValidCode, mBinding.mInviteCode)) {
            if (mBinding.mStart.isEnabled) mBinding.mStart.performClick()
        }

        mBinding.mSendCode.setOnClickListener {
            //发送验证码
            if (isRegisterMail) {
                // In mail mode the text must pass RegexUtils.isEmail. Otherwise a toast is shown
                // and no code is requested.
                if (RegexUtils.isEmail(mBinding.mAccountInput.text.toString()) && mBinding.mAccountInput.text.toString().isNotBlank()) {
                    MobEvent("register_send_code", "type" to "mail")
                } else {
                    Toast.makeText(this, getString(R.string.register_mail_tip), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            } else {
                if (RegexUtils.isMobileSimple(mBinding.mAccountInput.text.toString()) && mBinding.mAccountInput.text.toString().isNotBlank()) {
                    MobEvent("register_send_code", "type" to "cell")
                } else {
                    Toast.makeText(this, getString(R.string.register_phone_tip), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // The callback starts the countdown on the send button and moves focus to the code
            // field, so the user can type the code right away.
            mPresenter.sendValidCode(mBinding.mAccountInput.text.toString(), 10) { _, _, _ ->
                mPresenter.countDownTime(mBinding.mSendCode)
                mBinding.mValidCode.requestFocus()
            }
        }

        mBinding.mProtocol.apply {
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
        }.text = protocalTextBuilder()
        // Tapping plain protocol text toggles the checkbox, while taps on the two linked spans
        // open their pages through LinkMovementMethod.
        mBinding.mProtocol.setOnClickListener { mBinding.isAgree.isChecked = !mBinding.isAgree.isChecked }
        // Only unchecking writes the pref. Checking is saved later, when Next is tapped, so a box
        // ticked without proceeding is not remembered.
        mBinding.isAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) firstCheckedByRegister = isChecked
        }
        // Restored after the listener is attached. Restoring true writes nothing, and restoring
        // false writes the same false back.
        mBinding.isAgree.isChecked = firstCheckedByRegister
        mBinding.mStart.setOnClickListener {
            // Without agreement the keyboard is hidden so the toast is visible, and the code is
            // not checked.
            if (!mBinding.isAgree.isChecked) {
                hideKeyboard()
                Toast.makeText(this, getString(R.string.privacy_agreement_check), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            firstCheckedByRegister = true

            //下一步
            MobEvent("register_next")
            // The account and code are trimmed for the check, but the route below forwards the
            // untrimmed field text.
            mPresenter.checkValidCode(mBinding.mAccountInput.text.trim().toString(),
                    mBinding.mValidCode.text.trim().toString(), 10) {
                router("RegisterPassActivity", "account" to mBinding.mAccountInput.text.toString(),
                        "code" to mBinding.mValidCode.text.toString(),
                        "invite_code" to mBinding.mInviteCode.text.toString())
            }
        }

        // combineLatest waits until both sources have emitted. RxTextView emits each field's
        // current text on subscribe, so Next is set at once. For example, account "a" with an
        // empty code gives false and a disabled button.
        Observables.combineLatest(RxTextView.textChanges(mBinding.mAccountInput), RxTextView.textChanges(mBinding.mValidCode))
        { phone, code ->
            !phone.isNullOrBlank() && !code.isNullOrBlank()
        }.subscribe {
            mBinding.mStart.isEnabled = it
            mBinding.mStart.setShaderEnable(it)
        }

        mBinding.mCheckMode.setOnClickListener {
            // Toggles between mail and phone. checkRegisterMode refuses the switch while a
            // countdown runs.
            checkRegisterMode(!isRegisterMail)
        }

        checkRegisterMode(false)
    }

    /**
     * 手机/邮箱注册模式切换
     */
    private fun checkRegisterMode(isMail: Boolean) {
        //先判断当前有没有在请求验证码，有的话不允许切换
        if (!mPresenter.isCountDowning) {
            // Clearing the field fires textChanges, which disables Next until an account is typed
            // again.
            mBinding.mAccountInput.setText("")
            mBinding.ivPic.setImageResource(if (isMail) R.mipmap.ic_mail else R.mipmap.ic_register_phone)
            mTitlebar?.setTitle(getString(if (isMail) R.string.my_study_exam_center_register_title_mail else R.string.my_study_exam_center_register_title_phone))
            mBinding.mInputLabel.setText(if (isMail) R.string.my_study_exam_center_register_email else R.string.my_study_exam_center_register_phone)
            mBinding.mAccountInput.setHint(if (isMail) R.string.my_study_exam_center_login_account_tip_mail else R.string.my_study_exam_center_login_account_tip_phone)
            mBinding.mSendCode.setText(if (isMail) R.string.my_study_exam_center_register_send_email_code else R.string.my_study_exam_center_register_send_phone_code)
            mBinding.mCheckMode.setText(if (isMail) R.string.my_study_exam_center_register_title_phone else R.string.my_study_exam_center_register_title_mail)
            if (isMail) {
                mBinding.mAccountInput.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                mBinding.mAccountInput.inputType = InputType.TYPE_CLASS_PHONE
            }
            // The flag changes only after the UI is switched, so send-code validation always
            // matches the mode on screen.
            isRegisterMail = isMail
        } else {
            Toast.makeText(this, getString(R.string.my_study_exam_center_register_check_mode_tip), Toast.LENGTH_SHORT).show()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun <T> onEvent(e: Event<T>?) {
        super.onEvent(e)
        // Other event codes are ignored after the base class has handled them.
        when (e?.code) {
            Register_Submit_success -> finish()
            else -> Unit
        }
    }

    /**
     * 注册协议文本控制
     */
    private fun protocalTextBuilder(): SpannableStringBuilder {
        // The trailing space separates the agree text from the link. Its length is where the first
        // span starts.
        val textPre = "${getString(R.string.my_study_exam_center_register_agree)} "
        val start = textPre.length
        // The 《 》 brackets add two characters that belong inside the clickable range.
        val textAgreement = "《${getString(R.string.service_agreement)}》"
        // The text "与\n" follows the service link, so the privacy link is appended after it and
        // starts on the second line.
        val builder = SpannableStringBuilder("$textPre${textAgreement}与\n")

        val serviceAgreement = object : CustomClickableSpan() {
            override fun onClick(widget: View) {
                val context = widget.context
                context.router("CommonWebActivity", "title" to context.getString(R.string.service_agreement), "url" to "/app/html/agreement", "useUrlTitle" to "false")
            }
        }
        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))

        // For example, if textPre has 5 characters and the service name has 4, the link covers
        // indices 5 to 11.
        val end = start + textAgreement.length
        // Color and click share the same range. INCLUSIVE_INCLUSIVE would also extend both spans
        // over text inserted at either edge.
        builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(serviceAgreement, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // The offset is read before appending, so the privacy range covers exactly the appended
        // characters.
        val next = builder.length
        val textPrivacy = "《${getString(R.string.privacy_policy)}》"
        val lastend = next + textPrivacy.length
        builder.append(textPrivacy)
        val foregroundColorSpan1 = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))

        val privacyPolicySpan = object : CustomClickableSpan() {
            override fun onClick(widget: View) {
                val context = widget.context
                context.router("CommonWebActivity", "title" to context.getString(R.string.privacy_policy), "url" to "/app/html/privacy", "useUrlTitle" to "false")
            }
        }
        builder.setSpan(foregroundColorSpan1, next, lastend, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(privacyPolicySpan, next, lastend, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Both links route to CommonWebActivity with a fixed title, a path and useUrlTitle
        // "false", differing only in title and path.
        return builder
    }
}
