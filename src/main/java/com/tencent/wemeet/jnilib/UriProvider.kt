/*
 * Contract for turning a local File into a Uri, or null when it cannot.
 */
package com.tencent.wemeet.jnilib

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * 不同应用可能会提供不同的实现
 */
interface UriProvider {
    fun resolveUri(context: Context, file: File): Uri?
}
