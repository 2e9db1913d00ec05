/*
 * Holds a model and alert id; invoking it shows that alert.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelShowAlert(private val model: RemoteStatefulViewModel, private val id: Long) {
    operator fun invoke() {
        model.alerts.show(id)
    }
}
