/*
 * Shows a guest home screen with login and join-meeting choices, sending taps to a stateful view
 * model as numeric action codes. View-model properties, bound by numeric ids, push button texts,
 * visibility, the protocol text and permission alerts back into the layout. WeChat, WeWork and
 * QR-code logins store their OAuth result in authInfo, which is sent as an auth-code login only
 * while the view is marked resumed. The hosting activity calls resumeLogin, which either finishes
 * for guest or WeWork types, forwards a pending auth, sends a stored code, or runs an SSO login
 * whose callback forwards pendingParams once. In report-enabled builds, onFinishInflate also
 * inflates debug and QR-code icons from layouts looked up by name.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.databinding.HomeGuideBinding
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.privacy.PrivacyAlertHandler
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.wmp.Constant

@WemeetModule(name = "app")
class GuideModelView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    MVVMView<StatefulViewModel> {
    /**
     * Assigned in onFinishInflate; every handler that touches views assumes inflation has already
     * finished.
     */
    internal lateinit var binding: HomeGuideBinding
    /**
     * SSO parameters kept by resumeLogin until handlePendingParams forwards and clears them.
     */
    private var pendingParams: Variant.Map? = null
    /**
     * Set on each resumeLogin and cleared by handlePendingParams.
     */
    private var isPendingAuth = false
    /**
     * Gates sendAuthCodeLogin: true after resumeLogin, false after onPause, so a result arriving
     * while paused waits in authInfo for a later resumeLogin with null params.
     */
    private var isResumed = false
    /**
     * Latest OAuth result; cleared on a login failure or once its code has been sent.
     */
    private var authInfo: OAuth2Param? = null
    /**
     * Stays empty until the view model sends a URL through handleGoogleLoginUrl.
     */
    private var googleLoginUrl = ""
    /**
     * Both icon views are inflated at most once, only in report-enabled builds, and stay null
     * otherwise.
     */
    private var debugStateView: View? = null
    private var scanQrcodeView: View? = null

    /**
     * Tells the MVVM framework which view model type to attach to this view.
     */
    override val viewModelType: Int get() {
        return 252
    }

    @SuppressLint("SetTextI18n")
    @VMProperty(name = 480302)
    fun handleBtnJoin(btnJoinText: String) {
        binding.loginGuideView.btnJoinMeeting.text = "$btnJoinText"
    }

    @VMProperty(name = 480305)
    fun handleBtnWechat(btnWechatText: String) {
        binding.loginGuideView.btnWeChatLogin.text = btnWechatText
    }

    @VMProperty(name = 480307)
    fun handleBtnGoogle(btnGoogleText: String) {
        binding.loginGuideView.tvGoogleLogin.text = btnGoogleText
    }

    @VMProperty(name = 480303)
    fun handleBtnJoinVisible(isBtnJoinClick: Boolean) {
        // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the other login
        // buttons.
        binding.loginGuideView.llJoinMeeting.visibility = if (isBtnJoinClick) View.VISIBLE else View.INVISIBLE
    }

    @VMProperty(name = 480320)
    fun handleGoogleButtonVisible(isShowGoogleLoginBtn: Boolean) {
        // Icon and label are toggled together so neither is left showing alone.
        binding.loginGuideView.btnGoogleLogin.visibility =
            if (isShowGoogleLoginBtn) View.VISIBLE else View.GONE
        binding.loginGuideView.tvGoogleLogin.visibility =
            if (isShowGoogleLoginBtn) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 480322)
    fun handleWeworkLoginVisible(isShowWeworkLoginBtn: Boolean) {
        binding.loginGuideView.btnWeWorkLogin.visibility =
            if (isShowWeworkLoginBtn) View.VISIBLE else View.GONE
        binding.loginGuideView.tvWeWorkLogin.visibility =
            if (isShowWeworkLoginBtn) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 480321)
    fun handleSSOVisible(isShowSsologinBtn: Boolean) {
        binding.loginGuideView.btnSSOLogin.visibility = if (isShowSsologinBtn) View.VISIBLE else View.GONE
        binding.loginGuideView.tvSSOLogin.visibility = if (isShowSsologinBtn) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 480326)
    fun handleLoginByWeChat() {
        // A failure drops any stored auth; a success goes through applyAuthInfo, which sends the
        // code at once only if the view is resumed.
        LoginUtils.createFromView(this)
            .onFail { authInfo = null }
            .weChatLogin
            .login { applyAuthInfo(it) }
    }

    @VMProperty(name = 480327)
    fun handleLoginByWework() {
        // Same flow as WeChat login, but through the WeWork login path.
        LoginUtils.createFromView(this)
            .onFail { authInfo = null }
            .weWorkLogin
            .login { applyAuthInfo(it) }
    }

    @VMProperty(name = 480338)
    fun handleJumpGoogleLoginUrl() {
        // Opens the URL last stored by handleGoogleLoginUrl in the in-app web view.
        GestureUIWebViewActivity.open(getActivity(), googleLoginUrl, false)
    }

    @VMProperty(name = 480319)
    fun handleGoogleLoginUrl(url: String) {
        // Requires the hosting activity to be a GuestGuideActivity; the cast fails otherwise.
        val activity = getActivity() as GuestGuideActivity
        googleLoginUrl = url
    }

    override fun onClick(v: View) {
        // Each tapped view maps to one view-model action code, while Google login opens the stored
        // URL locally; ids not listed are ignored.
        when (v.id) {
            R.id.llJoinMeeting -> getViewModel().handle(1200)
            R.id.llWeChatLogin -> getViewModel().handle(1212)
            R.id.btnWeWorkLogin -> getViewModel().handle(1213)
            R.id.btnSSOLogin -> getViewModel().handle(1210)
            R.id.btnRegisterOrLogin -> getViewModel().handle(1201)
            R.id.btnSetting -> getViewModel().handle(1215)
            R.id.btnGoogleLogin -> handleJumpGoogleLoginUrl()
            R.id.btnEmailLogin -> getViewModel().handle(1227)
            R.id.checkboxSoftwareProtocol -> getViewModel().handle(1224)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding is created here because the children exist only after inflation finishes.
        binding = HomeGuideBinding.bind(this)
        with(binding) {
            loginGuideView.llJoinMeeting.setOnClickListener(this@GuideModelView)
            loginGuideView.btnRegisterOrLogin.setOnClickListener(this@GuideModelView)
            loginGuideView.llWeChatLogin.setOnClickListener(this@GuideModelView)
            loginGuideView.btnWeWorkLogin.setOnClickListener(this@GuideModelView)
            loginGuideView.btnSSOLogin.setOnClickListener(this@GuideModelView)
            loginGuideView.btnGoogleLogin.setOnClickListener(this@GuideModelView)
            loginGuideView.btnEmailLogin.setOnClickListener(this@GuideModelView)
            softwareProtocolCheckBox.setOnClickListener(this@GuideModelView)
            settingButton.setOnClickListener(this@GuideModelView)
        }
        if (BuildVariant.isReportEnabled()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "show env state icon !!", null, "unknown_file", "unknown_method", 0)
            if (null == debugStateView) {
                // Looked up by name so the layout may be absent; getIdentifier then returns 0 and
                // nothing is inflated.
                val layoutId = resources.getIdentifier(
                    "home_menu_bar_debug_state_layout",
                    "layout",
                    context.packageName
                )
                if (layoutId != 0) {
                    binding.envStateStub.layoutResource = layoutId
                    debugStateView = binding.envStateStub.inflate()
                }
            }
            // Does nothing when the debug layout was not found.
            debugStateView?.setOnClickListener { navigateToDebugPage(it) }

            if (null == scanQrcodeView) {
                val layoutId = resources.getIdentifier(
                    "scan_qrcode_icon_layout",
                    "layout",
                    context.packageName
                )
                if (layoutId != 0) {
                    binding.qrcodeStub.layoutResource = layoutId
                    scanQrcodeView = binding.qrcodeStub.inflate()
                }
            }
        }
    }

    /**
     * Routes to the debug page through the app router with an empty bundle; the view argument is
     * not used.
     */
    private fun navigateToDebugPage(view: View) {
        val url = "wemeet://page/debug"
        LoggerHolder.log(6, LogTag.DEFAULT.name, url, null, "unknown_file", "unknown_method", 0)
        ModuleRuntime.app.getRouterService().navigate(
            Constant.RouterActionFlag.kRouterActionFlagDefault.flag,
            url,
            Bundle(),
            0
        )
    }

    fun onPause() {
        isResumed = false
    }

    /**
     * Checks run in order: a guest or WeWork lawful type finishes the activity; a pending auth
     * forwards params and finishes; null params try a stored auth code; anything else runs an SSO
     * login.
     */
    fun resumeLogin(params: Variant.Map?, isPendingAuth: Boolean, lawfulType: String) {
        isResumed = true
        val activity = getActivity() as GuestGuideActivity
        this.isPendingAuth = isPendingAuth
        if (isGuestOrWeworkLogin(lawfulType)) {
            getViewModel().handle(1218, Variant.ofMap("lawful_type" to lawfulType))
            activity.finish()
            return
        }
        if (this.isPendingAuth) {
            // When isPendingAuth is true, params must be non-null or the !! throws.
            getViewModel().handle(1211, params!!)
            activity.finish()
            return
        }
        pendingParams = params
        if (params == null) {
            // Covers a WeChat, WeWork or QR-code result that arrived while the view was paused.
            sendAuthCodeLogin()
            return
        }
        // pendingParams now equals params, so handlePendingParams reads the same map in the login
        // callback.
        LoginUtils.createFromView(this)
            .getSsoLogin(pendingParams)
            .login {
                handlePendingParams()
            }
    }

    // Forwards the parameters kept by resumeLogin to the view model once, then clears them.
    internal fun handlePendingParams() {
        // The early return turns any call after the first into a no-op.
        val params = pendingParams ?: return
        getViewModel().handle(1209, params)
        pendingParams = null
        isPendingAuth = false
    }

    private fun isGuestOrWeworkLogin(lawfulType: String): Boolean {
        // Exact, case-sensitive matches only.
        return lawfulType == "guest_join" || lawfulType == "wework_login"
    }

    private fun sendAuthCodeLogin() {
        // While paused, authInfo is kept so a later resumeLogin can send it.
        if (!isResumed) {
            return
        }
        val oAuth2Param = authInfo
        if (oAuth2Param != null) {
            // Cleared before dispatch so each code is sent at most once.
            authInfo = null
            val method = oAuth2Param.method
            // "WX" sends action 1202 with key "code" and "WW" sends 1204 with "auth_code"; any
            // other method is dropped silently.
            if ("WX" == method) {
                getViewModel().handle(
                    1202,
                    Variant.ofMap("code" to oAuth2Param.authCode)
                )
            } else if ("WW" == method) {
                getViewModel().handle(
                    1204,
                    Variant.ofMap("auth_code" to oAuth2Param.authCode)
                )
            }
        }
    }

    fun onQRCodeLoginSuccess(param: OAuth2Param?) {
        // A null result is ignored and leaves any stored auth in place.
        if (param != null) {
            applyAuthInfo(param)
        }
    }

    internal fun applyAuthInfo(param: OAuth2Param) {
        // Overwrites any earlier result that was never sent.
        authInfo = param
        sendAuthCodeLogin()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "param = $param", null, "unknown_file", "unknown_method", 0)
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        // Privacy alerts from the view model are shown through a handler built from this view's
        // context.
        vm.bindAlertUI(PrivacyAlertHandler(context))
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "removeAllCallBack", null, "unknown_file", "unknown_method", 0)
    }

    @VMProperty(name = 480330)
    fun handleAgreedProtocolState(agreedState: Boolean) {
        // Mirrors the view model's agreed state into the checkbox.
        binding.softwareProtocolCheckBox.isChecked = agreedState
    }

    @VMProperty(name = 480328)
    fun handleBtnTextVisible(btnTextVisible: Boolean) {
        // One flag toggles the labels under the Google, SSO and WeWork buttons together.
        binding.loginGuideView.tvGoogleLogin.setVisible(btnTextVisible)
        binding.loginGuideView.tvSSOLogin.setVisible(btnTextVisible)
        binding.loginGuideView.tvWeWorkLogin.setVisible(btnTextVisible)
    }

    @VMProperty(name = 480335)
    fun onBindEmailLoginName(btnWechatText: String) {
        binding.loginGuideView.tvEmailLogin.text = btnWechatText
    }

    @VMProperty(name = 480329)
    fun onBindPermissonProtocol(permissionProtocol: Variant.Map) {
        binding.softwareProtocolText.text = buildPermissionText(permissionProtocol, true)
        // LinkMovementMethod lets the clickable spans receive taps; the transparent highlight
        // hides the pressed-link background.
        binding.softwareProtocolText.movementMethod = LinkMovementMethod()
        binding.softwareProtocolText.highlightColor = Color.TRANSPARENT
    }

    /**
     * Expects "tints" to hold at least two maps, each with start, end, a color given as hex
     * without "#", and a url. The first becomes the title link and the second the user link, both
     * on the same text; for example, start 5, end 12 and color "0066FF" colour that range #0066FF
     * and open its url on tap.
     */
    private fun buildPermissionText(permissionProtocol: Variant.Map, isClickLink: Boolean): CharSequence {
        val activity = getActivity()
        val titleTint = permissionProtocol
            .get("tints").asList().get(0).asMap().copy()
        val builder = TextSpanUtil
            .createSpannable(
                activity,
                if (permissionProtocol.has("content")) {
                    // A missing "content" key yields empty text for the spans.
                    permissionProtocol.getString("content")
                } else {
                    ""
                },
                titleTint.getInt("start"),
                titleTint.getInt("end"),
                ("#" + titleTint.getString("color")).toColorOrDefault()
            ) {
                GestureUIWebViewActivity.open(getActivity(), titleTint.getString("url"), false)
            }

        val userTint = permissionProtocol.get("tints").asList().get(1).asMap().copy()
        val spannable = TextSpanUtil
            .createSpannable(
                activity,
                builder,
                userTint.getInt("start"),
                userTint.getInt("end"),
                ("#" + userTint.getString("color")).toColorOrDefault()
            ) {
                GestureUIWebViewActivity.open(getActivity(), userTint.getString("url"), false)
            }

        // With isClickLink and a title link not at position 0, the leading text becomes a span
        // that clicks the checkbox; for example, start 7 makes the first seven characters toggle
        // agreement. The alert passes false, so dialog text gets no such span.
        if (titleTint.getInt("start") > 0 && isClickLink) {
            return TextSpanUtil
                .createSpannable(
                    activity,
                    spannable,
                    0,
                    titleTint.getInt("start"),
                    ContextCompat.getColor(context, com.tencent.wemeet.sdk.util.R.color.wm_k9)
                ) {
                    binding.softwareProtocolCheckBox.performClick()
                }
        } else {
            return spannable
        }
    }

    @VMProperty(name = 480340)
    fun onShowPermissionAlert(value: Variant.Map) {
        // 弹出弹框
        LoggerHolder.log(6, LogTag.DEFAULT.name, "guest_guide_alert: $value", null, "unknown_file", "unknown_method", 0)
        // The confirm callback sends this copy instead of the incoming map.
        val varMap = value.copy()
        val alert = WmDialog(context)
        // title
        alert.title(varMap.getString("title"))
        // content
        val contentMap = varMap.getMap("custom_content")
        // The body is added only when "custom_content" is present.
        contentMap?.let {
            alert.content(
                buildPermissionText(it, false),
                method = LinkMovementMethod(),
                textColor = com.tencent.wemeet.module.base.R.color.wm_k9
            )
        }
        // confirm btn
        alert.positiveBtn(varMap.getString("confirm_btn")) { _, _ ->
            alert.dismiss()
            // Confirming sends the same action code as tapping the protocol checkbox, together
            // with the alert map.
            getViewModel().handle(1224, varMap)
        }

        // cancel btn
        alert.negativeBtn(value.getString("cancel_btn")) { _, _ ->
            alert.dismiss()
        }
        // The cancel button only dismisses and sends nothing to the view model.
        alert.show()
    }
}
