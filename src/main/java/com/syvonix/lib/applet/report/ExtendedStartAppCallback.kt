/*
 * Sends one extended start report when invoked with an IpcService, and can be passed wherever an
 * (IpcService) -> Unit? function is expected. Each identifying field uses the constructor value,
 * with the matching FinAppInfo value as fallback. Timing, first-render and exit values pass
 * through unchanged, and any Exception from the call is printed and swallowed.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class ExtendedStartAppCallback(
    private val appId: String,
    private val appInfo: FinAppInfo,
    private val appType: String,
    private val appVersion: String,
    private val sequence: Int,
    private val frameworkVersion: String,
    private val groupId: String,
    private val envVersion: String,
    private val startTime: Long,
    private val loadFinishTime: Long,
    private val firstRender: String,
    private val exitType: Int
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // A sequence of -1 resolves to appInfo.sequence, while 0 stays 0. A null FinAppInfo
            // field becomes an empty fallback string.
            ipcService.reportExtendedStartApp(
                appId,
                StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                if (sequence >= 0) sequence else appInfo.sequence,
                appInfo.isGrayVersion,
                StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                startTime, loadFinishTime, firstRender, exitType
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
