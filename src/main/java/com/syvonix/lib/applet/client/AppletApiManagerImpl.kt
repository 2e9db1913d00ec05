/*
 * Builds an intent for FinAppHomeActivity from the request's kind and reads running applets from
 * FinAppHomeActivity.runningApplets(). Starting and finishing are posted to the main looper's
 * handler, so the activity calls run on the main thread whichever thread asks.
 */
package com.syvonix.lib.applet.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.sdk.api.IAppletApiManager
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest

/** Starts each applet in its own applet activity and closes the running ones. */
internal class AppletApiManagerImpl : IAppletApiManager {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The last entry of runningApplets() counts as current; null when none runs.
     */
    override val currentAppletId: String?
        get() = FinAppHomeActivity.runningApplets().lastOrNull()?.finAppInfo?.appId

    override fun startApplet(context: Context, request: IFinAppletRequest) {
        val intent = Intent(context, FinAppHomeActivity::class.java)
        // Request kinds other than these two start the activity with no applet extras.
        when (request) {
            is RemoteFinAppletRequest -> {
                intent.putExtra(FinAppHomeActivity.EXTRA_APP_ID, request.appletId)
                // Copied into a HashMap, a Serializable type putExtra accepts.
                request.startParams?.let { intent.putExtra(FinAppHomeActivity.EXTRA_START_PARAMS, HashMap(it)) }
            }
            is QrCodeFinAppletRequest -> intent.putExtra(FinAppHomeActivity.EXTRA_QR_CODE, request.qrCode)
        }
        // Started from outside an activity (the app's repository), the applet needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mainHandler.post { context.startActivity(intent) }
    }

    override fun finishAllRunningApplets() {
        mainHandler.post { FinAppHomeActivity.runningApplets().forEach { it.finish() } }
    }

    /**
     * When several running applets share appId, the last one listed is returned.
     */
    override fun getAppletInfoFromRunning(appId: String): FinAppInfo? =
        FinAppHomeActivity.runningApplets().lastOrNull { it.finAppInfo?.appId == appId }?.finAppInfo
}
