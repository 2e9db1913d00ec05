/*
 * Holds a model and alert id; invoking it disposes that alert.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelDisposeAlert(private val model: RemoteStatefulViewModel, private val id: Long) {
    operator fun invoke() {
        model.alerts.dispose(id)
    }
}
