/*
 * Holds a native handle in native and frees it through nativeRelease.
 */
package com.tencent.xcast

abstract class NativeObject {
    var native: Long = 0

    open fun release() {
        nativeRelease()
    }

    private external fun nativeRelease()
}
