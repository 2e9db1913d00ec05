/*
 * Loads the native libraries listed in LibraryNameHolder, in list order, through the shared
 * library loader and logs each name first. LaunchManager places this task in the after-launch
 * graph.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class LazyLibraryLoadTask : LaunchTask(
    name = "LazyLoadLibraryTask",
    dependenciesFinishQueueEndThread = true
) {
    override fun run() {
        for (library in LibraryNameHolder.libraryNames) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "loadLibrary: $library", null, "unknown_file", "unknown_method", 0)
            LibraryLoaderHolder.getLoader().loadLibrary(library)
        }
    }
}
