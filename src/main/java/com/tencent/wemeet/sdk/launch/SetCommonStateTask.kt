package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * Marks app common as loaded once the application VM exists; LastExitTask waits for it.
 */
class SetCommonStateTask(name: String = "SetCommonStateTask") : LaunchTask(name) {
    override fun run() {
        SetCommonStateAction()
    }
}
