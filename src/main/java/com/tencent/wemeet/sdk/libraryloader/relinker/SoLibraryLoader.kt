package com.tencent.wemeet.sdk.libraryloader.relinker

import android.content.Context

/**
 * Loads a native library by its short name ("mmkv" for libmmkv.so) for code that is handed a
 * loader. Each name is loaded once; later calls for the same name return at once.
 */
object SoLibraryLoader {
    private val loaded = mutableSetOf<String>()

    @Synchronized
    fun loadLibrary(context: Context, libName: String) {
        if (libName in loaded) {
            return
        }
        System.loadLibrary(libName)
        loaded.add(libName)
    }
}
