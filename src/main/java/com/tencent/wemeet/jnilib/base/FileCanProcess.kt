/*
 * Predicate accepting only Uris whose scheme is exactly "file".
 */
package com.tencent.wemeet.jnilib.base

import android.net.Uri

object FileCanProcess : (Uri) -> Boolean {

    override fun invoke(uri: Uri): Boolean {
        return uri.scheme == "file"
    }
}
