/*
 * Adapts a list-property handler to PropChangedHandler by converting both variants to list views.
 */
package com.tencent.wemeet.sdk.appcommon

import com.tencent.wemeet.sdk.appcommon.pooling.SubVariantPool

class ListPropChangedHandlerWrapper(private val handler: StatefulViewModel.ListPropChangedHandler) :
    StatefulViewModel.PropChangedHandler {
    override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
        val new = newValue.asList()
        val old = oldValue.asList()
        handler.handlePropChanged(new, old)
        // Both views go back to the pool after the call, so the handler must not retain them.
        SubVariantPool.recycleList(new)
        SubVariantPool.recycleList(old)
    }
}
