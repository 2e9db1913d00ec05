/*
 * Handles a failed applet launch by showing the error, either as a blocking dialog or inside the
 * loading page with a reload button, and then reporting the failure to the host event hook, the
 * main process and the event recorder. The UI work runs on the UI thread and is guarded against a
 * destroyed or finishing activity. The cached-applet update transition and the AppHost failure
 * hook run on the calling thread instead. The reload button clears the applet's files, image
 * caches and store record for qualifying error codes, then restarts the host. A lifecycle observer
 * ties the dialog to the host, so the dialog is dismissed when the host is destroyed.
 */
package com.syvonix.lib.applet.main.state2

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.framework.FrameworkHelper
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.onLoadFailed
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.ext.isNotEmptyString
import com.syvonix.lib.applet.modules.ext.nonNullString
import com.syvonix.lib.applet.modules.ext.safeString
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.FileUtils2

internal class FailureState
/**
 * The alert flag picks the UI in onCreate: true shows a dialog whose only button closes the
 * applet, and false reuses the loading page's failure layout.
 */
constructor(host: Host, private val error: Error, private val alert: Boolean) : AbsFinAppletState(host) {

    // Held so that a repeated showAlert call can reuse it and onDestroy can dismiss it; it stays
    // null while no dialog has been built.
    private var dialog: AlertDialog? = null

    // Title and message the current dialog was built with, compared in showAlert to decide whether
    // the dialog must be rebuilt.
    private var title: String? = null
    private var message: String? = null

    override fun onCreate() {
        super.onCreate()

        // Checked here and again inside the runnable, because runOnUiThread posts the work when
        // called off the UI thread, and the activity may start finishing before it runs.
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.runOnUiThread {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // Title order: a fixed title for codes 12023 and 12024 from getErrorTitle,
                    // else error.title, with ApiError.getTitleError's title or an empty string
                    // supplied through ifNullOrEmpty.
                    val title = getErrorTitle(error.errCode) ?: error.title.ifNullOrEmpty {
                        ApiError.getTitleError(error.errCode)?.title ?: ""
                    }.nonNullString()
                    val message = error.message.nonNullString()

                    if (alert) {
                        // The code is appended in parentheses, so message "Timeout" with code
                        // 12024 shows as "Timeout(12024)".
                        showAlert(title, "$message(${error.errCode})")
                    } else {
                        loadingPage?.apply {
                            loadingLayout.isVisible = false
                            capsuleView?.setButtonsVisible(false, true)
                            // When title and message are the same text, the title is passed empty
                            // so the text is not shown twice.
                            if (title == message) {
                                onLoadingFailure("", "$message(${error.errCode})")
                            } else {
                                onLoadingFailure(title, "$message(${error.errCode})")
                            }
                            failureLayout.isVisible = true
                            val failedNavigationBar = failedNavigationBar
                            val btnFailReload = failureLayout.findViewById<TextView>(R.id.btnFailReload)
                            failedNavigationBar.isVisible = true
                            failedNavigationBar.setTitle(finAppInfo.appTitle)
                            // Reload deletes cached files only when clearPartAppletCache's
                            // error-code check passes, then restarts the host with all three
                            // arguments null.
                            btnFailReload?.setOnClickListener {
                                clearPartAppletCache()
                                host.restart(null, null, null)
                            }
                        }
                    }
                    // Runs for both the dialog and the inline layout, after that UI has been set
                    // up.
                    reportFailure(error.errCode, message)
                }
            }

            // Runs on the calling thread, not in the runnable above, so it can happen before the
            // failure UI appears; clearing the sync flag keeps the transition from starting again
            // until the flag is set anew.
            val applet = hostComponents.appletStore.findCachedApplet(finAppInfo.appId, finAppInfo.appType)
            if (applet != null && hostComponents.isAppletSyncEnabled()) {
                loader.transitionToCheckUpdate(applet, hostComponents.loadConfig)
                hostComponents.setAppletSyncFlag(false)
            }
            (host as? AppHost)?.onLoadFailed()
        }
    }

    // Also reached through the lifecycle observer registered by showAlert, so the dialog goes away
    // together with the host.
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    // Deletes the applet directory without framework, its archive, its root path for the resolved
    // framework version, the icon and thumbnail caches in memory and on disk, and finally the
    // store record for the app id; it returns at once unless
    // Error.shouldClearDiskCacheWithErrorCode accepts the error.
    fun clearPartAppletCache() {
        if (!Error.shouldClearDiskCacheWithErrorCode(error)) {
            return
        }
        val context = this.host.activity.application

        val applet = finAppInfo.toFinApplet()
        val storeManager = StoreManager.getInstance(context, false)
        val appletStore = storeManager.appletStore
        val appId = applet.id

        val finStoreName: String = applet.finStoreName.safeString()
        // Needed only for appPath, whose location depends on the framework version.
        val resolveFrameworkVersion = FrameworkHelper.resolveFrameworkVersion(applet, context, finStoreName)
        // 不含framework的小程序目录
        val appletDirWithoutFramework = ActivityUtils.appletDirWithoutFramework(context, finStoreName, appId)
        FLog.d(TAG, "clearPartAppletCache appletDirWithoutFramework:${appletDirWithoutFramework.absolutePath}")
        FileUtils2.deleteFile(appletDirWithoutFramework.absolutePath)
        //appArchive
        val appArchive = ActivityUtils.appArchive(context, finStoreName, appId)
        FLog.d(TAG, "clearPartAppletCache appArchive:${appArchive.absolutePath}")
        FileUtils2.deleteFile(appArchive.absolutePath)
        // 根目录
        val appPath = ActivityUtils.appPath(context, finStoreName, resolveFrameworkVersion, appId)
        FLog.d(TAG, "clearPartAppletCache appPath:${appPath.absolutePath}")
        FileUtils2.deleteFile(appPath.absolutePath)
        // 图标和缩略图缓存
        val imageLoader = ImageLoader.get(context)
        // The icon and the thumbnail are each skipped when isNotEmptyString rejects them, so no
        // cache lookup is made for them.
        if (applet.icon.isNotEmptyString()) {
            val originalIconFile = imageLoader.getDiskCacheFile(applet.icon!!)
            imageLoader.removeMemoryCache(applet.icon!!)
            FileUtils2.deleteFile(originalIconFile.absolutePath)
        }
        if (applet.thumbnail.isNotEmptyString()) {
            val originalIconFile2 = imageLoader.getDiskCacheFile(applet.thumbnail!!)
            imageLoader.removeMemoryCache(applet.thumbnail!!)
            FileUtils2.deleteFile(originalIconFile2.absolutePath)
        }
        //小程序数据库缓存
        appletStore.remove(appId)
    }

    // Reports the failure three ways: a "failure" event that does not notify the host, an
    // onAppletLaunchResult call with success false in the main process, and the recorder's
    // start-fail event.
    fun reportFailure(errorCode: Int, errorMsg: String) {
        hostComponents.onFinAppletEvent("failure", notifyHost = false)
        host.callMainProcess("onAppFailure") { asInterface ->
            asInterface.onAppletLaunchResult(false, finAppInfo.appId, errorCode, errorMsg)
        }
        recordFailureEvent(errorMsg)
    }

    private fun recordFailureEvent(errorMessage: String) {
        // The timestamp is the time of this call; null info fields are passed as strings through
        // safeString or orEmpty.
        eventRecorder.recordAppletStartFailEvent(
                finAppInfo.appId.safeString(),
                finAppInfo.appVersion.safeString(),
                finAppInfo.sequence,
                finAppInfo.isGrayVersion,
                finAppInfo.frameworkVersion.safeString(),
                finAppInfo.groupId.safeString(),
                finAppInfo.finStoreConfig?.apiServer.orEmpty(),
                errorMessage,
                System.currentTimeMillis(),
                finAppInfo.from
        )
    }

    private fun showAlert(title: String?, message: String?) {
        // Registered before the dialog is shown, so destroying the host dismisses it through
        // onDestroy; the dialog's dismiss listener unregisters the observer.
        addLifecycleObserver()

        fun createDialog() {
            this.title = title
            this.message = message
            // The dialog is not cancelable, so back presses and outside taps leave it open; the
            // confirm button closes the applet.
            dialog = AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.fin_applet_confirm) { _, _ ->
                        host.closeApplet()
                    }
                    .setCancelable(false)
                    .setOnDismissListener {
                        removeLifecycleObserver()
                    }
                    .create()
        }

        // A call with the same title and message shows the existing dialog again, while different
        // text dismisses it and builds a new one.
        if (dialog == null) {
            createDialog()
        } else if (this.title != title || this.message != message) {
            dialog?.dismiss()
            createDialog()
        }
        dialog?.show()
    }

    private var lifecycleObserver: LifecycleObserver? = null

    private fun addLifecycleObserver() {
        // Removing first keeps at most one observer registered across repeated showAlert calls.
        removeLifecycleObserver()
        object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                this@FailureState.onDestroy()
            }
        }.let {
            lifecycleObserver = it
            host.lifecycleRegistry.addObserver(it)
        }
    }

    private fun removeLifecycleObserver() {
        lifecycleObserver?.let {
            host.lifecycleRegistry.removeObserver(it)
        }
        lifecycleObserver = null
    }

    // Returns null for all other codes, letting onCreate fall back to the error's own title.
    fun getErrorTitle(errorCode: Int): String? {
        // 下载框架或小程序文件失败时使用专门的标题
        return when (errorCode) {
            12023 ->
                activity.getString(R.string.fin_applet_error_code_download_framework_file_failed_title)
            12024 ->
                activity.getString(R.string.fin_applet_error_code_download_applet_file_failed_title)
            else ->
                null
        }
    }

    /** The capsule's close button on a failed launch: the failed applet closes for good, so no hot start meets it. */
    fun close() {
        host.closeApplet()
    }

    companion object {
        private const val TAG = "FailureState"
    }
}
