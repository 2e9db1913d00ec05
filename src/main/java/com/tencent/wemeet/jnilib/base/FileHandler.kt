/*
 * Handler passing each Uri to FileViewLauncher.openFile for viewing.
 */
package com.tencent.wemeet.jnilib.base

import android.net.Uri

object FileHandler : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        FileViewLauncher.openFile(uri)
    }
}
