/*
 * Captured call that adds the named JavaScript interface to the web view with this id.
 */
package com.tencent.wemeet.websdk.internal

internal class AddJavascriptInterface(
        private val id: Long,
        private val interfaceName: String
) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.addJavascriptInterface(id, interfaceName)
    }
}
