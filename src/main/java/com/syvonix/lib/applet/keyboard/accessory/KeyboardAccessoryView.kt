/*
 * Frame layout for a keyboard accessory bar that listens to keyboard height through
 * KeyboardHeightListener. It is built from KeyboardAccessoryParams, tagged with their id, and
 * sized from their style when attached. setBottomMargin moves it and applies the hide flag, hide
 * and show switch its visibility, and update takes new params only when the style or the hide flag
 * changed.
 */
package com.syvonix.lib.applet.keyboard.accessory

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.model.KeyboardAccessoryParams
import com.syvonix.lib.applet.model.KeyboardAccessoryStyle
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.keyboard.KeyboardHeightListener

internal class KeyboardAccessoryView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), KeyboardHeightListener {

    /**
     * Set by the params constructor; the attribute-set constructor leaves it unset, so
     * onAttachedToWindow or setBottomMargin would then throw.
     */
    lateinit var params: KeyboardAccessoryParams

    public constructor(context: Context, params: KeyboardAccessoryParams) : this(context) {
        this.params = params
        tag = params.id
    }

    override fun setBottomMargin(margin: Int) {
        setVisibility(if (params.hide) View.GONE else View.VISIBLE)
        (layoutParams as LayoutParams).bottomMargin = margin
        requestLayout()
    }

    fun applyStyle(style: KeyboardAccessoryStyle?) {
        (layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            // Height is the style height in dp, capped at 200 before converting to pixels; for
            // example 250 becomes 200, and a null style or height gives 0.
            height = DimensionUtils.dp2pxFloat(context, style?.height.orZero().coerceAtMost(200f))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyStyle(params.style)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = true

    override fun hide() {
        visibility = View.GONE
    }

    fun update(keyboardAccessoryParams: KeyboardAccessoryParams) {
        FLog.d(
            "KeyboardAccessory",
            "update\r\n" + "keyboardAccessoryParams : " + keyboardAccessoryParams + "\r\n" +
                "params: " + params
        )
        if (keyboardAccessoryParams != params) {
            val oldStyle = params.style
            val newStyle = keyboardAccessoryParams.style
            // Reads as (new style non-null and different) or (hide changed). A null new style with
            // the same hide flag changes nothing, and other differences keep the old params.
            if (newStyle != null && newStyle != oldStyle || params.hide != keyboardAccessoryParams.hide) {
                params = keyboardAccessoryParams
                applyStyle(newStyle)
                requestLayout()
            }
        }
    }

    companion object

    /** Shows the accessory, fading it in over [duration] ms. */
    fun show(duration: Int) {
        visibility = View.VISIBLE
        // Starting from zero alpha makes the fade visible even if the view was already showing.
        alpha = 0f
        animate().alpha(1f).setDuration(duration.toLong()).start()
    }
}
