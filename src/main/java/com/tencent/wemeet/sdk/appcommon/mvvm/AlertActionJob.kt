/*
 * Delivers an alert action to the listener registered under the alert's id, or unregisters that
 * listener once the alert ends.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant

internal class AlertActionJob(
    private val action: Int,
    private val owner: RemoteViewModelStub,
    private val id: Long,
    private val params: Variant
) {

    fun run() {
        // -1 means the alert is gone: drop its listener
        if (action == -1) {
            owner.uiActionListeners.remove(id)
        } else {
            owner.listenerForId(id).onAction(action, params)
        }
    }
}
