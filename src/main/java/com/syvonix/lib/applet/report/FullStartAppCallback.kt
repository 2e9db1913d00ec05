/*
 * Builds the full start report and sends it with one reportFullStartApp call when invoked with an
 * IpcService, acting as an (IpcService) -> Unit? function value. Identifying fields come from the
 * constructor, with FinAppInfo supplying fallbacks, while gray-version state is read only from
 * appInfo. Here loadFinishTime and usageLogStartTime are strings, unlike the Long loadStartTime.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class FullStartAppCallback(
    private val appId: String,
    private val appInfo: FinAppInfo,
    private val appType: String,
    private val appVersion: String,
    private val sequence: Int,
    private val frameworkVersion: String,
    private val groupId: String,
    private val envVersion: String,
    private val startTime: Long,
    private val displayedFirstRender: String,
    private val loadStartTime: Long,
    private val loadFinishTime: String,
    private val usageLogStartTime: String,
    private val exitType: Int
) : (IpcService) -> Unit? {

    override operator fun invoke(ipcService: IpcService) {
        try {
            // For envVersion the fallback is finStoreConfig's apiServer, so a null finStoreConfig
            // yields an empty fallback string.
            ipcService.reportFullStartApp(
                appId,
                StringExt.orDefault(appVersion, appInfo.appVersion ?: ""),
                if (sequence >= 0) sequence else appInfo.sequence,
                appInfo.isGrayVersion,
                StringExt.orDefault(frameworkVersion, appInfo.frameworkVersion ?: ""),
                StringExt.orDefault(groupId, appInfo.groupId ?: ""),
                StringExt.orDefault(envVersion, appInfo.finStoreConfig?.apiServer ?: ""),
                startTime, displayedFirstRender,
                loadStartTime,
                loadFinishTime, usageLogStartTime, exitType
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
