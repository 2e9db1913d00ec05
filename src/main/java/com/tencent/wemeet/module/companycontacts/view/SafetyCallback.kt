/*
 * On each screenshot notification it logs the file path and passes a fixed command code to the
 * contacts safety view's view model, which handles the response.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.ScreenshotDetector
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class SafetyCallback(private val contactsSafetyView: ContactsSafetyView) : ScreenshotDetector.ScreenshotListener {
    override fun notifyScreenshot(path: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "path = $path", null, "unknown_file", "unknown_method", 0)
        contactsSafetyView.viewModel.handle(584658)
    }
}
