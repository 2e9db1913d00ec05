/*
 * Handles the startRemoteDebugMiniProgram bridge call by opening the applet that a QR code string
 * describes, through a NavigateHandler. A call that arrives while the host lifecycle is below
 * RESUMED is not dropped. Its code is parked in pendingQrCode, and onResume takes it, clears it
 * and posts the navigation to the main thread after 500 ms. onDestroy discards a parked code, so a
 * host destroyed before resuming never navigates.
 */
package com.syvonix.lib.applet.api.debug

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.applet.NavigateHandler
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.Lifecycle
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject

class RemoteDebugApi(private val host: Host) :
    BaseApi(host.activity) {

    companion object {
        private const val API_START_REMOTE_DEBUG = "startRemoteDebugMiniProgram"
    }

    // QR code received while the host was not resumed; handled on the next resume
    private var pendingQrCode: String? = null

    /**
     * Built on the first navigation, so a host whose page never asks for remote debugging never
     * creates a NavigateHandler.
     */
    private val appletNavigateModuleHandler: NavigateHandler by lazy {
        NavigateHandler(host)
    }

    override fun apis(): Array<String> = arrayOf(API_START_REMOTE_DEBUG)

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_START_REMOTE_DEBUG -> {
                startRemoteDebug(event, param, callback)
            }
        }
    }

    private fun startRemoteDebug(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val qrCode = param.optString("qrCode")
        // optString yields an empty string for a missing key, so an absent qrCode also fails here.
        if (qrCode.isEmpty()) {
            callback.onFail(apiFail(event))
            return
        }

        if (!host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Only one code is kept, so a second call before the next resume overwrites the first.
            pendingQrCode = qrCode
            return
        }

        appletNavigateModuleHandler.navigateToAppletFromQrCode(qrCode, null)

    }

    override fun onDestroy() {
        pendingQrCode = null
    }

    override fun onResume() {
        pendingQrCode?.let {
            // Cleared before posting so that a later resume does not start the same navigation
            // again.
            pendingQrCode = null
            MainThreadHandler.getHandler().postDelayed(PendingQrCodeTask(it), 500)
        }
    }


    private inner class PendingQrCodeTask(private val qrCode: String) : Runnable {

        override fun run() {
            appletNavigateModuleHandler.navigateToAppletFromQrCode(qrCode, null)
        }
    }

}
