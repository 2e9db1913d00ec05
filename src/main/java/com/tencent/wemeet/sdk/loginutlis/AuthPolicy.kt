/*
 * Wraps one login processor, looked up by method key, as a login step. attach makes the runner the
 * processor's only listener. login then runs on the runner's activity, stores the result callback
 * and starts the processor with arguments from buildArguments. onSuccess converts the returned
 * AuthParam through parseResult before passing it to that callback. attach must come first,
 * because without a runner the login block is dropped and nothing starts. reset clears the
 * listeners, the runner and the callback.
 */
package com.tencent.wemeet.sdk.loginutlis

import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.LoginMethods
import com.tencent.wemeet.sdk.auth.LoginProcessor
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal abstract class AuthPolicy<T>(method: String) : LoginResultSource<T>, LoginFlow {
    /**
     * Resolved once at construction; subclasses may cast it to a more specific processor type.
     */
    val authProcessor: LoginProcessor<AuthParam> = LoginMethods.getProcessor(method)

    private var resultCallback: ((T) -> Unit)? = null
    private var activityRunner: ActivityRunner? = null

    override val cancelMessage: Int get() = R.string.wm_login_cancel

    /**
     * Both are 0 by default; subclasses override them with string resources that are shown as
     * toasts.
     */
    open val failureMessage: Int get() = 0
    open val versionErrorMessage: Int get() = 0

    override fun attach(runner: ActivityRunner) {
        activityRunner = runner
        // Cleared first so that a repeated attach leaves only the newest runner listening.
        authProcessor.clearListeners()
        authProcessor.addListener(runner)
    }

    override fun reset() {
        authProcessor.clearListeners()
        activityRunner = null
        resultCallback = null
    }

    open fun buildArguments(context: Context): Bundle {
        val base = Bundle().apply {
            putInt("LOGIN_ARGUMENT_LOGO", BaseModuleConfig.appLogoRes)
            putString("LOGIN_ARGUMENT_TITLE", context.getString(BaseModuleConfig.appNameRes))
        }
        return base
    }

    open fun checkPrepared(activity: BaseActivity, feedback: LoginFeedback): Boolean {
        // This toast goes through runOnUiThread, unlike checkAvailable, which shows its toast on
        // the calling thread.
        return if (!authProcessor.isAvailable()) {
            activity.runOnUiThread {
                if (feedback.shouldShowError()) {
                    activity.showToastRes(failureMessage)
                }
            }
            feedback.showMessage(AuthConstants.networkErrorCode)
            false
        } else {
            true
        }
    }

    open fun checkAvailable(activity: BaseActivity, feedback: LoginFeedback): Boolean {
        if (!authProcessor.isInstalled(activity.applicationContext)) {
            if (feedback.shouldShowError()) {
                activity.showToastRes(versionErrorMessage)
            }
            feedback.showMessage(AuthConstants.cancelCode)
            return false
        }
        return true
    }

    override fun canLogin(activity: BaseActivity, feedback: LoginFeedback): Boolean {
        // Short-circuits: checkAvailable runs only when checkPrepared passes, so at most one
        // failure is reported.
        return checkPrepared(activity, feedback) && checkAvailable(activity, feedback)
    }

    abstract fun parseResult(authParam: AuthParam): T?

    override fun onSuccess(authParam: AuthParam?) {
        // A null or unparsable result is logged and dropped, and the callback is not called.
        val param = authParam ?: run {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "success param is null", null, "unknown_file", "unknown_method", 0)
            return
        }
        val result = parseResult(param) ?: run {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "success param type is invalid", null, "unknown_file", "unknown_method", 0)
            return
        }
        resultCallback?.invoke(result)
    }

    override fun login(function: (T) -> Unit) {
        runOnActivity {
            setResultCallback(function)
            authProcessor.login(this, buildArguments(this))
        }
    }

    fun runOnActivity(function: BaseActivity.() -> Unit) {
        activityRunner?.runOnActivity(function)
    }

    fun setResultCallback(function: (T) -> Unit) {
        resultCallback = function
    }
}
