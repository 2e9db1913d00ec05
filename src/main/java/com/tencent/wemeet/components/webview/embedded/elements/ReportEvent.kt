/*
 * Packs an event's type, code and two long arguments into a map sent through invoke 8.
 */
package com.tencent.wemeet.components.webview.embedded.elements

suspend fun TmPlayerElement.reportEvent(type: Int, code: Int, arg1: Long, arg2: Long) {
    invoke(8, mapOf(
        "type" to type,
        "code" to code,
        "arg1" to arg1,
        "arg2" to arg2,
    ))
}
