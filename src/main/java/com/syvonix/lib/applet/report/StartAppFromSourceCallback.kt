/*
 * Reports where an app start came from: invoking it with an IpcService makes one
 * reportStartAppFromSource call, resolving identifying fields from the constructor with FinAppInfo
 * fallbacks. Unlike the constructor values, the source itself is read from appInfo.from when
 * invoke runs.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class StartAppFromSourceCallback(
    private val appId: String,
    private val appInfo: FinAppInfo,
    private val appType: String,
    private val appVersion: String,
    private val sequence: Int,
    private val frameworkVersion: String,
    private val groupId: String,
    private val envVersion: String,
    private val startTime: Long
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // A negative sequence is replaced by appInfo.sequence. A null appVersion,
            // frameworkVersion or groupId in appInfo turns into an empty fallback string.
            ipcService.reportStartAppFromSource(
                appId,
                StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                if (sequence >= 0) sequence else appInfo.sequence,
                appInfo.isGrayVersion,
                StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                startTime, appInfo.from
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
