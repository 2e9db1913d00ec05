/*
 * Logs an exit message when the runtime runs its shutdown hooks.
 */
package com.tencent.wemeet.sdk

class ShutdownHook : Thread() {
    override fun run() {
        logd("exit")
    }
}
