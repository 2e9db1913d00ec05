/*
 * Captured call that removes the named JavaScript interface from web view id, the counterpart of
 * AddJavascriptInterface.
 */
package com.tencent.wemeet.websdk.internal

internal class RemoveJavascriptInterface(
        private val id: Long,
        private val interfaceName: String
) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.removeJavascriptInterface(id, interfaceName)
    }
}
