/*
 * Adapts LibraryLoader to the loader held in LibraryLoaderHolder, returning without loading
 * anything when the library name is null.
 */
package com.tencent.wemeet.sdk

import com.tencent.tmboard.sdk.util.LibraryLoader
import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder

class NativeLibraryLoader : LibraryLoader {
    override fun loadLibrary(libraryName: String?) {
        if (libraryName == null) {
            return
        }
        LibraryLoaderHolder.loader.loadLibrary(libraryName)
    }
}
