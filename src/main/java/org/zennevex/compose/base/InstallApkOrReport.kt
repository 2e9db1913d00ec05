/*
 * Installs the APK at the file's path and reports the outcome. dialogCallback runs after success,
 * failure or exception alike, and any failure message is shown as a toast, empty when an exception
 * has no message.
 */
package org.zennevex.compose.base

import com.dokar.sonner.ToasterState
import java.io.File
import org.zennevex.compose.utils.ApkUtil
import org.zennevex.compose.utils.showToast

internal suspend fun installApkOrReport(
    activity: android.app.Activity,
    file: File,
    dialogCallback: () -> Unit,
    toaster: ToasterState,
) {
    try {
        ApkUtil.installFromPath(activity, file.absolutePath).let { (success, message) ->
            dialogCallback()
            if (!success) toaster.showToast(message)
        }
    } catch (e: Exception) {
        dialogCallback()
        toaster.showToast(e.message.orEmpty())
    }
}
