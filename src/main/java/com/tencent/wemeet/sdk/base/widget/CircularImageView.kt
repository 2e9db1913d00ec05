/*
 * An image view that passes each of the three standard constructors to AppCompatImageView and adds
 * no behaviour of its own; it is open for subclasses.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class CircularImageView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    )


}
