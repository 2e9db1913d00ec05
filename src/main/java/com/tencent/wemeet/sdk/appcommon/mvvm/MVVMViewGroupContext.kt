/*
 * View context that also keeps a table mapping long references to child views. The table can be
 * switched once to weak references.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.reference.IndirectRefTable
import com.tencent.wemeet.sdk.appcommon.reference.IndirectWeakRefTable

class MVVMViewGroupContext(
    lifecycle: MVVMLifecycle,
    navigatorContext: Variant
) : MVVMViewContext(lifecycle, navigatorContext) {
    var childrenRefTable: IndirectRefTable<View> = IndirectRefTable<View>()
        private set

    fun weakenChildrenRefTable() {
        // Returns early so that weakening a table that is already weak does not wrap it again.
        if (childrenRefTable is IndirectWeakRefTable<*>) return
        childrenRefTable = childrenRefTable.weaken()
    }
}
