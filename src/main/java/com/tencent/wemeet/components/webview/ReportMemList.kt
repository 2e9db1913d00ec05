/*
 * Writes the message time, the detector's current oomCount as a string and the given memory list
 * into the crash-report extras, under three separate keys and against the application context.
 */
package com.tencent.wemeet.components.webview

import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.app.AppContextHolder

/**
 * 将最近加载时间、加载次数和内存列表写入崩溃上报附加数据
 * @param memMessage 内存消息
 * @param memList 内存列表
 */
internal suspend fun reportMemList(memMessage: MemMessage, memList: String)
{
    val context = AppContextHolder.getApplication()
    BaseModuleConfig.appendCrashReportData.invoke(
        context,
        "lastLoad",
        memMessage.time
    )
    BaseModuleConfig.appendCrashReportData.invoke(
        context,
        "loadCount",
        WebviewOOMDetector.oomCount.toString()
    )
    BaseModuleConfig.appendCrashReportData.invoke(
        context,
        "memList",
        memList
    )
}
