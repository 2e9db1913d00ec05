/*
 * Serves files as content URIs under an authority made from the app's package name plus a fixed
 * suffix. Each instance registers itself with UriProviderHolder on creation, so resolveUri answers
 * that holder, while buildUri needs no instance.
 */
package com.tencent.wemeet.sdk.fileprovider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.tencent.wemeet.jnilib.UriProvider
import com.tencent.wemeet.jnilib.UriProviderHolder
import java.io.File

class WeMeetFileProvider : FileProvider(), UriProvider {
    init {
        UriProviderHolder.setDelegate(this)
    }

    override fun resolveUri(context: Context, file: File): Uri? {
        return FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)
    }

    companion object {
        private val AUTHORITY_SUFFIX = ".tmsdk.fileprovider"

        fun buildUri(context: Context, file: File): Uri {
            return FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)
        }
    }
}
