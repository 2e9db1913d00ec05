/*
 * Bubble view that shows text and an optional image, with an arrow pointing at an anchor view.
 * BubbleHelper keeps weak references to the bubble and its anchor: show fills the text and makes
 * the bubble visible, realign moves it by translation, and dismiss hides it and notifies a
 * listener. Positioning happens only in realign, after show has stored the anchor. If realign
 * finds no anchor, it dismisses instead.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.TopBubbleViewBinding
import java.lang.ref.WeakReference

class TopBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    private val binding = TopBubbleViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reused by both computeRectInGroup calls in alignToAnchor, so the anchor values must be read
     * before the bubble's own rect overwrites it.
     */
    private val tempRect = Rect()

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMTopBubbleView)

        val styledText = typedArray.getString(R.styleable.WMTopBubbleView_android_text)
        // Zero means the attribute is absent, and the layout's own value is kept.
        val textSize = typedArray.getDimensionPixelSize(R.styleable.WMTopBubbleView_android_textSize, 0)
        val maxWidth = typedArray.getDimensionPixelSize(R.styleable.WMTopBubbleView_android_maxWidth, 0)

        typedArray.recycle()

        if (!styledText.isNullOrEmpty()) {
            binding.tvContent.text = styledText
        }
        if (textSize > 0) {
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        if (maxWidth > 0) {
            binding.tvContent.maxWidth = maxWidth
        }
    }

    /**
     * Both the anchor and this bubble must be descendants of the bubble's parent, because
     * offsetDescendantRectToMyCoords throws otherwise. All rects are in the parent's coordinates.
     */
    private fun alignToAnchor(anchor: View) {
        val parent = parent as? ViewGroup ?: return
        val anchorRect = parent.computeRectInGroup(anchor, tempRect)
        val anchorTop = anchorRect.top
        val anchorCenterX = anchorRect.centerX()
        val arrowRadius = binding.arrow.width / 2

        val parentRect = parent.computeRectInGroup(this, tempRect)
        val parentLeft = parentRect.left
        // This holds the bubble's bottom edge, so translationY below moves that bottom edge to the
        // anchor's top, less the bottom margin.
        val parentTop = parentRect.bottom
        val parentCenterX = parentRect.centerX()
        val startX = parentRect.left + (binding.arrow.paddingLeft + arrowRadius)
        val endX = parentRect.right - (binding.arrow.paddingRight + arrowRadius)
        // Suppose the bubble spans 100..400, the arrow is 20 wide (radius 10) and each padding is
        // 10. Then startX is 120 and endX is 380. An anchor centre of 200 keeps the bubble in
        // place and shifts the arrow by 90. An anchor centre of 500 shifts the bubble by 250 and
        // centres the arrow at (300-20)/2 = 140.
        if (startX <= anchorCenterX && anchorCenterX <= endX) {
            translationX = 0f
            binding.arrow.translationX = (anchorCenterX - parentLeft - arrowRadius).toFloat()
        } else {
            translationX = (anchorCenterX - parentCenterX).toFloat()
            binding.arrow.translationX = (width - binding.arrow.width) / 2f
        }

        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        // For example, an anchor top of 50, a bubble bottom of 300 and a margin of 8 give a
        // translationY of -258.
        translationY = (anchorTop - parentTop - (lp?.bottomMargin ?: 0)).toFloat()
    }

    private fun ViewGroup.computeRectInGroup(descendant: View, rect: Rect): Rect {
        rect.set(0, 0, descendant.width, descendant.height)
        offsetDescendantRectToMyCoords(descendant, rect)
        return rect
    }

    private fun setText(text: CharSequence) {
        binding.tvContent.text = text
    }

    fun hideImage() {
        binding.ivContent.visibility = View.GONE
    }

    fun setImage(resId: Int) {
        binding.ivContent.apply {
            visibility = View.VISIBLE
            setImageResource(resId)
            val options = BitmapFactory.Options()
            // Only the dimensions are decoded here, with no bitmap allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(resources, resId, options)
            // The width is the larger of the decoded width and the text's maxWidth, and the height
            // keeps the aspect ratio. For example, a 200x100 image with maxWidth 300 becomes
            // 300x150.
            val imgWidth = options.outWidth.takeIf { it > binding.tvContent.maxWidth } ?: binding.tvContent.maxWidth
            val height = options.outHeight * imgWidth / options.outWidth
            val layoutParam = layoutParams
            layoutParam.width = imgWidth
            layoutParam.height = height
            binding.ivContent.layoutParams = layoutParam
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    class BubbleHelper {
        /**
         * Weak references let the helper outlive the views without holding them in memory.
         */
        private var viewRef: WeakReference<TopBubbleView>? = null
        private var anchorRef: WeakReference<View>? = null
        private val isBubbleVisible: Boolean
            get() = viewRef?.get()?.visibility == View.VISIBLE
        var dismissListener: (() -> Unit)? = null
        val isBubbleShowing
            get() = viewRef?.get()?.visibility == View.VISIBLE
        val isShown
            get() = isBubbleVisible

        fun dismissSafely() = dismiss()

        fun realign() {
            // When the anchor is gone or show was never called, the bubble is dismissed rather
            // than aligned.
            val anchor = anchorRef?.get() ?: run {
                dismiss()
                return@realign
            }
            viewRef?.get()?.alignToAnchor(anchor)
        }

        /**
         * Returns whether the bubble was visible, and calls the listener only in that case. Both
         * references are always cleared, so later realign calls simply dismiss again.
         */
        fun dismiss(): Boolean {
            val dismissed = isBubbleVisible

            if (dismissed) {
                viewRef?.get()?.visibility = View.GONE
                dismissListener?.invoke()
            }
            viewRef = null
            anchorRef = null
            return dismissed
        }

        /**
         * Doesn't position the bubble; realign does that once the views have their sizes.
         */
        fun show(view: TopBubbleView, anchor: View, text: String) {
            this.viewRef = WeakReference(view)
            this.anchorRef = WeakReference(anchor)
            view.hideImage()
            view.setText(text)
            view.visibility = View.VISIBLE
        }

        fun hide() = dismiss()

        /**
         * Doesn't store references, so this call alone has no effect on dismiss or realign.
         */
        fun showImage(view: TopBubbleView, resId: Int) {
            view.setImage(resId)
        }
    }
}
