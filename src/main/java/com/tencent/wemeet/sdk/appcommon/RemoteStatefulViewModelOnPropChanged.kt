/*
 * Holds a model, property id and new value; invoking it delivers that change to the property's
 * handler.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelOnPropChanged(
    private val model: RemoteStatefulViewModel,
    private val prop: Int,
    private val value: Variant
) {
    operator fun invoke() {
        (model.propHandlers[prop] as StatefulViewModel.PropChangedHandler?)?.handlePropChanged(
            value,
            Variant.NULLPTR
        )
    }
}
