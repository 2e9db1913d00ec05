/*
 * Retry hook given to DownloadHelper.handleError when a downloaded subpackage file is missing or
 * fails its MD5 check; invoking it repeats the download with the owner's stored arguments.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.request.model.DownloadResult
import java.io.File

class SuccessRetryAction(private val owner: SubpackageDownloadCallback) : (DownloadResult<File>) -> Unit {
    override operator fun invoke(result: DownloadResult<File>) {
        owner.apply {
            // Only the DownloadResult comes from the caller; every other argument is taken from
            // the owner.
            downloader.downloadLocalInterfaceSubpackage(applet, appletId, appletVersion, appletType, envVersion, subpackage, rootPath, userPath, headers, result, callback)
        }
    }
}
