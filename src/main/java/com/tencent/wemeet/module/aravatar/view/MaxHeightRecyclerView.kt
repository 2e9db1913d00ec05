/*
 * A RecyclerView whose measured height is capped at 250 dp, whatever height constraint the parent
 * passes.
 */
package com.tencent.wemeet.module.aravatar.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "ar_avatar")
class MaxHeightRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced rather than combined. Even an exact or larger
        // parent height yields at most 250 dp in pixels, and shorter content still wraps under
        // AT_MOST.
        super.onMeasure(
            widthMeasureSpec + DimenUtils.dpToPxByAppContext(24),
            MeasureSpec.makeMeasureSpec(DimenUtils.dpToPxByAppContext(250), MeasureSpec.AT_MOST)
        )
    }
}
