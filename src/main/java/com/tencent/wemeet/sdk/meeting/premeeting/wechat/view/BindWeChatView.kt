/*
 * Runs a WeChat login from a view and reports whether binding worked. A caller registers a
 * listener with setOnBindWeChat, reveals the view with showBindTip, then calls bindWeChat. Cancel
 * or failure reports false. Success hands the auth code to the view model and reports true. The
 * listener is the only mutable state.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.wechat.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BindWeChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    override val viewModelType: Int get() = 164

    /**
     * Replaced by each setOnBindWeChat call; while null, every bind result is dropped by the ?.
     * calls.
     */
    private var listener: OnBindResultListener? = null

    @VMProperty(name = 310458)
    fun onUiDataUpdate(newState: Variant.Map) {
        // The incoming map is ignored, so updates under this property leave the view unchanged.
        LogTag.DEFAULT
    }

    fun setOnBindWeChat(listener: OnBindResultListener) {
        this.listener = listener
    }

    /**
     * Shows the bind prompt; it stays hidden until the meeting asks for a WeChat binding.
     */
    fun showBindTip() {
        visibility = VISIBLE
    }

    @SuppressLint("CheckResult")
    fun bindWeChat() {
        LoginUtils.createFromView(this)
                .onCancel {
                    // Cancel and failure both report false, so a listener cannot tell them apart.
                    listener?.onBindResult(false)
                }
                .onFail { _ ->
                    listener?.onBindResult(false)
                }
                .weChatLogin
                .login {
                    // The auth code is a credential and is kept out of the log
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "OAuth2Param：***", null, "unknown_file", "unknown_method", 0)
                    // The code reaches the view model before the listener hears true, whatever the
                    // view model does with it.
                    viewModel.handle(781114, Variant.ofMap("auth_code" to it.authCode))
                    listener?.onBindResult(true)
                }
    }

    /**
     * Being a fun interface, it accepts a lambda such as setOnBindWeChat { ok -> ... }.
     */
    fun interface OnBindResultListener {
        fun onBindResult(isSuccess: Boolean)
    }
}
