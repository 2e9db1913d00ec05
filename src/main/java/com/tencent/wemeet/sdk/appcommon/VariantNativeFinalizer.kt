/*
 * Frees a native variant by its pointer through Variant.nativeRelease.
 */
package com.tencent.wemeet.sdk.appcommon

import com.tencent.wemeet.sdk.appcommon.jni.NativeObjectFinalizer

class VariantNativeFinalizer : NativeObjectFinalizer {
    override fun release(pointer: Long) {
        Variant.nativeRelease(pointer)
    }
}
