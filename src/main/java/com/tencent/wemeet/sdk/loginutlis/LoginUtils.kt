/*
 * Drives one login attempt for a screen. A factory binds it to an activity, held weakly, and a
 * view model; a policy getter then picks and attaches a login flow, and the auth callbacks finish
 * the attempt. Each result callback first checks that the view model is still attached and the
 * activity still alive, then dismisses loading, calls the stored fail or cancel callback or the
 * flow's success handler, and disposes. Disposing unregisters from the view model, resets the flow
 * and drops the stored references and callbacks, so later callbacks have nothing to act on.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.auth.oauth.SsoAuthParam
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference

/**
 * When the factory refuses, it is built with a null activity and view model, and then every result
 * callback and runOnActivity just disposes.
 */
internal class LoginUtils private constructor(
    activity: BaseActivity?,
    vm: StatefulViewModel?,
): StatefulViewModel.LifecycleCallback, LoginFeedback, LoginBuilder, ActivityRunner {

    /**
     * A weak reference does not keep the activity reachable; once it is cleared, the result
     * callbacks skip their work.
     */
    private var activityRef: WeakReference<BaseActivity>? = null
    private var viewModel: StatefulViewModel? = null
    /**
     * Set by the latest weChatLogin, weWorkLogin or getSsoLogin read; runOnActivity needs it, and
     * dispose resets it.
     */
    private var policy: LoginFlow? = null
    private var errorCallback: ((Int) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    /**
     * Read only by shouldShowError; it is true from construction until resetState.
     */
    private var active = false

    /**
     * Registers as a lifecycle listener only when a view model is given, so onDetached can
     * dispose.
     */
    init {
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
        if (vm != null) {
            viewModel = vm
            vm.addLifecycleListener(this)
        }
        active = true
    }

    /**
     * The listener is removed before viewModel is nulled, so removal reaches the model that was
     * registered; a second call finds everything null and does nothing.
     */
    private fun dispose() {
        viewModel?.removeLifecycleListener(this)
        policy?.reset()

        viewModel = null
        policy = null
        activityRef = null
        cancelCallback = null
        errorCallback = null
    }

    /**
     * Only clears the active flag, so shouldShowError returns false; the callbacks and flow stay
     * in place.
     */
    override fun resetState(): LoginBuilder {
        active = false
        return this
    }

    /**
     * Each read builds a new flow, attaches this object as its feedback and makes it the current
     * policy.
     */
    override val weChatLogin: LoginResultSource<OAuth2Param> get() =
        WeChatPolicy().also { it.attach(this); policy = it }

    /**
     * Same pattern as weChatLogin, with a WeWork flow.
     */
    override val weWorkLogin: ContactPicker get() =
        AuthPolicyWeWork().also { it.attach(this); policy = it }

    override fun shouldShowError(): Boolean = active

    /**
     * Stores the error callback. onCancel stores the cancel callback. A later call replaces the
     * earlier one.
     */
    override fun onFail(callback: (Int) -> Unit): LoginBuilder = apply { errorCallback = callback }

    override fun onCancel(callback: () -> Unit): LoginBuilder = apply { cancelCallback = callback }

    /**
     * Progress equal to authVersion or appId is one case: loading is dismissed and the fail
     * callback gets appId, with no toast. Any other value is formatted into the message resource,
     * shown as a toast, and passed unchanged to the fail callback.
     */
    override fun onProgress(progress: Int, message: Int) {
        if (viewModel?.attached != true) {
            dispose()
            return
        }
        activityRef?.get()?.let { activity ->
            if (progress == AuthConstants.authVersion || progress == AuthConstants.appId) {
                activity.dismissLoading()
                errorCallback?.invoke(AuthConstants.appId)
            } else {
                activity.showToast(activity.getString(message, progress))
                activity.dismissLoading()
                errorCallback?.invoke(progress)
            }
            dispose()
        }
    }

    /**
     * Logs at level 3 and shows the denied-by-user toast unless the code is failCode, timeoutCode
     * or authVersion; the raw code then goes to the fail callback.
     */
    override fun onError(code: Int, detail: String) {
        if (viewModel?.attached != true) {
            dispose()
            return
        }
        activityRef?.get()?.let { activity ->
            LoggerHolder.log(3, LogTag.DEFAULT.name, "onAuthError , code $code , detail $detail", null, "unknown_file", "unknown_method", 0)
            if (code != AuthConstants.failCode && code != AuthConstants.timeoutCode && code != AuthConstants.authVersion) {
                activity.showToastRes(R.string.wm_auth_denied_by_user)
            }
            activity.dismissLoading()
            errorCallback?.invoke(code)
            dispose()
        }
    }

    /**
     * Cancel path: it calls the cancel callback, not the fail callback.
     */
    override fun onFinish() {
        if (viewModel?.attached != true) {
            dispose()
            return
        }
        activityRef?.get()?.let { activity ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onAuthCancel", null, "unknown_file", "unknown_method", 0)
            activity.dismissLoading()
            // A cancelMessage of 0 means no toast.
            policy?.cancelMessage?.takeIf { it != 0 }?.let { activity.showToastRes(it) }
            cancelCallback?.invoke()
            dispose()
        }
    }

    override fun onStart() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onAuth", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * The result goes to the current flow rather than to a stored callback. The flow is called
     * before dispose, which would null it.
     */
    override fun onSuccess(param: AuthParam?) {
        if (viewModel?.attached != true) {
            dispose()
            return
        }
        activityRef?.get()?.let { activity ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onAuthSuccess", null, "unknown_file", "unknown_method", 0)
            // The listener's default handling runs before loading is dismissed and the policy
            // gets the result.
            super<ActivityRunner>.onSuccess(param)
            activity.dismissLoading()
            policy?.onSuccess(param)
            dispose()
        }
    }

    override fun onAttached(vm: StatefulViewModel) {
    }

    /**
     * After this, later auth callbacks find viewModel null and only dispose again.
     */
    override fun onDetached(vm: StatefulViewModel) {
        dispose()
    }

    /**
     * Same pattern as weChatLogin; the map, possibly null, is handed to SsoPolicy as is.
     */
    override fun getSsoLogin(map: Variant.Map?): LoginResultSource<SsoAuthParam> =
        SsoPolicy(map).also { it.attach(this); policy = it }

    /**
     * Passes the code straight to the fail callback, with no toast, no loading change and no
     * dispose.
     */
    override fun showMessage(code: Int) {
        errorCallback?.invoke(code)
    }

    /**
     * The block runs only if the activity is still alive, a flow has been chosen, and that flow's
     * canLogin accepts this activity; failing any check disposes and skips the block.
     */
    override fun runOnActivity(function: BaseActivity.() -> Unit) {
        val activity = activityRef?.get()
        if (activity == null) {
            dispose()
            return
        }
        val policy = this@LoginUtils.policy
        if (policy == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "policy should be initialized", null, "unknown_file", "unknown_method", 0)
            dispose()
            return
        }
        if (!policy.canLogin(activity, this)) {
            dispose()
            return
        }
        function(activity)
    }

    companion object Factory {
        /**
         * Returns an unbound instance when the view's model is not attached or its activity is not
         * a BaseActivity.
         */
        fun createFromView(view: MVVMView<*>): LoginBuilder {
            if (!view.isViewModelAttached()) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "try to auth when vm is detached", null, "unknown_file", "unknown_method", 0)
                return LoginUtils(null, null)
            }
            val activity = view.activity as? BaseActivity
            if (activity == null) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "try to auth when activity type is invalid", null, "unknown_file", "unknown_method", 0)
                return LoginUtils(null, null)
            }
            return LoginUtils(activity, view.viewModel)
        }

        /**
         * Same guard as createFromView; the activity is already a BaseActivity, so only attachment
         * is checked.
         */
        fun create(activity: BaseActivity, model: StatefulViewModel): LoginBuilder {
            if (!model.attached) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "try to auth when vm is not attached", null, "unknown_file", "unknown_method", 0)
                return LoginUtils(null, null)
            }
            return LoginUtils(activity, model)
        }
    }
}
