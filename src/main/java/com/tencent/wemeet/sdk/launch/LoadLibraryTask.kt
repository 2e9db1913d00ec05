/*
 * Loads the core native libraries at launch through the shared library loader and logs each name
 * before loading it. In LaunchManager's graph, module installation, log init and VM creation all
 * wait for this task.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class LoadLibraryTask(name: String = "LoadLibraryTask") : LaunchTask(
    name,
    dependenciesFinishQueueEndThread = true
) {

    override fun run() {
        // Loading follows this list order, and each loadLibrary call returns before the next name
        // is tried. An exception stops the loop at that library.
        val libraryNames = listOf(
            "xcast",
            "TencentSM",
            "wemeet_base",
            "wemeet_plugins",
            "wemeet_sdk",
            "wemeet_framework",
            "wemeet_module_api",
            "wemeet_app_sdk"
        )
        for (library in libraryNames) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "loadLibrary: $library", null, "unknown_file", "unknown_method", 0)
            LibraryLoaderHolder.getLoader().loadLibrary(library)
        }
    }
}
