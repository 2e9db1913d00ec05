/*
 * Names Runtime methods with the DOMAIN prefix, e.g. Runtime.runIfWaitingForDebugger.
 */
package com.syvonix.lib.applet.devtools.protocol

object RuntimeDomain {
    const val DOMAIN = "Runtime"
    val runIfWaitingMethod = "$DOMAIN.runIfWaitingForDebugger"
}
