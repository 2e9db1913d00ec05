/*
 * Returns a lambda that renders the given pre-meeting callback into its log text only when it is
 * invoked.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.callback.PreMeetingCallback

// 创建日志消息生成器，用于记录会前回调设置的调用信息
internal fun SetPreMeetingCallbackMessage(callback: PreMeetingCallback) = fun(): String {
    return "set PreMeetingCallback: $callback"
}
