/*
 * Predicate accepting only Uris whose scheme is exactly http or https.
 */
package com.tencent.wemeet.jnilib.base

import android.net.Uri

object BrowserCanProcess : (Uri) -> Boolean {

    override fun invoke(uri: Uri): Boolean {
        return uri.scheme == "http" || uri.scheme == "https"
    }
}
