/*
 * Turns a download failure into callback.onError with the same code and message. When the message
 * is null, it uses the localized subpackage-download-failure string, passed through
 * replaceAppletNameWithText.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import java.io.File

internal class DownloadErrorHandler(
    private val packageManager: PackageManager2,
    private val callback: FinCallback<File>
) : (Int, String?) -> Unit {

    override fun invoke(code: Int, error: String?) {
        val errorMsg = error ?: packageManager.activity.getString(
            R.string.fin_applet_error_code_download_applet_subpackage_failed
        ).replaceAppletNameWithText()
        callback.onError(
            code,
            errorMsg
        )
    }
}
