/*
 * Scrolls the caption list toward a target position at a speed that depends on screen density. It
 * stops with the target's top aligned to the list's top.
 */
package com.tencent.wemeet.module.caption.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 字幕自定义平滑滚动器类，继承自LinearSmoothScroller
 * 主要功能是实现字幕列表的平滑滚动效果
 * 包含基础速度计算、滚动向量计算等功能
 */
class CaptionSmoothScroller(private val mContext: Context) : LinearSmoothScroller(mContext) {

    /** 获取基础滚动速度 */
    private fun getBaseScrollSpeed(): Float {
        val density = mContext.resources.displayMetrics.density
        return 0.03f * density
    }

    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        val baseScrollSpeed = getBaseScrollSpeed()
        // The base speed, 0.03 × density, is divided by the given metrics' density. With the same
        // metrics this is always 0.03 per pixel; for example, density 3 gives 0.09 / 3. Null
        // metrics throw.
        return baseScrollSpeed / displayMetrics!!.density
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return CaptionLayoutManager(mContext).computeScrollVectorForPosition(targetPosition)
    }

    public override fun getVerticalSnapPreference(): Int {
        // SNAP_TO_START aligns the target's top edge with the list's top.
        return SNAP_TO_START
    }
}
