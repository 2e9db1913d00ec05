/*
 * Holds a mode and two flags, fixed at 0 and false.
 */
package com.tencent.wemeet.sdk.event

class ModeState {
    val mode: Int = 0
    val enabled: Boolean = false
    val visible: Boolean = false
}
