package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * name and ref are accepted but not stored.
 */
internal class SubpackageFileCallback(
    private val pkg: Package,
    private val destDir: File,
    private val packageManager: PackageManager2,
    name: String,
    private val callback: FinCallback<File>,
    ref: Any?,
    private val unzipper: SubpackageUnzipper
) : FinCallback<File> {

    override fun onSuccess(file: File?) {
        // Under the cache flag, a stored package file goes to callback instead of the downloaded
        // file, and no unzip happens; without one the downloaded file is unzipped.
        if (FtpkgCache.isFlagSet(packageManager.appInfo.appId)) {
            val file = packageManager.getPackageFile(pkg.name)
            if (file.exists()) {
                callback.onSuccess(file)
                return
            }
        }
        // The file is asserted non-null here, so a null success result throws.
        unzipper(pkg, file!!, destDir)
    }

    override fun onError(code: Int, error: String?) {
        callback.onError(code, error)
    }

    override fun onProgress(code: Int, info: String?) {
        callback.onProgress(code, info)
    }
}
