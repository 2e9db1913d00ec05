/*
 * Ignores the AsyncResult it receives, requests each package in packages through getPackage, and
 * tells reporter the outcome under the package's name.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.rest.model.Package

internal class SubpackageDownloader(
    private val packageManager: PackageManager2,
    private val names: List<String>,
    private val reporter: SubpackageBatchReporter,
    private val packages: List<Package>
) : (AsyncResult<PackageManager2>) -> Unit {

    override fun invoke(result: AsyncResult<PackageManager2>) {
        for (name in names) {
            reporter(name, false)
        }
        for (pkg in packages) {
            // reporter compares this against the resolved packages' names in loadedNames, so a
            // null name becomes an empty string rather than a root.
            val name = pkg.name ?: ""
            packageManager.getPackage(pkg, PackageDownloadCallback(name, this))
        }
    }

    private class PackageDownloadCallback(
        private val name: String,
        private val downloader: SubpackageDownloader
    ) : FinSimpleCallback<Package>() {
        override fun onSuccess(result: Package) {
            downloader.reporter(name, true)
        }

        override fun onError(code: Int, error: String?) {
            downloader.reporter(name, false)
        }
    }
}
