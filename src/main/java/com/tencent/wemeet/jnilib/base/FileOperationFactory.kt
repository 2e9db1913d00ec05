/*
 * Builds a PartialFunction pairing FileCanProcess with FileHandler, defined only for file Uris.
 */
package com.tencent.wemeet.jnilib.base

import android.net.Uri

object FileOperationFactory : () -> PartialFunction<Uri, Unit> {
    override fun invoke(): PartialFunction<Uri, Unit> {
        return PartialFunction(canProcess = FileCanProcess, handler = FileHandler)
    }
}
