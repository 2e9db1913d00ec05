/*
 * Sends a start report with extras when invoked with an IpcService, making one
 * reportStartAppWithExtras call. It resolves identifying fields from constructor values with
 * FinAppInfo fallbacks, then appends startTime, the string loadFinishTime and exitType. Any
 * Exception from the call is printed and swallowed.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class StartAppWithExtrasCallback(
    private val appId: String,
    private val appInfo: FinAppInfo,
    private val appType: String,
    private val appVersion: String,
    private val sequence: Int,
    private val frameworkVersion: String,
    private val groupId: String,
    private val envVersion: String,
    private val startTime: Long,
    private val loadFinishTime: String,
    private val exitType: Int
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // A sequence of 0 counts as given and is sent as is; only values below zero switch to
            // appInfo.sequence.
            ipcService.reportStartAppWithExtras(
                appId,
                StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                if (sequence >= 0) sequence else appInfo.sequence,
                appInfo.isGrayVersion,
                StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                startTime, loadFinishTime, exitType
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
