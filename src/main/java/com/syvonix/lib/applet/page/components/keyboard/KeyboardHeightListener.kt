package com.syvonix.lib.applet.page.components.keyboard

/** A view that sits on the soft keyboard: it follows the keyboard's height and hides with it. */
interface KeyboardHeightListener {

    /** The keyboard's top moved: the view keeps [margin] px from the bottom. */
    fun setBottomMargin(margin: Int)

    fun hide()
}
