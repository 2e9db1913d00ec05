/*
 * Reports start timing without a start timestamp: invoking it with an IpcService makes one
 * reportStartAppWithTiming call. The call carries two string times, for the JS bridge init and the
 * first displayed render, plus their two Long delays. Identifying fields come from constructor
 * values with FinAppInfo as fallback, and extraInfo is sent last.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class StartAppWithTimingCallback(
    private val appId: String,
    private val appInfo: FinAppInfo,
    private val appType: String,
    private val appVersion: String,
    private val sequence: Int,
    private val frameworkVersion: String,
    private val groupId: String,
    private val envVersion: String,
    private val jsBridgeInitTime: String,
    private val displayedFirstRenderTime: String,
    private val jsBridgeInitDelay: Long,
    private val displayedFirstRenderDelay: Long,
    private val extraInfo: Int
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // The timing arguments keep constructor order: bridge time, render time, bridge delay,
            // render delay.
            ipcService.reportStartAppWithTiming(
                appId,
                StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                if (sequence >= 0) sequence else appInfo.sequence,
                appInfo.isGrayVersion,
                StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                jsBridgeInitTime, displayedFirstRenderTime, jsBridgeInitDelay, displayedFirstRenderDelay,
                extraInfo
            )
        } catch (ex: Exception) {
            // An Exception from the call is only printed, so a failed report does not reach the
            // caller of invoke.
            ex.printStackTrace()
        }
    }
}
