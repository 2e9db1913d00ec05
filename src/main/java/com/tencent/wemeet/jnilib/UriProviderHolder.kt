/*
 * Global UriProvider that forwards resolveUri to a settable delegate. It returns null while no
 * delegate is set, and setDelegate(null) clears it.
 */
package com.tencent.wemeet.jnilib

import android.content.Context
import android.net.Uri
import java.io.File

object UriProviderHolder : UriProvider {
    private var delegate: UriProvider? = null

    fun setDelegate(delegate: UriProvider?) {
        this.delegate = delegate
    }

    override fun resolveUri(context: Context, file: File): Uri? {
        return delegate?.resolveUri(context, file)
    }
}
