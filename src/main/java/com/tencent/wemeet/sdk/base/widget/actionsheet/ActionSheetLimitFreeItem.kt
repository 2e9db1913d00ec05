/*
 * Describes the icon at the right of an action sheet item and applies it to an ImageView. If
 * iconText is non-empty, the icon resource is wrapped in a TextDrawable carrying that text, colour
 * and an 8dp text size. Otherwise the plain resource is set.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.tencent.wemeet.sdk.meeting.inmeeting.view.TextDrawable
import com.tencent.wemeet.sdk.util.DensityUtil

/**
 * 操作项右侧图标，可在图标上叠加文字
 */
class ActionSheetLimitFreeItem {
    var resId: Int
        private set
    /**
     * A null or empty value makes applyTo show the bare icon.
     */
    private var iconText: String?
    private var iconTextColor: Int

    constructor(resId: Int, iconText: String?, iconTextColor: Int) {
        this.resId = resId
        this.iconText = iconText
        this.iconTextColor = iconTextColor
    }

    /**
     * With this constructor there is no overlay text and the text colour is 0.
     */
    constructor(resId: Int) : this(resId, null, 0)

    fun applyTo(view: ImageView) {
        view.visibility = View.VISIBLE

        // 有文字时在图标上绘制文字
        if (!TextUtils.isEmpty(iconText)) {
            val drawable = ResourcesCompat.getDrawable(view.resources, resId, null)
            // The !! throws if the resource id cannot be loaded as a drawable.
            val textDrawable = TextDrawable(drawable!!)
            textDrawable.text = iconText!!
            textDrawable.setTextColor(iconTextColor)
            textDrawable.setTextSize(DensityUtil.dpToPx(8f).toFloat())
            view.setImageDrawable(textDrawable)
        } else {
            view.setImageResource(resId)
        }
    }
}
