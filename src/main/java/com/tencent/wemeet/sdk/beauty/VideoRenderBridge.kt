/*
 * Forwards frame drawing requests to a native method that draws onto the given Surface.
 */
package com.tencent.wemeet.sdk.beauty

import android.view.Surface

object VideoRenderBridge {
    /**
     * Passes every argument unchanged to nativeSurfaceDraw, including the ptr handle.
     */
    fun draw(
        surface: Surface,
        ptr: Long,
        width: Int,
        height: Int,
        colorFormat: Int,
        hasTransparent: Boolean
    ) {
        nativeSurfaceDraw(surface, ptr, width, height, colorFormat, hasTransparent)
    }

    private external fun nativeSurfaceDraw(
        surface: Surface,
        ptr: Long,
        width: Int,
        height: Int,
        colorFormat: Int,
        hasTransparent: Boolean
    )
}
