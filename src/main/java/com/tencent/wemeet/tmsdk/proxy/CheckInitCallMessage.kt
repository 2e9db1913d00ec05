/*
 * Returns a lambda that, when invoked, names the method at stack index 3 plus "call". A trace of
 * three or fewer frames yields "unknown".
 */
package com.tencent.wemeet.tmsdk.proxy

// 创建日志消息生成器，用于初始化检查阶段的调用标记日志
internal fun CheckInitCallMessage(stackTrace: Array<StackTraceElement>) = fun(): String {
    return "${stackTrace
            .takeIf { it.size > 3 }
            ?.let { it[3] }
            ?.methodName
            ?: "unknown"} call"
}
