/*
 * Shows a 24dp icon, named by a string id, that can be enabled or disabled but has no loading
 * state. The constructor reads the icon id and the initial state from XML attributes. onInit then
 * draws the icon and applies that state. The attach, detach and theme callbacks each forward to an
 * ImageResButtonHelper routine.
 */
package com.tencent.wemeet.uikit.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.IconProperty
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.button.ImageButtonLoader
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.WMViewState

class WMIconImageButton : AppCompatImageView, IconButton {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Property initializers, including the two delegates and currentTheme, run before this
        // body, so they already exist when registerTheme and the assignments below use them.
        registerTheme()
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.WMIconImageButton
        )
        // A missing attribute yields an empty id, which makes onInit clear the drawable.
        imageResId = typedArray.getString(R.styleable.WMIconImageButton_icon_image_button_res_id) ?: ""
        // An absent state attribute defaults to STATE_NORMAL.
        viewState = WMViewState.fromOrdinal(
            typedArray.getInt(
                R.styleable.WMIconImageButton_icon_image_button_state,
                WMViewState.STATE_NORMAL.ordinal
            )
        )
        typedArray.recycle()
        onInit()
    }

    override var viewState: WMViewState by ViewStateProperty { this }

    override fun applyState(state: WMViewState) {
        val enabled = when (state) {
            WMViewState.STATE_NORMAL -> true
            WMViewState.STATE_DISABLED -> false
            // onInit ends by calling this, so it throws if viewState is STATE_LOADING.
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("WMIconImageButton does not support loading state")
        }
        isEnabled = enabled
    }

    override fun onInit() {
        IconButton.ImageResButtonHelper.onInit(this)
        // Both sides are 24dp, converted to pixels for the current density.
        if (!imageResId.isEmpty()) {
            ImageButtonLoader.loadIconImageFromRes(
                this.context, this,
                imageResId,
                DensityConverter.dpToPx(24f),
                DensityConverter.dpToPx(24f)
            )
        } else {
            setImageDrawable(null)
        }
        applyState(viewState)
    }

    override var currentTheme = ThemeManager.currentTheme

    override fun onAttached() {
        IconButton.ImageResButtonHelper.onStart(this)
    }

    override fun registerTheme() {
        IconButton.ImageResButtonHelper.onStop(this)
    }

    override fun onThemeChanged() {
        IconButton.ImageResButtonHelper.onBind(this)
    }

    override var imageResId: String by IconProperty { this }

    override fun onDetach() {
        IconButton.ImageResButtonHelper.onRelease(this)
    }
}
