package com.tencent.wemeet.module.mediaprocess.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the toolbar's virtual background icon (VideoVirtualBackgroundIconBinding).
 */
class VideoVirtualBackgroundIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle)
