/*
 * Parses a string into a Uri and routes it, trying the file handler first and the browser handler
 * second.
 */
package com.tencent.wemeet.jnilib.base

import android.net.Uri

object OperateManager {

    private val fileOperate: () -> PartialFunction<Uri, Unit> = FileOperationFactory
    private val browserOperate: () -> PartialFunction<Uri, Unit> = BrowserOperationFactory
    private val router: PartialFunction<Uri, Unit> = fileOperate.invoke() orElse browserOperate.invoke()

    fun open(scheme: String) {
        val uri = Uri.parse(scheme)
        // A Uri whose scheme is neither file nor http/https fails the router's require and throws
        // IllegalArgumentException.
        router.invoke(p1 = uri)
    }
}
