/*
 * Triggers invoke 4 on the element with no arguments.
 */
package com.tencent.wemeet.components.webview.embedded.elements

suspend fun TmPlayerElement.sendEventFour() {
    invoke(4)
}
