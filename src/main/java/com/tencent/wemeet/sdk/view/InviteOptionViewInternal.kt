package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.wemeet.module.base.R
import kotlin.jvm.JvmOverloads

class InviteOptionViewInternal @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : InviteOptionView(ctx, attrs, defStyleAttr) {
    init {
        // The icon starts hidden here; the image chosen depends on whether this view's id matches
        // the member-title id.
        findViewById<ImageView>(R.id.ivIcon)?.let {
            it.setVisible(false)
            it.setImageResource(if (this.id == R.id.internalTitleMembers) R.drawable.wm_schedule_internal_member else R.drawable.wm_schedule_internal_host)
        }
    }
}
