/*
 * Runs the login screen: account and password or SMS-code sign-in, QQ and WeChat sign-in, and the
 * agreement checkbox, with a developer-only panel for switching the API environment. onCreate
 * wires every input and button, and network work goes to LoginPresenter. The afs_* fields carry
 * values from the send-code callback into requestLogin. Each sign-in path first requires the
 * agreement checkbox, whose state is saved in a Pref. The screen closes through finish() on
 * loginSuccess or on a matching event-bus event, and each close sets RESULT_OK.
 */
package oblavio.com.education.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.RegexUtils
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.hideKeyboard
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setOnClickLimitListener
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.TipDialogForLoading
import com.jakewharton.rxbinding2.widget.RxTextView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import io.reactivex.rxkotlin.Observables

import oblavio.com.education.App
import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.databinding.ActivityLoginBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.ui.widget.CustomClickableSpan
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.AdManager
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ThirdLoginUtil
import oblavio.com.education.utils.Refresh_UserInfo_Success
import oblavio.com.education.utils.Register_Submit_success

class LoginActivity : BaseActivity<LoginPresenter, ActivityLoginBinding>(), ILoginActivity {

    /**
     * Filled by the sendValidCode callback and passed unchanged to requestLogin. In dev builds the
     * session id can also be typed in through sheet item 4, and outside dev builds onCreate resets
     * it to empty at its end.
     */
    var afs_sessionId = ""
    var afs_token = ""
    var afs_sig = ""

    /**
     * Persisted flag shown and toggled by sheet item 5; turning it off also calls
     * AdManager.clearItem().
     */
    var useAppAdItem by Pref("useAppAdItem", true)

    /**
     * Persisted flag flipped by sheet item 6, with a toast reporting the new state.
     */
    var oneKeyToMainActivity by Pref("oneKeyToMainActivity", false)

    /**
     * Holds the account last submitted through mStart; onCreate puts it back into the account
     * field with the cursor at its end.
     */
    var currentInputAccount by Pref(null, "")

    /**
     * Saved agreement state: set true when a sign-in is tried with the box ticked, set false by
     * the checkbox listener whenever the box is unticked, and used as the box's initial state.
     */
    private var firstCheckedByLogin by Pref("firstCheckedByLogin", false)

    /**
     * Built as a field initializer, so the launcher exists before onCreate runs; launcher()
     * returns this same instance.
     */
    private val startActivityLauncher =  StartActivityLauncher(this)

