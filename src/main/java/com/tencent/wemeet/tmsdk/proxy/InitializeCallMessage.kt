/*
 * Returns a lambda that serialises the init params to JSON and prints the callback's string form
 * only when invoked.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.callback.SDKCallback
import com.tencent.wemeet.tmsdk.data.InitParams

// 创建日志消息生成器，用于记录SDK初始化调用的参数信息
internal fun InitializeCallMessage(params: InitParams, callback: SDKCallback) = fun(): String {
    return "initialize called with params: ${params.toJSON()}, callback: $callback"
}
