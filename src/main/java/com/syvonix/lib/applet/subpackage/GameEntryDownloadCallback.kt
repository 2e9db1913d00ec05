/*
 * Handles a game entry package download and then its unzip, and ends in callback with a
 * one-element list. When the download succeeds, it reuses the stored package file if the app's
 * FtpkgCache flag is set and that file exists. Otherwise it unzips the downloaded archive into
 * file through a nested callback. Errors and progress from both stages go straight to callback.
 * The nested callback reads the outer object's fields, so both stages report through the same
 * callback and ref.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import java.io.File
import kotlin.jvm.internal.Ref

internal class GameEntryDownloadCallback(
    private val packageManager: PackageManager2,
    private val ref: Ref.ObjectRef<Package>,
    private val callback: FinCallback<List<Package>>,
    private val file: File
) : FinSimpleCallback<File>() {

    override fun onSuccess(result: File) {
        FLog.d("PackageManager", "getGameEntryPackage download onSuccess result=$result")
        val pkg = ref.element
        // With the cache flag set for this app and the stored package file present, unzipping is
        // skipped and success is reported. Otherwise the downloaded archive is unzipped.
        if (FtpkgCache.isFlagSet(packageManager.appInfo.appId) &&
            packageManager.getPackageFile(pkg.name).exists()
        ) {
            callback.onSuccess(listOf(pkg))
            return
        }

        // The nested callback ignores the unzip result and reports the package held in ref
        // instead.
        packageManager.unzipPackage(
            pkg,
            result,
            file,
            null,
            null,
            GameEntryDownloadUnzipCallback(this)
        )
    }

    override fun onError(code: Int, error: String?) {
        FLog.d("PackageManager", "getGameEntryPackage download onError($code, $error)")
        callback.onError(code, error)
    }

    override fun onProgress(status: Int, info: String?) {
        callback.onProgress(status, info)
    }

    private class GameEntryDownloadUnzipCallback(
        private val download: GameEntryDownloadCallback
    ) : FinCallback<Any?> {

        override fun onSuccess(result: Any?) {
            FLog.d("PackageManager", "getGameEntryPackage download unzip onSuccess result=$result")
            // ref.element is read when the unzip finishes, so the list holds whatever package the
            // ref holds at that moment, not necessarily the pkg read in onSuccess.
            download.callback.onSuccess(listOf(download.ref.element))
        }

        override fun onError(code: Int, error: String?) {
            FLog.d("PackageManager", "getGameEntryPackage download unzip onError($code, $error)")
            download.callback.onError(code, error)
        }

        override fun onProgress(code: Int, info: String?) {
            download.callback.onProgress(code, info)
        }

    }
}
