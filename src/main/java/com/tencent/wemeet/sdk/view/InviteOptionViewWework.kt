/*
 * Invite option row variant that, on creation, shows the icon image view if it is found and sets
 * it to the wework schedule drawable.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.wemeet.module.base.R
import kotlin.jvm.JvmOverloads

class InviteOptionViewWework @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : InviteOptionView(ctx, attrs, defStyleAttr) {
    init {
        findViewById<ImageView>(R.id.ivIcon)?.let {
            it.setVisible(true)
            it.setImageResource(R.drawable.wm_schedule_wework)
        }
    }
}
