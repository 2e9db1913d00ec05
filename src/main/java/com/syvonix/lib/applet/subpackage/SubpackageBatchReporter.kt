/*
 * Records each package result in loadedNames or failedNames. Once their combined size reaches
 * threshold, it sends preload status messages through sender for the requested fileNames.
 */
package com.syvonix.lib.applet.subpackage

internal class SubpackageBatchReporter(
    private val packageManager: PackageManager2,
    private val loadedNames: MutableList<String>,
    private val failedNames: MutableList<String>,
    private val threshold: Int,
    private val fileNames: List<String>,
    private val sender: PreloadMessageSender
) : (String, Boolean) -> Unit {

    override fun invoke(name: String, success: Boolean) {
        if (success) {
            loadedNames.add(name)
        } else {
            failedNames.add(name)
        }

        // Report only once every requested package has finished, successfully or not
        if (loadedNames.size + failedNames.size >= threshold) {
            val successNames = ArrayList<String>()
            val failedNamesList = ArrayList<String>()
            for (fileName in fileNames) {
                // Each requested name is resolved by package name or root. It counts as a success
                // only if the resolved package's name was recorded as loaded; unresolved names
                // count as failures. For example, fileNames [a, b] with loaded [a] sends "a
                // success" and then "b fail".
                val pkg = packageManager.findPackageByNameOrRoot(fileName)
                if (pkg != null && loadedNames.contains(pkg.name)) {
                    successNames.add(fileName)
                } else {
                    failedNamesList.add(fileName)
                }
            }
            if (successNames.isNotEmpty()) {
                sender(successNames.joinToString() + " success")
            }
            if (failedNamesList.isNotEmpty()) {
                sender(failedNamesList.joinToString() + " fail")
            }
        }
    }
}
