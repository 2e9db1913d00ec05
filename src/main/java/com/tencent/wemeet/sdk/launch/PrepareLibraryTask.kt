package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.process.LaunchTask
import kotlinx.coroutines.runBlocking

/**
 * 检查启动所需的 native 库是否就绪
 */
class PrepareLibraryTask(name: String = "PrepareLibraryTask") : LaunchTask(name) {
    override fun run() {
        // The task runs on a scheduler thread, so blocking it until the check ends is fine.
        runBlocking { prepareLibraries() }
    }
}
