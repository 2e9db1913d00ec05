/*
 * Supplies DefaultFloatingViewGroup views to FloatingViewManager. The icon layout, pixel size and
 * edge margins can be set; by default the icon is a square whose side is
 * DensityUtil2.dpToPxByWidth(66f), and all margins are zero.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.pip

import android.content.Context
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.DensityUtil2

class DefaultFloatingViewFactory(
    private val iconLayoutResId: Int = R.layout.wm_layout_pip_small_icon,
    private val iconLayoutParamWidth: Int = DensityUtil2.dpToPxByWidth(66f),
    private val iconLayoutParamHeight: Int = DensityUtil2.dpToPxByWidth(66f),
    private val marginTop: Int = 0,
    private val marginBottom: Int = 0,
    private val marginStart: Int = 0,
    private val marginEnd: Int = 0
) : FloatingViewFactory {
    /**
     * Every call builds a new view with the same settings.
     */
    override fun createFloatingView(context: Context): FloatingView2 {
        return DefaultFloatingViewGroup(
            context,
            iconLayoutResId,
            iconLayoutParamWidth,
            iconLayoutParamHeight,
            marginTop,
            marginBottom,
            marginStart,
            marginEnd
        )
    }
}
