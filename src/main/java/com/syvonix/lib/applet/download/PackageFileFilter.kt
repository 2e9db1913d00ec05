/*
 * Accepts files by absolute path, based on the subpackage list and on whether the applet type
 * equals the release type.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.rest.model.Package
import java.io.File
import java.io.FileFilter

internal class PackageFileFilter(
    private val appletType: String,
    private val packages: List<Package>?,
    private val releaseType: String,
    private val basePath: String,
    private val appletDir: String,
    private val packageName: String
) : FileFilter {

    override fun accept(pathname: File?): Boolean {
        if (pathname == null) {
            return false
        }
        val path = pathname.absolutePath
        // With a non-empty list, in-progress .downloading files are never accepted; a null or
        // empty list falls through to the single-package check below.
        packages?.let {
            if (packages.isNotEmpty()) {
                if (path.endsWith(".downloading")) {
                    return false
                }
                return if (appletType == releaseType) {
                    val pkg = packages.find { pkg ->
                        path.contains("$basePath/$appletDir/${pkg.name}.zip")
                    }
                    pkg == null
                } else {
                    // When the types differ, the path is ignored and only the type decides.
                    appletType != FinAppletType.RELEASE.value && appletType != FinAppletType.TRIAL.value
                }
            }
        }
        // Without a package list, only the packageName zip is rejected; if the types differ,
        // nothing is accepted.
        if (appletType == releaseType && !path.contains("$basePath/$appletDir/$packageName.zip")) {
            return true
        }
        return false
    }
}
