/*
 * Adapts a map-property handler to PropChangedHandler. Both variants become map views only when
 * the new value's type code is one of the accepted ones. Otherwise the wrapped handler is not
 * called, and the model and property name are logged.
 */
package com.tencent.wemeet.sdk.appcommon

import com.tencent.wemeet.sdk.appcommon.pooling.SubVariantPool
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class MapPropChangedHandlerWrapper(
    private val handler: StatefulViewModel.MapPropChangedHandler,
    private val model: StatefulViewModel,
    private val propName: Int,
) : StatefulViewModel.PropChangedHandler {
    override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
        // variant type codes that are handled as a map
        if (arrayListOf(7, 0).contains(newValue.type())) {
            // Only newValue's type is checked; oldValue is converted to a map without its own
            // check.
            val new = newValue.asMap()
            val old = oldValue.asMap()
            handler.handlePropChanged(new, old)
            // Both views return to SubVariantPool once the handler returns, so the handler must
            // not keep them.
            SubVariantPool.recycleMap(new)
            SubVariantPool.recycleMap(old)
        } else {
            LoggerHolder.log(
                1,
                LogTag.DEFAULT.name,
                "$model: propName: $propName, variant: $newValue" + "the VariantType is not Map",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
    }
}
