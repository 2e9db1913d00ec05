/*
 * A FrameLayout that reports orientation changes to one optional listener. It records the
 * orientation from the context's configuration when it is constructed. Each configuration change
 * is compared with that stored value, and the listener runs only when the value differs, after the
 * stored value has been updated.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout

internal open class OrientationListenLayout : FrameLayout {

    interface OnOrientationChangedListener {
        fun onOrientationChanged(orientation: Int)
    }

    /**
     * Property initializers run after the superclass constructor, so context is already available
     * here.
     */
    private var orientation = context.resources.configuration.orientation
    private var orientationListener: OnOrientationChangedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onConfigurationChanged(newConfig: Configuration) {
        // A configuration change that keeps the same orientation, such as a locale change, is
        // ignored. Two changes to the same orientation in a row notify the listener only once.
        if (this.orientation != newConfig.orientation) {
            this.orientation = newConfig.orientation
            orientationListener?.onOrientationChanged(this.orientation)
        }
    }

    fun setOnOrientationChangedListener(listener: OnOrientationChangedListener?) {
        this.orientationListener = listener
    }
}
