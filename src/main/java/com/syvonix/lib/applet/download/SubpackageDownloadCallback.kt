/*
 * Receives the outcome of one subpackage download and settles its DownloadResult through
 * DownloadHelper. A reported success is checked first: the file must exist and, if an expected MD5
 * is given, must hash to it. Failed checks are retried with SuccessRetryAction, and downloader
 * errors are retried with ErrorRetryAction. Both actions read this object's fields to call
 * downloadLocalInterfaceSubpackage again, so the fields hold the full argument set of the original
 * request.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net2.download.DownloadHelper
import com.syvonix.lib.applet.request.model.DownloadResult
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.FileUtil
import java.io.File

class SubpackageDownloadCallback(
    val downloader: FinAppDownloader,
    val file: File,
    val expectedMd5: String,
    val appletId: String,
    val subpackage: Package,
    val downloadResult: DownloadResult<File>,
    val applet: FinApplet,
    val appletVersion: String,
    val appletType: String,
    val envVersion: String,
    val rootPath: String,
    val userPath: String,
    val headers: Map<String, Any>?,
    val callback: FinCallback<File>
) : FinCallback<String> {
    override fun onSuccess(result: String?) {
        if (file.exists()) {
            // An empty expectedMd5 skips the check. A mismatch reports code 12019 and returns
            // before the password is stored or success is signalled.
            if (expectedMd5.isNotEmpty() && FileUtil.getFileHash(file) != expectedMd5) {
                DownloadHelper.handleError(
                    12019,
                    downloader.application.getLocalResString(R.string.fin_applet_error_code_applet_subpackage_check_md5_failed).replaceAppletNameWithText(),
                    downloadResult,
                    SuccessRetryAction(this)
                )
                return
            }
            FLog.d(
                "FinAppDownloader",
                "downloadLocalInterfaceSubpackage success, $appletId, ${subpackage.filename}"
            )
            // The success string becomes the subpackage's password before handleSuccess, so it is
            // set whenever success is reported.
            subpackage.password = result
            DownloadHelper.handleSuccess(downloadResult, file)
        } else {
            // A missing file reports code 10010 and gets the same retry action as a hash mismatch.
            DownloadHelper.handleError(
                10010,
                downloader.application.getLocalResString(R.string.fat_file_not_exist),
                downloadResult,
                SuccessRetryAction(this)
            )
        }
    }

    override fun onError(code: Int, error: String?) {
        FLog.e(
            "FinAppDownloader",
            "downloadLocalInterfaceSubpackage error, $appletId, ${subpackage.filename},$error"
        )
        // The downloader's error code is passed on unchanged. Only the message has the applet name
        // replaced.
        DownloadHelper.handleError(code, error.replaceAppletNameWithText(), downloadResult, ErrorRetryAction(this))
    }

    override fun onProgress(status: Int, info: String?) {
        // Progress is forwarded straight to the caller's callback, with no check on the file.
        callback?.onProgress(status, info)
    }

}
