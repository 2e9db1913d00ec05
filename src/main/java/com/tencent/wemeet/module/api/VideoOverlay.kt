/*
 * Contract for a video overlay that is placed by offsets, absolute moves and relative scrolls,
 * with layout flags, a tap callback and an exposed CollectCallback.
 */
package com.tencent.wemeet.module.api

import com.tencent.wemeet.module.api.CollectController.CollectCallback

interface VideoOverlay {
    fun setLeftOffset(left: Int)
    fun setTopOffset(top: Int)
    fun moveTo(x: Float, y: Float)
    fun scrollBy(x: Float, y: Float)
    fun setLayoutFlags(layoutModeFloat: Boolean, snapToBorderRight: Boolean)
    val iCollectVisibleVideoCallback: CollectCallback
    fun setOnTapCallback(cb: Runnable?)
}
