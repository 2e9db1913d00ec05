package com.tencent.wemeet.sdk

import android.app.Application
import android.provider.Settings
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

/**
 * 状态变更处理
 */
internal class StateChangedHandler(val receiver: AppInitializer) : (Variant.Map) -> Unit {
    /**
     * Forwards every state map straight to the receiver given at construction.
     */
    override fun invoke(p1: Variant.Map) {
        onStateChanged(p1)
    }

    fun onStateChanged(map: Variant.Map) {
        receiver.onStateChanged(map)
    }
}

/**
 * Holds the application view model: it is created once (init) with the app-level alert, toast
 * and state handlers, and the app's sign-in results and start-up flags are passed to it.
 */
object AppInitializer {
    private const val ACTION_AFTER_LOGIN_WECHAT = 30
    /** The error code of a sign-in the user cancelled. */
    private const val ERROR_USER_CANCEL = -2

    class InitParams(val deviceId: String, val extras: Map<String, Any>)

    @Volatile
    private var applicationVm: StatefulViewModel? = null
    private val extraParams = HashMap<String, Any>()
    private var lastState: Variant.Map? = null

    @Volatile
    private var resumed = false

    @Volatile
    private var rootCheckDone = false

    val appViewModel: StatefulViewModel
        get() = getApplicationVm()

    /** Creates the application view model once; later calls keep the first one. */
    @Synchronized
    fun init() {
        if (applicationVm != null) return
        applicationVm = StatefulViewModel.createApplicationViewModel(
            this,
            AlertDialogFactory.alertDialogInstance,
            ToastCreator.toastInstance,
            StateChangedHandler(this)
        )
    }

    fun isInitialized(): Boolean = applicationVm != null

    fun getApplicationVm(): StatefulViewModel =
        applicationVm ?: throw IllegalStateException("application view model is not created yet")

    fun setResumed(value: Boolean) {
        resumed = value
    }

    fun setRootCheckDone(value: Boolean) {
        rootCheckDone = value
    }

    internal fun onStateChanged(map: Variant.Map) {
        lastState = map.copy()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "application state changed", null, "unknown_file", "unknown_method", 0)
    }

    /** An app-level alert is shown on the activity in front; with none there is no alert. */
    fun buildAlertDialog(
        initializer: AppInitializer,
        listener: StatefulViewModel.UIActionListener,
        map: Variant.Map
    ): StatefulViewModel.IAlertDialog? {
        val activity = AppContextHolder.getTopActivity() as? BaseActivity ?: return null
        return activity.createAlertDialog(listener, map)
    }

    fun notifyAuthCode(authCode: String) {
        applicationVm?.handle(ACTION_AFTER_LOGIN_WECHAT, Variant.ofMap("auth_code" to authCode, "error_code" to 0))
    }

    fun notifyWechatLoginFailed(errorCode: Int) {
        applicationVm?.handle(ACTION_AFTER_LOGIN_WECHAT, Variant.ofMap("auth_code" to "", "error_code" to errorCode))
    }

    fun notifyAuthCancelled() {
        notifyWechatLoginFailed(ERROR_USER_CANCEL)
    }

    /** Start-up parameters gathered by the launch tasks (directories, language, server). */
    @Synchronized
    fun addExtraParams(params: Map<String, Any>) {
        extraParams.putAll(params)
    }

    @Synchronized
    fun getInitParams(): InitParams {
        val application = AppContextHolder.getApplication()
        val deviceId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return InitParams(deviceId, HashMap(extraParams))
    }

    /** Copies the packaged resource files (assets under "resource") into the directory given. */
    fun copyResources(application: Application, targetPath: String) {
        copyAssetDir(application, "resource", File(targetPath))
    }

    private fun copyAssetDir(application: Application, assetPath: String, target: File) {
        val children = application.assets.list(assetPath) ?: return
        if (children.isEmpty()) {
            target.parentFile?.mkdirs()
            application.assets.open(assetPath).use { input -> target.outputStream().use { input.copyTo(it) } }
            return
        }
        target.mkdirs()
        children.forEach { copyAssetDir(application, "$assetPath/$it", File(target, it)) }
    }
}
