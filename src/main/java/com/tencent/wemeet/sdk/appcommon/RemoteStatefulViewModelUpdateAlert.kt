/*
 * Holds a model, alert id and new parameters; invoking it updates that alert with them.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelUpdateAlert(
    private val model: RemoteStatefulViewModel,
    private val id: Long,
    private val params: Variant
) {
    operator fun invoke() {
        model.alerts.update(id, params)
    }
}
