/*
 * Adapts a primitive-property handler to PropChangedHandler. Both variants become primitive views
 * and the wrapped handler runs. Both views are then recycled into SubVariantPool, so the handler
 * must not hold them afterwards.
 */
package com.tencent.wemeet.sdk.appcommon

import com.tencent.wemeet.sdk.appcommon.pooling.SubVariantPool

class PrimitivePropChangedHandlerWrapper(private val handler: StatefulViewModel.PrimitivePropChangedHandler) :
    StatefulViewModel.PropChangedHandler {
    override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
        val new = newValue.asPrimitive()
        val old = oldValue.asPrimitive()
        handler.handlePropChanged(new, old)
        SubVariantPool.recyclePrimitive(new)
        SubVariantPool.recyclePrimitive(old)
    }
}
