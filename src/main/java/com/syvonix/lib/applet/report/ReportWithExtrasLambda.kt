/*
 * Packages an event and its duration as a function object; when invoked with an IpcService, it
 * forwards them through updateEvent. Each version, group and server String goes to
 * StringExt.orDefault with the matching FinAppInfo value, where a null app value becomes an empty
 * string. isGrayVersion always comes from appInfo.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class ReportWithExtrasLambda(
    val appId: String,
    val appInfo: FinAppInfo,
    ipcPrefix: String,
    val appVersionPrefix: String,
    val sequence: Int,
    val frameworkVersionPrefix: String,
    val groupPrefix: String,
    val apiServerPrefix: String,
    val eventName: String,
    val eventData: String,
    val timestamp: Long,
    val duration: Long,
    val eventCount: Int
) : (IpcService) -> Void? {
    override fun invoke(ipcService: IpcService): Void? {
        // Example: a sequence of -1 sends appInfo.sequence, while 0 is sent unchanged. Any
        // Exception from the IPC call is printed and swallowed, so invoke returns null either way.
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
                eventData,
                timestamp,
                duration,
                eventCount
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
