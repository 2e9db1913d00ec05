/*
 * Sends a start report carrying a token when invoked with an IpcService, making one
 * reportStartAppWithToken call. Identifying fields come from the constructor or from FinAppInfo
 * fallbacks, followed by token, startTime and the integer loadFinishTime.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class StartAppWithTokenCallback(
        private val appId: String,
        private val appInfo: FinAppInfo,
        private val appType: String,
        private val appVersion: String,
        private val sequence: Int,
        private val frameworkVersion: String,
        private val groupId: String,
        private val envVersion: String,
        private val token: String,
        private val startTime: Long,
        private val loadFinishTime: Int
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // A negative sequence such as -1 is replaced by appInfo.sequence. Null FinAppInfo
            // string fields become empty fallbacks.
            ipcService.reportStartAppWithToken(
                    appId,
                    StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                    if (sequence >= 0) sequence else appInfo.sequence,
                    appInfo.isGrayVersion,
                    StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                    StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                    StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                    token, startTime, loadFinishTime
            )
        } catch (ex: Exception) {
            // An Exception from the IPC call is printed and not rethrown, so invoke returns
            // normally.
            ex.printStackTrace()
        }
    }
}
