/*
 * Builds text announcing initialization with the given bundle, as rendered by BundleFormatter.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle
import com.tencent.wemeet.tmsdk.util.BundleFormatter

private class WeMeetBinderInitWithParams1(
    private val params: Bundle?
) : () -> String {
    override fun invoke(): String {
        // A null bundle skips formatting, so the text ends with the literal null.
        return "WeMeetBinder init with params: ${params?.let { BundleFormatter.toDebugString(it) }}"
    }
}
