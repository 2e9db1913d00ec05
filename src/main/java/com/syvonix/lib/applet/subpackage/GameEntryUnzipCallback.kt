/*
 * Adapts an unzip callback for the game entry package to a list result. Success reports a
 * one-element list with the package in ref at that moment and ignores the unzip result. Errors and
 * progress are logged and passed through unchanged.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import kotlin.jvm.internal.Ref

internal class GameEntryUnzipCallback(
    private val callback: FinCallback<List<Package>>,
    private val ref: Ref.ObjectRef<Package>
) : FinCallback<Any?> {

    override fun onSuccess(result: Any?) {
        FLog.d("PackageManager", "getGameEntryPackage unzip onSuccess result=$result")
        callback.onSuccess(listOf(ref.element))

    }

    override fun onError(code: Int, error: String?) {
        FLog.d("PackageManager", "getGameEntryPackage unzip onError($code, $error)")
        callback.onError(code, error)
    }

    override fun onProgress(code: Int, info: String?) {
        callback.onProgress(code, info)
    }
}
