/*
 * Lays out a chat panel's top bar, whose buttons and title are inflated into this frame.
 * updateButtonVisibility rewrites the buttons' gravities in place and then requests a layout.
 * onLayout lets the frame place its children, then shifts the notice button next to the innermost
 * visible non-centered child on its side, or to the padding edge if there is no such child.
 */
package com.tencent.wemeet.module.chat.view.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.tencent.wemeet.module.chat.binding.TopBarViewBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "chat")
class ChatPanelTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as parent puts the layout's views directly among this frame's
     * children, which the anchor search scans.
     */
    private val binding: TopBarViewBinding = TopBarViewBinding.inflate(LayoutInflater.from(context), this)

    val backButton: ImageView
        get() = binding.chatBack

    val closeButton: ImageView
        get() = binding.chatClose

    val settingButton: ImageView
        get() = binding.chatSetting

    val noticeButton: FrameLayout
        get() = binding.chatNotice

    private val View.centerX get() = (left + right) / 2

    private val View.frameParams
        get() = layoutParams as LayoutParams

    /**
     * START and END are resolved against this bar's layout direction, so START counts as left only
     * in a left-to-right layout.
     */
    @get:SuppressLint("RtlHardcoded")
    private val View.isLeftAligned get() = Gravity.getAbsoluteGravity(frameParams.gravity, this@ChatPanelTopBar.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.LEFT

    // Innermost visible, non-centered child on the notice button's side, if any.
    private fun findNoticeAnchorView(): View? {
        val layoutDirection = layoutDirection
        val noticeButton = binding.chatNotice
        // A left-side notice keeps children left of center and prefers the largest centerX, and a
        // right-side notice mirrors this. E.g. with width 400, a left-side notice and children
        // centered at 30 and 90, both pass and 90 wins.
        val comparator: (Int, Int) -> Boolean = if (noticeButton.isLeftAligned) ::lessThan else ::greaterThan
        var anchor: View? = null
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child == null || noticeButton == child || child.visibility == View.GONE) continue
            if (Gravity.getAbsoluteGravity(child.frameParams.gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
                continue
            }
            val center = measuredWidth / 2
            // The comparison is strict, so a child centered exactly mid-bar never becomes the
            // anchor.
            if (!comparator(child.centerX, center)) continue
            if (anchor == null || !comparator(child.centerX, anchor.centerX)) {
                anchor = child
            }
        }
        return anchor
    }

    private fun layoutNoticeButton() {
        val noticeButton = binding.chatNotice
        val anchor = findNoticeAnchorView()
        val left = noticeButton.isLeftAligned
        // E.g. with a left-side notice, anchor.right 100, leftMargin 8 and notice.left 16,
        // positionX is 108 and the notice shifts right by 92.
        val positionX = if (anchor == null) {
            if (left) paddingLeft else measuredWidth - paddingRight
        } else {
            if (left) anchor.right + noticeButton.frameParams.leftMargin
            else anchor.left - noticeButton.frameParams.rightMargin
        }
        val targetX = if (left) noticeButton.left else noticeButton.right
        ViewCompat.offsetLeftAndRight(noticeButton, positionX - targetX)
    }

    /**
     * This getter clears only the horizontal gravity bits and keeps the vertical ones. It changes
     * the params in place, so the new gravity takes effect only after a layout is requested.
     */
    private val View.alignLeft: Unit
        get() = frameParams.let {
            it.gravity = (it.gravity and Gravity.HORIZONTAL_GRAVITY_MASK.inv()) or Gravity.START
        }

    private val View.alignRight: Unit
        get() = frameParams.let {
            it.gravity = (it.gravity and Gravity.HORIZONTAL_GRAVITY_MASK.inv()) or Gravity.END
        }

    private val isPortrait get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * When the bar is visible, back goes left and settings and notice go right. Otherwise,
     * portrait shows close on the right and moves settings and notice left, while landscape hides
     * both back and close.
     */
    fun updateButtonVisibility(barVisible: Boolean) {
        if (barVisible) {
            binding.chatBack.visible()
            binding.chatClose.gone()
            binding.chatBack.alignLeft
            binding.chatSetting.alignRight
            binding.chatNotice.alignRight

        } else if (isPortrait) {
            binding.chatBack.gone()
            binding.chatClose.visible()
            binding.chatSetting.alignLeft
            binding.chatNotice.alignLeft
            binding.chatClose.alignRight
        } else {
            binding.chatBack.gone()
            binding.chatClose.gone()
            binding.chatSetting.alignRight
            binding.chatNotice.alignRight
        }
        requestLayout()
    }

    /**
     * This must follow super.onLayout, because the notice offset is computed from the child
     * positions that call has just assigned.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutNoticeButton()
    }

    fun setNoticeRedDot(visible: Boolean) {
        binding.chatNoticeRedDot.setVisible(visible)
    }

    fun setTitleText(text: String?) {
        binding.chatTitle.text = text
    }

    private companion object {
        fun lessThan(a: Int, b: Int) = a < b
        fun greaterThan(a: Int, b: Int) = a > b
    }
}
