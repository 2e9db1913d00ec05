/*
 * Writes the current time into the crash-report extras under pstart, formatted with the detector's
 * shared dateFormat.
 */
package com.tencent.wemeet.components.webview

import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.app.AppContextHolder
import java.util.Date

/**
 * 将启动时间写入崩溃上报附加数据
 */
internal suspend fun reportStart()
{
    BaseModuleConfig.appendCrashReportData.invoke(
        AppContextHolder.getApplication(),
        "pstart",
        WebviewOOMDetector.dateFormat.format(Date())
    )
}
