/*
 * Bubble view made of a content container and an arrow image, inflated into this FrameLayout. The
 * floating manager inserts content, measures the view, reads the arrow's size and margin, moves
 * the arrow to absolute x/y offsets, and flips it by rotation when the bubble sits below its
 * anchor. Attach, detach and configuration callbacks are each forwarded to one replaceable
 * listener, which the manager uses to gate and trigger repositioning.
 */
package com.tencent.wemeet.sdk.uikit.tips

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.view.marginTop

class SimpleBubbleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var container: FrameLayout? = null
    private var arrow: AppCompatImageView? = null

    init {

        // With attachToRoot true, inflate returns this layout itself, so the layout params and
        // lookups apply to this view and its inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.wm_layout_simple_bubble, this, true)
        view.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container = view.findViewById(R.id.flContainer)
        arrow = view.findViewById(R.id.ivArrow)

    }

    fun rotateArrow() {
        // Turning the arrow 180 degrees makes it point up toward an anchor above the bubble.
        arrow?.rotation = 180f
    }

    /**
     * These values are 0 before the view is measured, or when the arrow view was not found.
     */
    fun getArrowHeight() = arrow?.measuredHeight ?: 0
    fun getArrowMarginTop() = arrow?.marginTop ?: 0

    fun getArrowWidth() = arrow?.measuredWidth ?: 0

    fun getArrowY(): Int {
        return arrow?.y?.toInt() ?: 0
    }

    /**
     * Content goes into the inner container, not directly into this FrameLayout.
     */
    fun addContent(view: View) {
        container?.addView(view)
    }

    private var windowListener: WindowListener? = null
    private var configurationListener: ConfigurationListener? = null

    interface WindowListener {
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
    }

    interface ConfigurationListener {
        fun onConfigurationChanged(newConfig: Configuration?)
    }

    /**
     * Only one listener is kept; passing null, as clearListeners does, stops forwarding.
     */
    fun setOnWindowChangedListener(listener: WindowListener?) {
        windowListener = listener
    }

    fun setOnConfigurationChangedListener(listener: ConfigurationListener?) {
        configurationListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        windowListener?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowListener?.onDetachedFromWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        configurationListener?.onConfigurationChanged(newConfig)
    }

    fun setArrowX(x: Int) {
        // View.setX sets the translation so the arrow's left edge lands at x pixels from this
        // layout's left edge.
        arrow?.x = x.toFloat()
    }

    fun setArrowY(y: Int) {
        arrow?.y = y.toFloat()
    }

}
