/*
 * Loads every native library known to NativeLibraryLoader by calling loadAll when the task runs.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.nativeloader.NativeLibraryLoader
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * 加载native.so链接库
 */
class WebLoadLibraryTask(name: String = "WebLoadLibraryTask") : LaunchTask(name, true) {
    override fun run() {
        NativeLibraryLoader.loadAll()
    }
}
