/*
 * Builds a clickable meeting-state container by inflating MeetingStateBinding into itself. Unlike
 * the text rows, it binds no title property. Its setup is only padding, background, clickability
 * and the WMWmView attributes that bindAttributes reads at the end of init.
 */
package com.tencent.wemeet.sdk.uikit.readonly

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableBinding
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.MeetingStateBinding

/**
 * 会议状态视图
 */
class WmMeetingStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable {
    private val styleableHelper = Styleable.create()
    private val binding: MeetingStateBinding = MeetingStateBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Uses 24dp horizontal and 18dp vertical padding, larger than the 16dp and 10dp of the
        // text rows.
        setPadding(DisplayUtil.dpToPx(24f), DisplayUtil.dpToPx(18f), DisplayUtil.dpToPx(24f), DisplayUtil.dpToPx(18f))
        setBackgroundResource(R.drawable.wm_selector_bg)
        isClickable = true
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
    }

    /**
     * Both Styleable members share styleableHelper, so added bindings show up in
     * styleableBindings.
     */
    override fun addBinding(styleableBinding: StyleableBinding) = styleableHelper.addBinding(styleableBinding)

    override val styleableBindings: MutableList<StyleableBinding> get() = styleableHelper.styleableBindings
}
