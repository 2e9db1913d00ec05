package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * Fill default dim background color for content view
 */
class DimBackgroundDecorator : AttachListener {
    override fun onAttach(container: ViewGroup, content: View) {
        // Alpha 30 of 255 is about 12% black over the content.
        content.setBackgroundColor(Color.argb(30, 0, 0, 0))
    }
}
