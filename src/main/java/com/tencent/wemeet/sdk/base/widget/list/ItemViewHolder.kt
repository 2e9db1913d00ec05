/*
 * Gives list row holders a typed itemView, cast once to V at construction.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.view.View

abstract class ItemViewHolder<T : Any, V : View>(itemView: View) : BaseViewHolder<T>(itemView) {
    @Suppress("UNCHECKED_CAST")
    val itemView: V = itemView as V
}
