/*
 * Shows an info icon that toggles a popover on each tap, using isSelected to record whether the
 * popover is open. The constructor hooks into theme updates, loads the icon, builds the popover
 * and installs the click toggle. The popover's dismiss listener routes through hidePopover, which
 * clears the selection and notifies popupDismissListener. Text, movement method and listeners are
 * exposed as properties that forward to the popover or are called on toggle.
 */
package com.tencent.wemeet.uikit.widget.button

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.wemeet.uikit.binding.PopoverTextProperty
import com.tencent.wemeet.uikit.loader.button.InfoButtonLoader
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.popup.WMPopovers

class WMInfoButton : AppCompatImageView, ThemeObserver {
    companion object {
        private fun hidePopover(view: WMInfoButton) {
            view.isSelected = false
            view.popupDismissListener?.invoke()
        }

        /**
         * The shown flag passed to the listener is the negation of isSelected as read after the
         * show or dismiss call. Flipping isSelected is the last step.
         */
        private fun onInfoButtonClicked(view: WMInfoButton, anchorView: View) {
            if (view.isSelected) {
                view.popover.dismiss()
            } else {
                view.popover.showAt(view)
            }
            view.onWMPopoversShownChangedListener?.invoke(!view.isSelected)
            view.isSelected = !view.isSelected
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        registerTheme()
        // onInit runs before popover is assigned, so nothing it calls may read popover, infoText
        // or infoMovemethod.
        onInit()
        popover = WMPopovers(context, 48)
        popover.setDismissDelay(0)
        popover.setDismissListener {
            hidePopover(this)
        }
        // Installed through super, so the toggle is the click listener present after construction.
        super.setOnClickListener {
            onInfoButtonClicked(this, it)
        }
    }

    override fun onInit() {
        ThemeObserver.ThemeObserverHelper.syncTheme(this)
        InfoButtonLoader.loadInfoImage(this)
    }

    override fun onAttached() {
        ThemeObserver.ThemeObserverHelper.registerTheme(this)
    }

    lateinit var popover: WMPopovers
        private set

    override fun registerTheme() {
        ThemeObserver.ThemeObserverHelper.attachThemeListener(this)
    }

    var popupDismissListener: (() -> Unit)? = null

    var onWMPopoversShownChangedListener: ((shown: Boolean) -> Unit)? = null

    private val infoTextDelegate = PopoverTextProperty { this }
    var infoText: CharSequence by infoTextDelegate

    override var currentTheme = ThemeManager.currentTheme

    override fun onThemeChanged() {
        ThemeObserver.ThemeObserverHelper.refreshTheme(this)
    }

    override fun onDetach() {
        ThemeObserver.ThemeObserverHelper.unregisterTheme(this)
    }

    /**
     * Reads and writes the popover's own TextView, so it is only valid after construction has
     * assigned popover.
     */
    var infoMovemethod: MovementMethod
        get() = popover.getTextView().movementMethod
        set(value) {
            popover.getTextView().movementMethod = value
        }
}
