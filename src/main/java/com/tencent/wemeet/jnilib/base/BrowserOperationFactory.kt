/*
 * Builds a fresh PartialFunction on each call, pairing BrowserCanProcess with BrowserHandler, so
 * only http and https are accepted.
 */
package com.tencent.wemeet.jnilib.base

import android.net.Uri

object BrowserOperationFactory : () -> PartialFunction<Uri, Unit> {
    override fun invoke(): PartialFunction<Uri, Unit> {
        return PartialFunction(canProcess = BrowserCanProcess, handler = BrowserHandler)
    }
}
