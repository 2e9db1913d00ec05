/*
 * Reports a start result when invoked with an IpcService, making one reportStartAppResult call.
 * Identifying fields come from the constructor or, failing that, from FinAppInfo, followed by
 * startTime and the integer extraInfo.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class StartAppResultCallback(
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
            // Gray-version state has no constructor parameter, so it comes only from
            // appInfo.isGrayVersion.
            ipcService.reportStartAppResult(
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
            // Only Exception subclasses are caught and printed; anything else thrown still
            // propagates out of invoke.
            ex.printStackTrace()
        }
    }
}
