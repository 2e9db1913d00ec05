/*
 * Packages an event name, timestamp and count as a function object; when invoked with an
 * IpcService, it forwards them through the updateEvent overload that takes neither eventData nor
 * duration. Version, group and server Strings are resolved with StringExt.orDefault against
 * FinAppInfo.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class ReportWithTimestampLambda(
    val appId: String,
    val appInfo: FinAppInfo,
    ipcPrefix: String,
    val appVersionPrefix: String,
    val sequence: Int,
    val frameworkVersionPrefix: String,
    val groupPrefix: String,
    val apiServerPrefix: String,
    val eventName: String,
    val timestamp: Long,
    val eventCount: Int
) : (IpcService) -> Void? {
    override fun invoke(ipcService: IpcService): Void? {
        // Example: a sequence of -1 sends appInfo.sequence. Exceptions from the IPC call are
        // printed and swallowed, so callers cannot tell a failed update from a successful one.
        try {
            // a negative sequence falls back to the app's own sequence
            ipcService.updateEvent(
                appId,
                StringExt.orDefault(appVersionPrefix, appInfo.appVersion ?: ""),
                if (sequence < 0) appInfo.sequence else sequence,
                appInfo.isGrayVersion,
                StringExt.orDefault(frameworkVersionPrefix, appInfo.frameworkVersion ?: ""),
                StringExt.orDefault(groupPrefix, appInfo.groupId ?: ""),
                StringExt.orDefault(apiServerPrefix, appInfo.finStoreConfig?.apiServer ?: ""),
                eventName,
                timestamp,
                eventCount
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
