/*
 * Gives every MVVMView id-keyed tags: Android views use their own tag storage, while other views
 * use a weak map, so their entries can go once the view is collected.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.internal

import android.util.SparseArray
import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import java.util.WeakHashMap

private object MVVMViewTags {
    // 不是 View 的 MVVMView 的 tag 存放在这里
    private val tags = WeakHashMap<MVVMView<*>, SparseArray<Any?>>()

    /**
     * Returns null both for an unknown view and for an unset id.
     */
    operator fun get(view: MVVMView<*>, id: Int): Any? {
        val array = tags[view] ?: return null
        return array.get(id)
    }

    operator fun set(view: MVVMView<*>, id: Int, value: Any?) {
        // The array is created lazily on the first set; storing null keeps the id entry rather
        // than removing it.
        val array: SparseArray<Any?> = tags.getOrPut(view) { SparseArray() }
        array.put(id, value)
    }
}

internal fun MVVMView<*>.getTag(id: Int): Any? = if (this is View) {
    this.getTag(id)
} else {
    MVVMViewTags[this, id]
}

internal fun MVVMView<*>.setTag(id: Int, value: Any?) {
    if (this is View) {
        this.setTag(id, value)
    } else {
        MVVMViewTags[this, id] = value
    }
}
