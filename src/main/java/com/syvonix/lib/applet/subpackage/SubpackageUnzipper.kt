/*
 * Unzips a subpackage archive into destDir. On success it reports the entry location, destDir
 * joined with pkg.root, to callback instead of the unzip result. Errors and progress pass through
 * unchanged.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

internal class SubpackageUnzipper(
    private val packageManager: PackageManager2,
    private val callback: FinCallback<File>
) : (Package, File, File) -> Unit {

    override fun invoke(pkg: Package, file: File, destDir: File) {
        // root must be non-null, or this throws before any unzip starts. For example, destDir
        // /data/x with root "sub" gives /data/x/sub.
        val entryFile = File(destDir, pkg.root!!)
        FLog.d("PackageManager", "getGameSubpackage doUnzip entryFile=${entryFile.absolutePath}")
        packageManager.unzipPackage(
            pkg,
            file,
            destDir,
            null,
            null,
            UnzipEntryCallback(this, entryFile)
        )
    }

    private class UnzipEntryCallback(
        private val unzipper: SubpackageUnzipper,
        private val entryFile: File
    ) : FinCallback<Any?> {

        override fun onSuccess(result: Any?) {
            unzipper.callback.onSuccess(entryFile)
        }

        override fun onError(code: Int, error: String?) {
            unzipper.callback.onError(code, error)
        }

        override fun onProgress(code: Int, info: String?) {
            unzipper.callback.onProgress(code, info)
        }
    }
}
