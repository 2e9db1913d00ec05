/*
 * Works as a FileProvider and also as the UriProvider. Each new instance registers itself with
 * UriProviderHolder. resolveUri turns a file into a content Uri under the authority packageName +
 * ".fileprovider".
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.tencent.wemeet.jnilib.UriProvider
import com.tencent.wemeet.jnilib.UriProviderHolder
import java.io.File

class WeMeetFileProvider : FileProvider(), UriProvider {
    init {
        // 注册为 Uri 提供者
        UriProviderHolder.setDelegate(this)
    }

    override fun resolveUri(context: Context, file: File): Uri? {
        // The authority must match the one declared for this provider. FileProvider rejects files
        // outside its configured paths.
        return getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    companion object {}
}
