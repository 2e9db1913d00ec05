/*
 * Subclasses supply a layout-id-to-layout map. The first getTargetLayout call copies it once into
 * a private HashMap, so later changes to viewMapping go unseen. An id missing from that copy
 * throws ExtensionNotFoundException.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import androidx.annotation.LayoutRes

abstract class ViewMapping {
    abstract val viewMapping: Map<LayoutId, Int>

    private val persistViewMapping by lazy { HashMap(viewMapping) }

    @LayoutRes
    fun getTargetLayout(layoutId: LayoutId): Int {
        return persistViewMapping[layoutId] ?: throw ExtensionNotFoundException("$layoutId not found in viewMapping $persistViewMapping ($this)")
    }

    fun LayoutId.Companion.of(viewType: String, contributeId: String = ""): LayoutId {
        return LayoutIdImpl(viewType)
    }
}
