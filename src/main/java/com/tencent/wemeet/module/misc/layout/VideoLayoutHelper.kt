/*
 * Sizes and places the primary and trail video containers of a WebinarTrailPlayerController using
 * RelativeLayout params. applyBigScreen stores its argument in isBigScreen, then chooses a
 * centered layout or a side layout by reading mIsBigScreen. layoutCenter sets mIsBigScreen to true
 * and layoutSideView sets it to false, so the branch taken depends on which of them ran last.
 * Every such write posts a BigScreenEvent. Within each layout method, isBigScreen selects the
 * sizes, which come from the screen size and the 0.5625 (9:16) ratio.
 */
package com.tencent.wemeet.module.misc.layout

import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.misc.view.WebinarTrailPlayerController
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.DensityUtil2

object VideoLayoutHelper {

    /**
     * Starts true, so the first applyBigScreen call takes the centered branch.
     */
    private var mIsBigScreen by BigScreenChangeProperty(
        true,
        true
    )

    /**
     * Holds the last value passed to applyBigScreen. The layout methods read it to choose sizes,
     * so calling them directly uses whatever was stored before.
     */
    private var isBigScreen = false

    fun applyBigScreen(isBigger: Boolean, holder: WebinarTrailPlayerController) {
        isBigScreen = isBigger
        // The flag is stored before this check, so it still changes when the controller has no
        // video view or primary container.
        if (holder.tXCloudVideoView == null || holder.primaryContainer == null) {
            return
        }
        if (mIsBigScreen) {
            holder.resetFullscreenIcon()
            holder.primaryContainer?.let {
                layoutCenter(it)
            }
            holder.trailContainer?.let {
                layoutCenter(it)
            }
        } else {
            holder.primaryContainer?.let {
                layoutSideView(it, true)
            }
            holder.trailContainer?.let {
                layoutSideView(it, false)
            }
        }
    }

    fun layoutCenter(view: View) {
        mIsBigScreen = true
        // Example: isBigScreen true with a screen width of 1080 gives a height of 540 and a width
        // of 960. With isBigScreen false, a non-positive screen height takes the first branch and
        // skips the ratio division. A 1200x1600 screen has ratio 0.75, so height is 585 and width
        // is 1040.
        val height = if (isBigScreen) {
            (DensityUtil2.getScreenWidth() * 0.5f).parseDimension()
        } else {
            if (DensityUtil2.getScreenHeight() <= 0 || (DensityUtil2.getScreenWidth().toFloat() / DensityUtil2.getScreenHeight()) <= 0.5625f) {
                DensityUtil2.getScreenWidth() - DensityUtil2.dpToPxByDensity(80f)
            } else {
                // 宽高比大于 9:16 时按屏幕高度计算
                (DensityUtil2.getScreenHeight() * 0.65f * 0.5625f).toInt()
            }
        }
        val width = (height / 0.5625f).parseDimension()
        // In the non-big case the pair is swapped: the view is the smaller value wide and the
        // larger value tall, which makes a portrait box.
        val layoutParams = if (isBigScreen) RelativeLayout.LayoutParams(width, height) else RelativeLayout.LayoutParams(
            height,
            width
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        view.layoutParams = layoutParams

    }


    fun layoutSideView(parent: View, isMainView: Boolean) {
        mIsBigScreen = false

        // In big-screen mode, both views get the fixed corner size instead.
        if (isBigScreen) {
            layoutCornerView(parent, isMainView)
            return
        }
        // 宽度固定为屏幕宽度的 40%
        val width = (DensityUtil2.getScreenWidth() * 0.4f).parseDimension()
        val height = (width / 0.5625f).parseDimension()

        val layoutParams = if (isBigScreen) RelativeLayout.LayoutParams(height, width) else RelativeLayout.LayoutParams(
            width,
            height
        )

        // The main view gets no rules, so it sits at the parent's top-start. Only the trail view
        // is pinned to the top-end with margins.
        if (!isMainView) {
            //最右
            layoutParams.marginEnd = DensityUtil2.dpToPxByDensity(16f)
            //距离顶部的边距
            layoutParams.topMargin = DensityUtil.dp2px(90f)
            // parent right
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            // parent top
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        parent.layoutParams = layoutParams
    }

    private fun layoutCornerView(view: View, isMainView: Boolean) {
        // The box is 224 dp wide at 9:16. For example, a width of 672 px gives a height of 378.
        val w = DensityUtil2.dpToPxByDensity(224f).parseDimension()
        val h = (w * 0.5625f).parseDimension()


        val layoutParams = RelativeLayout.LayoutParams(w, h)

        if (!isMainView) {
            //最右
            layoutParams.marginEnd = DensityUtil2.dpToPxByDensity(16f)
            //距离顶部的边距
            layoutParams.topMargin = DensityUtil.dp2px(90f)
            // parent right
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            // parent top
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        view.layoutParams = layoutParams
    }

    // 取数值的整数部分, 解析失败时返回 defaultResult
    private fun Any.parseDimension(defaultResult: Int = 0) = try {
        this.toString().trim { it <= ' ' }.let { d ->
            if (d.contains(".")) {
                d.substring(
                    0,
                    d.lastIndexOf(".")
                ).toInt()
            } else {
                d.toInt()
            }
        }
    } catch (e: Exception) {
        defaultResult
    }
}
