/*
 * Tells an enclosing `ImmersiveBarsLayout` how far to offset the caption frame, through
 * `BarOffsetProvider`. It picks one of two bottom margins depending on whether bit 0x80 is set in
 * the layout state. It also lets a caller set equal start and end margins for landscape or
 * portrait. All four margins are read from dimension resources once, when the view is constructed,
 * and reused afterwards.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule("app")
class InMeetingCaptionFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ImmersiveBarsLayout.BarOffsetProvider {
    private val bottomMarginDefault =
        this.resources.getDimensionPixelOffset(R.dimen.wm_core_caption_margin_bottom_default)
    private val bottomMarginAboveFloatingMic =
        this.resources.getDimensionPixelOffset(R.dimen.wm_core_caption_margin_bottom_above_floating_mic)
    private val verticalMarginLandscape: Int =
        this.resources.getDimensionPixelOffset(R.dimen.wm_core_caption_margin_vertical_land)
    private val verticalMarginPortrait: Int =
        this.resources.getDimensionPixelOffset(R.dimen.wm_core_caption_margin_vertical_portrait)

    override fun computeOffset(
        state: Int, layoutParams: ImmersiveBarsLayout.LayoutParams
    ): Int {
        // 0x80 标志位置位时字幕需位于悬浮麦克风之上
        val bottomMargin =
            if (state and 0x80 != 0) bottomMarginAboveFloatingMic else bottomMarginDefault
        // The margin is returned negated. For example, state 0x81 has bit 0x80 set and yields
        // -bottomMarginAboveFloatingMic, while state 0x01 yields -bottomMarginDefault.
        return -bottomMargin
    }

    @Suppress("unused")
    fun updateSideMargins(isLandscape: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, isLandscape.toString(), null, "unknown_file", "unknown_method", 0)
        // If the view has no layout params, or they carry no margins, the method returns and
        // nothing changes. Otherwise it edits the existing params object in place.
        val mlp = layoutParams as? ViewGroup.MarginLayoutParams ?: return

        if (isLandscape) {
            mlp.marginStart = verticalMarginLandscape
            mlp.marginEnd = verticalMarginLandscape
        } else {
            mlp.marginStart = verticalMarginPortrait
            mlp.marginEnd = verticalMarginPortrait

        }
    }

}
