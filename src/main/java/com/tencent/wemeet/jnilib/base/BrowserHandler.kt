/*
 * Handler that opens any given Uri through UriViewLauncher.openUri.
 */
package com.tencent.wemeet.jnilib.base

import android.net.Uri

object BrowserHandler : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        UriViewLauncher.openUri(uri)
    }
}
