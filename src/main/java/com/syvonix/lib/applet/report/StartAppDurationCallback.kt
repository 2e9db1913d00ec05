/*
 * Reports start duration when invoked with an IpcService, making one reportStartAppDuration call.
 * Its identifying fields prefer the constructor values and fall back to FinAppInfo, and startTime
 * and the integer extraInfo follow them.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class StartAppDurationCallback(
    private val appId: String,
    private val appInfo: FinAppInfo,
    private val appType: String,
    private val appVersion: String,
    private val sequence: Int,
    private val frameworkVersion: String,
    private val groupId: String,
    private val envVersion: String,
    private val startTime: Long,
    private val extraInfo: Int
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // With a sequence of 5 the report carries 5; with any negative value it carries
            // appInfo.sequence instead.
            ipcService.reportStartAppDuration(
                appId,
                StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                if (sequence >= 0) sequence else appInfo.sequence,
                appInfo.isGrayVersion,
                StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                startTime, extraInfo
            )
        } catch (ex: Exception) {
            // An Exception from the IPC call is printed and not rethrown, so the caller of invoke
            // sees no exception.
            ex.printStackTrace()
        }
    }
}
