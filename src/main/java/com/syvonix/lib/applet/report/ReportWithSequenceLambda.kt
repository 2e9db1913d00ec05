/*
 * Packages an event with its data as a function object; when invoked with an IpcService, it adds
 * the event through insertEvent rather than updateEvent, and takes no duration. String fields are
 * resolved with StringExt.orDefault against FinAppInfo, with null app values replaced by an empty
 * string.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.modules.ext.StringExt

internal class ReportWithSequenceLambda(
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
    val eventCount: Int
) : (IpcService) -> Void? {
    override fun invoke(ipcService: IpcService): Void? {
        // Example: a sequence of -1 sends appInfo.sequence, while 0 is kept. Exceptions are
        // printed and swallowed, so a failed insert still yields null.
        try {
            // a negative sequence falls back to the app's own sequence
            ipcService.insertEvent(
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
                eventCount
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
