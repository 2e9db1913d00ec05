/*
 * Forwards a toast action to the listener for the toast's id; that listener is removed only after
 * the final action is delivered.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant

internal class ToastActionJob(
    private val owner: RemoteViewModelStub,
    private val id: Long,
    private val action: Int,
    private val params: Variant
) {

    fun run() {
        owner.listenerForId(id).onAction(action, params)
        // action 0 ends the toast: drop its listener
        if (action == 0) {
            owner.uiActionListeners.remove(id)
        }
    }
}
