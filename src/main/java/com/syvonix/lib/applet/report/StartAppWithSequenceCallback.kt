/*
 * Sends a start report whose last field is an integer loadFinishTime, making one
 * reportStartAppWithSequence call when invoked with an IpcService. Identifying fields are resolved
 * from constructor values first and FinAppInfo second. An Exception from the call is printed
 * instead of reaching the caller.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class StartAppWithSequenceCallback(
        private val appId: String,
        private val appInfo: FinAppInfo,
        private val appType: String,
        private val appVersion: String,
        private val sequence: Int,
        private val frameworkVersion: String,
        private val groupId: String,
        private val envVersion: String,
        private val startTime: Long,
        private val loadFinishTime: Int
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // The environment falls back to appInfo.finStoreConfig?.apiServer, so a missing store
            // config leaves only an empty string as fallback.
            ipcService.reportStartAppWithSequence(
                    appId,
                    StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                    if (sequence >= 0) sequence else appInfo.sequence,
                    appInfo.isGrayVersion,
                    StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                    StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                    StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                    startTime, loadFinishTime
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
