/*
 * Lets a layout declare separate widths and heights for portrait and landscape as XML attributes,
 * then writes the matching pair into its own layout params. The sizes are read once at
 * construction. They are applied when the view is attached to a window and again on every
 * configuration change, so layout params must exist by then. Any orientation other than landscape
 * uses the portrait values.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.R

class OrientationSensitiveConstraintLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    /**
     * getLayoutDimension can return -1 and -2 for match_parent and wrap_content, so -3 cannot
     * clash with a configured value.
     */
    private companion object {
        // Marks a size that is not configured for the orientation
        private const val DEFAULT = -3
    }

    private var portraitWidth = DEFAULT
    private var landscapeWidth = DEFAULT
    private var portraitHeight = DEFAULT
    private var landscapeHeight = DEFAULT
    init {
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.WMOrientationSensitiveConstraintLayout
        ).run {
            try {
                portraitWidth = getLayoutDimension(
                    R.styleable.WMOrientationSensitiveConstraintLayout_portrait_width,
                    DEFAULT
                )
                portraitHeight = getLayoutDimension(
                    R.styleable.WMOrientationSensitiveConstraintLayout_portrait_height,
                    DEFAULT
                )
                landscapeWidth = getLayoutDimension(
                    R.styleable.WMOrientationSensitiveConstraintLayout_landscape_width,
                    DEFAULT
                )
                landscapeHeight = getLayoutDimension(
                    R.styleable.WMOrientationSensitiveConstraintLayout_landscape_height,
                    DEFAULT
                )
            } finally {
                // The typed array is recycled even if one of the reads throws.
                recycle()
            }
        }
    }

    private fun applyOrientationSize(configuration: Configuration) {
        // Only configured sizes overwrite the params. For example, if only landscape_width is set,
        // the height keeps whatever the params already held. requestLayout runs only when at least
        // one value was written.
        var shouldRequestLayout = false
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landscapeWidth != DEFAULT) {
                layoutParams.width = landscapeWidth
                shouldRequestLayout = true
            }
            if (landscapeHeight != DEFAULT) {
                layoutParams.height = landscapeHeight
                shouldRequestLayout = true
            }
        } else {
            if (portraitWidth != DEFAULT) {
                layoutParams.width = portraitWidth
                shouldRequestLayout = true
            }
            if (portraitHeight != DEFAULT) {
                layoutParams.height = portraitHeight
                shouldRequestLayout = true
            }
        }
        if (shouldRequestLayout) {
            requestLayout()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyOrientationSize(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The parameter is declared nullable, so a null configuration is skipped without touching
        // the params.
        if (newConfig != null) {
            applyOrientationSize(newConfig)
        }
    }
}
