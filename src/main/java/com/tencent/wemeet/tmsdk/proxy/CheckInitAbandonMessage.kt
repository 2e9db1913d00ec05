/*
 * Returns a lambda that builds its text only when invoked. The text is the method name at stack
 * index 3 plus "call abandon", or "unknown" for traces of three or fewer frames.
 */
package com.tencent.wemeet.tmsdk.proxy

// 创建日志消息生成器，用于记录调用被放弃的日志
internal fun CheckInitAbandonMessage(stackTrace: Array<StackTraceElement>) = fun(): String {
    return "${stackTrace
            .takeIf { it.size > 3 }
            ?.let { it[3] }
            ?.methodName
            ?: "unknown"} call abandon"
}