    override fun launcher(): StartActivityLauncher {
        return startActivityLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContainContainer)
        // If the title bar is null, the return skips all of the setup below, including the click
        // listeners.
        mTitlebar ?: return
        mTitlebar!!.setTitle(R.string.my_study_exam_center_login_login)
        mTitlebar!!.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }

        if (App.isDevEnvironment()){
            mTitlebar!!.addRightTextButton(getString(R.string.api_path_switch_envir), -1).apply {
                setTextColor(mTitlebar!!.resources.getColor(R.color.colorPrimary))
                setOnClickListener {
                    showBottomSheetList()
                }
            }
            // The subtitle names the active environment by looking ApiPath.currentEnvir up in
            // desMap.
            mTitlebar!!.setSubTitle(getString(R.string.api_path_switch_envir_current)+ ApiPath.desMap[ApiPath.currentEnvir])

        }

        // Password mode is the default; mTelType and mVerType switch this binding flag, and
        // requestLogin receives it.
        mBinding.usePassword = true

        switchDelICon(mBinding.mAccountInput, mBinding.mAccountClear)

        switchDelICon(mBinding.mPswInput, mBinding.mPswClear)

        // When the keyboard action fires on the last field, login runs only if mStart is enabled,
        // that is, when both fields are non-blank.
        addSoftkeyboardNext(this, arrayListOf(mBinding.mAccountInput, mBinding.mPswInput)) {
            if (mBinding.mStart.isEnabled)
                mBinding.mStart.performClick()
        }
        // Masks the field because the screen opens in password mode.
        mBinding.mPswInput.transformationMethod = PasswordTransformationMethod.getInstance()

        mBinding.mRegister.setOnClickListener {
            MobEvent(this, "signin_register")
            router(this@LoginActivity, "RegisterActivity")
        }
        mBinding.mForget.setOnClickListener {
            MobEvent(this, "signin_reset_pwd")
            router(this@LoginActivity, "RegisterForgetActivity")
        }

        mBinding.mTelType.setOnClickListener {
            // Acts only when leaving code mode. An account that passes isMobileSimple is kept and
            // anything else is cleared, while the password field is always emptied so a code is
            // never sent as a password.
            if (!mBinding.usePassword!!) {
                mBinding.usePassword = true
                if (!RegexUtils.isMobileSimple(mBinding.mAccountInput.text)) {
                    mBinding.mAccountInput.setText("")
                }
                mBinding.mPswInput.setText("")
                mBinding.mPswInput.inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                mBinding.mPswInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        mBinding.mVerType.setOnClickListener {
            // Mirror of the branch above: numeric input and visible digits suit a typed
            // verification code.
            if (mBinding.usePassword!!) {
                mBinding.usePassword = false
                if (!RegexUtils.isMobileSimple(mBinding.mAccountInput.text)) {
                    mBinding.mAccountInput.setText("")
                }
                mBinding.mPswInput.setText("")
                mBinding.mPswInput.inputType = InputType.TYPE_CLASS_NUMBER
                mBinding.mPswInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

        mBinding.mSendCode.setOnClickListener {
            // Rejects an account that fails isMobileSimple, so no code request goes out for a
            // non-phone entry.
            if (!RegexUtils.isMobileSimple(mBinding.mAccountInput.text.toString()) || mBinding.mAccountInput.text.toString().isBlank()) {
                Toast.makeText(
                    this@LoginActivity,
                    getString(R.string.register_phone_tip),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            MobEvent(this, "register_send_code",Pair("type","cell"))

            // The callback keeps the three returned values for the later requestLogin call, starts
            // the countdown on the send button and moves focus to the code field.
            mPresenter.sendValidCode(mBinding.mAccountInput.text.toString(), 11) { sessionId, token, sig ->
                afs_sessionId = sessionId
                afs_token = token
                afs_sig = sig
                mPresenter.countDownTime(mBinding.mSendCode)
                mBinding.mPswInput.requestFocus()
            }

        }

        // Emits a new value whenever either field changes. For example, account "13800000000" with
        // an empty second field gives false, so mStart is disabled and its shader is off.
        Observables.combineLatest(RxTextView.textChanges(mBinding.mAccountInput), RxTextView.textChanges(mBinding.mPswInput)) { t1: CharSequence, t2: CharSequence ->
            t1.isNotBlank() && t2.isNotBlank()
        }
            .subscribe {
                mBinding.mStart.isEnabled = it
                mBinding.mStart.setShaderEnable(it)
            }
        if (App.isDevEnvironment()){
            // Dev-only long press that fills both fields with fixed values and runs the normal
            // click path, including the agreement check.
            mBinding.mStart.setOnLongClickListener {
                mBinding.mAccountInput.setText("13000000000")
                mBinding.mPswInput.setText("PASSWORD_PLACEHOLDER")
                mBinding.mStart.performClick()
                return@setOnLongClickListener true
            }
        }
        mBinding.mStart.setOnClickListener {

            // Same agreement check as the QQ and WeChat handlers: with the box unticked, the
            // keyboard is hidden, a toast is shown and nothing is sent.
            if (!mBinding.isAgree.isChecked) {

                hideKeyboard(this@LoginActivity)

                Toast.makeText(
                    this@LoginActivity,
                    getString(R.string.privacy_agreement_check),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            firstCheckedByLogin = true


            // Saved before the request is sent, so the account is kept whether or not login
            // succeeds.
            currentInputAccount = mBinding.mAccountInput.text.toString()

            mPresenter.requestLogin(
                mBinding.usePassword!!,
                mBinding.mAccountInput.text.toString(),
                mBinding.mPswInput.text.toString(),
                afs_sessionId,
                afs_token,
                afs_sig,
                TipDialogForLoading(this@LoginActivity, getString(R.string.login_starting))
            )
            MobEvent(this@LoginActivity, "signin_signin", Pair("type","account"))
        }

        // Clicks go through setOnClickLimitListener with a 2000 ms limit, the same setting as the
        // WeChat button.
        mBinding.mQQLogin.setOnClickLimitListener(2000L) {

            if (!mBinding.isAgree.isChecked) {

                hideKeyboard(this@LoginActivity)

                Toast.makeText(
                    this@LoginActivity,
                    getString(R.string.privacy_agreement_check),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickLimitListener
            }

            firstCheckedByLogin = true

            // The lambda passed to checkBind opens AssociatedActivity with the QQ unionid and type
            // "qq".
            ThirdLoginUtil.loginQQ(this@LoginActivity) {
                MobEvent(this, "signin_signin", Pair("type","qq"))
                mPresenter.checkBind(it.token.unionid, "qq") {
                    router(this, "AssociatedActivity", "open_id" to it.token.unionid, "type" to "qq")
                }
            }
        }

        mBinding.mWeChatLogin.setOnClickLimitListener(2000L) {
            if (!mBinding.isAgree.isChecked) {

                hideKeyboard(this@LoginActivity)

                Toast.makeText(
                    this@LoginActivity,
                    getString(R.string.privacy_agreement_check),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickLimitListener
            }

            firstCheckedByLogin = true

            // Same flow as QQ, with type "weixin" passed both to checkBind and to
            // AssociatedActivity.
            ThirdLoginUtil.loginWechat(this@LoginActivity) {
                MobEvent(this, "signin_signin", Pair("type","weixin"))
                mPresenter.checkBind(it.token.unionid, "weixin") {
                    router(this, "AssociatedActivity", "open_id" to it.token.unionid, "type" to "weixin")
                }
            }
        }

        mBinding.mAccountInput.setText(currentInputAccount)
        mBinding.mAccountInput.setSelection(currentInputAccount.length)

        // Only unchecking writes the Pref; ticking is saved only when a sign-in is tried.
        mBinding.isAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) firstCheckedByLogin = isChecked
        }
        // The listener is set first, so restoring an unticked state also runs it and writes false
        // again.
        mBinding.isAgree.isChecked = firstCheckedByLogin

        mBinding.mProtocol.isClickable = true
        // LinkMovementMethod is what lets the clickable spans from protocalTextBuilder receive
        // taps.
        mBinding.mProtocol.movementMethod = LinkMovementMethod.getInstance()
        mBinding.mProtocol.text = protocalTextBuilder()
        // A tap on the protocol text flips the agreement checkbox.
        mBinding.mProtocol.setOnClickListener {
            mBinding.isAgree.isChecked = !mBinding.isAgree.isChecked
        }

        if (!App.isDevEnvironment()) afs_sessionId = ""
    }

    /**
     * Dev-only sheet: the item positions 0 to 6 below depend on the order of these addItem calls.
     */
    private fun showBottomSheetList(){
        QMUIBottomSheet.BottomListSheetBuilder(this)
            .addItem("${ApiPath.desMap["Internal"]}："+ApiPath.getApiPath("Internal"))
            .addItem("${ApiPath.desMap["Test"]}："+ApiPath.getApiPath("Test"))
            .addItem("${ApiPath.desMap["Beta"]}："+ApiPath.getApiPath("Beta"))
            .addItem("${ApiPath.desMap["Formal"]}："+ApiPath.getApiPath("Formal"))
            .addItem("当前afs_sessionId："+afs_sessionId)
            .addItem("当前允许广告获取："+useAppAdItem)
            .addItem("启动直达主页："+oneKeyToMainActivity)
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                when(position){
                    0 ->
                        ApiPath.setEnvironment("Internal")
                    1 ->
                        ApiPath.setEnvironment("Test")
                    2 ->
                        ApiPath.setEnvironment("Beta")
                    3 ->
                        ApiPath.setEnvironment("Formal")
                    // Opens a text dialog whose confirm action stores the typed text in
                    // afs_sessionId, then returns without reaching the environment-switch exit
                    // below.
                    4 ->{
                        QMUIDialog.EditTextDialogBuilder(this).apply {
                            setTitle("设置afs_sessionId")
                                .setPlaceholder("仅在beta，test生效")
                                .setInputType(InputType.TYPE_CLASS_TEXT)
                                .addAction(R.string.my_basic_nick_dialog_cancel) { dialog, index -> dialog.dismiss() }
                                .addAction(R.string.my_basic_nick_dialog_positive) { dialog, index ->
                                    afs_sessionId = editText.text.toString()
                                    dialog.dismiss()
                                }.show()
                            dialog.dismiss()
                        }
                        return@setOnSheetItemClickListener
                    }
                    // Offers to turn ads off (useAppAdItem false plus AdManager.clearItem) or back
                    // on, then returns early.
                    5 -> {
                        showTipDialog(context = this@LoginActivity, title = "设置广告获取", tip = "在开发模式下就不用看讨厌的广告啦",
                            DialogBtnItem("干掉！", {
                                useAppAdItem = false
                                AdManager.clearItem()
                            }),
                            DialogBtnItem("还原", {
                                useAppAdItem = true
                            })
                        )
                        dialog.dismiss()
                        return@setOnSheetItemClickListener
                    }
                    6 -> {
                        oneKeyToMainActivity = !oneKeyToMainActivity
                        Toast.makeText(this@LoginActivity,if (oneKeyToMainActivity) "已干掉启动闪屏页" else "已恢复启动闪屏页", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        return@setOnSheetItemClickListener
                    }

                }
                // Reached only by positions 0 to 3, and by any position the when does not list.
                // After a new environment is set, the account is cleared and the process exits, so
                // the next launch starts with the new environment.
                dialog.dismiss()
                AccountUtil.clearAccount()
                System.exit(0)
            }
            .build().show()

    }

    /**
     * ILoginActivity callback; login success simply closes the screen.
     */
    override fun loginSuccess() {
        finish()
    }

    /**
     * Every close path comes through here, including back, login success and events, so each one
     * logs "signin_cancel" and returns RESULT_OK.
     */
    override fun finish() {
        MobEvent(this,"signin_cancel")

        setResult(Activity.RESULT_OK)

        super.finish()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // A null event matches neither code, so it leaves the screen open.
        if (event?.code == Register_Submit_success || event?.code == Refresh_UserInfo_Success)
            finish()
    }

    /**
     * Builds the agreement text with two tappable, colored links. For example, an 8-char prefix, a
     * 7-char service title and a 9-char privacy title give start 8, end_service 15, end_between 17
     * and end_privacy 26. The spans then cover [8,15) and [17,26).
     */
    private fun protocalTextBuilder(): SpannableStringBuilder {

        val protocolPrefix = "${getString(R.string.my_study_exam_center_register_agree)} "
        val start = protocolPrefix.length
        val protocolService = "《${getString(R.string.service_agreement)}》"
        val end_service = start + protocolService.length
        val protocolBetween = "与\n"
        val end_between = end_service + protocolBetween.length
        val protocolPrivacy = "《${getString(R.string.privacy_policy)}》"
        val end_privacy = end_between + protocolPrivacy.length
        // Starts without the privacy title. That title is appended before its spans are set, so
        // end_privacy equals the final length.
        val spannableStringBuilder = SpannableStringBuilder(
            protocolPrefix + protocolService + protocolBetween
        )
        //注册服务协议点击服务条款
        val colorSpanService = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
        // INCLUSIVE_EXCLUSIVE: text inserted at the span's start joins it, and text at its end
        // does not.
        spannableStringBuilder.setSpan(colorSpanService, start, end_service, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val clickSpanService = object : CustomClickableSpan() {
            override fun onClick(widget: View) {
                Log.e("CustomClickableSpan", "clickableSpanService")
                // Opens the web page by relative URL with a fixed title, because useUrlTitle is
                // "false".
                router(this@LoginActivity, "CommonWebActivity",
                    "title" to getString(R.string.service_agreement),
                    "url" to "/app/html/disclaimer",
                    "useUrlTitle" to "false")
            }
        }
        spannableStringBuilder.setSpan(clickSpanService, start, end_service, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //注册服务协议点击隐私政策
        spannableStringBuilder.append(protocolPrivacy)
        val colorSpanPrivacy = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
        spannableStringBuilder.setSpan(colorSpanPrivacy, end_between, end_privacy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val clickSpanPrivacy = object : CustomClickableSpan() {
            override fun onClick(widget: View) {
                Log.e("CustomClickableSpan", "clickableSpanPrivacy")
                router(this@LoginActivity, "CommonWebActivity",
                    "title" to getString(R.string.privacy_policy),
                    "url" to "/app/html/privacy",
                    "useUrlTitle" to "false")
            }
        }
        spannableStringBuilder.setSpan(clickSpanPrivacy, end_between, end_privacy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    /**
     * Tells BaseActivity to register for the event bus, paired with the onEvent override above.
     */
    override fun isRegisterEventBus(): Boolean = true
}
