/*
 * Reports a player state transition through invoke 11, after converting both states with
 * mappingNativeState.
 */
package com.tencent.wemeet.components.webview.embedded.elements

suspend fun TmPlayerElement.reportPlayerStates(preState: Int, currentState: Int) {
    invoke(11, mapOf(
        "pre_state" to mappingNativeState(preState),
        "current_state" to mappingNativeState(currentState),
    ))
}
