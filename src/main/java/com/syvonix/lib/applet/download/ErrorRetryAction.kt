/*
 * Retry hook given to DownloadHelper.handleError when the downloader reports a subpackage failure;
 * invoking it starts the same download again from the owner's stored arguments.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.request.model.DownloadResult
import java.io.File

class ErrorRetryAction(private val owner: SubpackageDownloadCallback) : (DownloadResult<File>) -> Unit {
    override operator fun invoke(result: DownloadResult<File>) {
        owner.apply {
            // The DownloadResult passed in replaces the owner's original one, while the owner's
            // callback is reused.
            downloader.downloadLocalInterfaceSubpackage(applet, appletId, appletVersion, appletType, envVersion, subpackage, rootPath, userPath, headers, result, callback)
        }
    }
}
