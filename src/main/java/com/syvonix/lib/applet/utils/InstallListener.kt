package com.syvonix.lib.applet.utils

/** The outcome of an unzip (ZipUtils.unzip). */
interface InstallListener {
    fun onSuccess()
    fun onFailure(msg: String?)
}

/** [ZipUtils.unzip] as a top-level function. */
fun unzip(
    zipPath: String, destDir: String, password: String?, lookupTable: Map<String, String>?,
    nameFilters: List<String>?, listener: InstallListener? = null
): Boolean = ZipUtils.unzip(zipPath, destDir, password, lookupTable, nameFilters, listener)
