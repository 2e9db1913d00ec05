package com.tencent.wemeet.sdk.appcommon.modularization

class ViewModelProvider(private val nativeRef: Long) {
    /**
     * Builds a view model of the given type in native code and returns its handle.
     */
    internal fun buildViewModel(type: Int): Long {
        // The returned Long is a native handle owned by the caller; no Kotlin object wraps it.
        return nativeBuildViewModel(nativeRef, type)
    }

    companion object {
        @JvmStatic
        private external fun nativeBuildViewModel(thiz: Long, type: Int): Long
    }
}
