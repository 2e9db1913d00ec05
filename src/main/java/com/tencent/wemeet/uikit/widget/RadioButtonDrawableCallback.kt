/*
 * Puts a loaded drawable into the ivSelected image of a radio button view; a failed load, reported
 * through reset, is only logged.
 */
package com.tencent.wemeet.uikit.widget

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.loader.DrawableTarget

class RadioButtonDrawableCallback(private val view: View) : DrawableTarget {

    override fun reset() {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "drawable load failed in WMRadioButton", null, "unknown_file", "unknown_method", 0)
    }

    override fun setDrawable(drawable: Drawable) {
        // The !! throws if the view has no ImageView with id ivSelected.
        view.findViewById<ImageView>(R.id.ivSelected)!!.setImageDrawable(drawable)
    }

}
