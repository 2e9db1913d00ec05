/*
 * Gives one `proceed` call that accepts an SSL error on whichever X5 or system handler is not
 * null.
 */
package com.tencent.wemeet.websdk.wmwebview

import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import android.webkit.SslErrorHandler as SystemSslErrorHandler

class SslErrorHandler2(private val x5Handler: SslErrorHandler?, private val systemHandler: SystemSslErrorHandler?) {
    fun proceed() {
        x5Handler?.proceed()
        systemHandler?.proceed()
    }
}
