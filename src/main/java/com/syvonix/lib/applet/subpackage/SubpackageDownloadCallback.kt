/*
 * Adapts a step's callback so success reports the stored pkg instead of the step's result, and
 * failure deletes file before the error is forwarded.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

internal class SubpackageDownloadCallback(
    private val callback: FinCallback<Package>,
    private val pkg: Package,
    private val file: File
) : FinCallback<Any?> {

    override fun onSuccess(result: Any?) {
        callback.onSuccess(pkg)
    }

    override fun onError(code: Int, error: String?) {
        file.delete()
        callback.onError(code, error)
    }

    override fun onProgress(code: Int, info: String?) {
        callback.onProgress(code, info)
    }
}
