/*
 * Base for buttons with a normal, disabled or loading state. Its constructor registers the theme,
 * has the subclass inflate its views, then reads state, text, type and end drawable from XML. It
 * never calls onInit itself, so each subclass must call it once its own fields are ready. Attach
 * and detach register or drop the theme observer and restart or stop the loading animation.
 */
package com.tencent.wemeet.uikit.widget.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.ButtonTypeProperty
import com.tencent.wemeet.uikit.binding.LoadingAnimationHelper
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.IStatefulView
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * 所有拥有状态的 Button，需继承此类
 * @see WMViewState
 */
abstract class WMStatefulButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ThemeObserver,
    IStatefulView {
    /**
     * Seeded with ThemeManager's theme at construction. After that it changes only through the
     * currentTheme setter.
     */
    private var theme = ThemeManager.currentTheme

    override var currentTheme: Theme
        get() = theme
        set(value) {
            theme = value
        }

    override var viewState: WMViewState by ViewStateProperty { this }

    var type: ButtonType by ButtonTypeProperty { this }

    var text: CharSequence by TextViewDelegate { getTextView() }

    //显示的图标
    var drawableEnd: Drawable? by RightDrawableObserver(
        null,
        null, this
    )

    init {
        registerTheme()
        // Must come before readAttributes. Assigning text goes through getTextView(), which
        // subclasses return from their binding, so the views must already exist.
        inflateBinding()
        readAttributes(context, attrs)
        isClickable = true
        isFocusable = true
    }

    /**
     * Only syncs the theme. Subclasses call this first and then apply their own styling on top.
     */
    override fun onInit() {
        ThemeObserver.ThemeObserverHelper.syncTheme(this)
    }

    override fun onAttached() {
        ThemeObserver.ThemeObserverHelper.registerTheme(this)
        // Restarts or stops the spinner to match viewState, since onDetach cancels it.
        LoadingAnimationHelper.updateLoadingAnimation(getLoadingView(), viewState)
    }

    override fun onDetach() {
        ThemeObserver.ThemeObserverHelper.unregisterTheme(this)
        LoadingAnimationHelper.cancelLoadingAnimation(getLoadingView())
    }

    abstract fun inflateBinding()

    abstract fun getLoadingView(): View

    abstract fun getTextView(): TextView

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMStatefulButton)
        viewState = WMViewState.fromOrdinal(
            typedArray.getInt(
                R.styleable.WMStatefulButton_button_state,
                WMViewState.STATE_NORMAL.ordinal
            )
        )
        // A missing attribute becomes an empty string because text is non-null.
        val textString = typedArray.getString(R.styleable.WMStatefulButton_button_text) ?: ""
        text = textString
        type = ButtonType.fromOrdinal(
            typedArray.getInt(
                R.styleable.WMStatefulButton_button_type,
                ButtonType.PRIMARY.ordinal
            )
        )
        drawableEnd = typedArray.getDrawable(R.styleable.WMStatefulButton_button_drawable)
        typedArray.recycle()
    }
}
