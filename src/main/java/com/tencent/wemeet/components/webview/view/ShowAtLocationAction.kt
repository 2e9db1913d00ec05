/*
 * Sizes and shows the owning SnackBarWindow. The content is measured at an exact width of 364dp,
 * capped to the screen width, and at most the screen height. The measured size is copied onto the
 * window, which is then shown at the top of the activity's decor view, offset down by yOffset.
 */
package com.tencent.wemeet.components.webview.view

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DensityConverter

/**
 * SnackBar展示执行点
 */
internal class ShowAtLocationAction(private val owner: SnackBarWindow, private val yOffset: Int) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "postOnViewReady", null, "unknown_file", "unknown_method", 0)
        // Throws if the owner's context is not an Activity.
        val contextActivity = owner.context as Activity

        val dialogWidth = DensityConverter.dpToPx(364f)
        //防止超过屏幕宽度
        val dialogWidthMaxPX =
            if (dialogWidth > contextActivity.resources.displayMetrics.widthPixels)
                // For example, if 364dp converts to 1092px on a 1080px-wide screen, the width
                // becomes 1080.
                contextActivity.resources.displayMetrics.widthPixels else dialogWidth
        val contentWidthSpec = View.MeasureSpec.makeMeasureSpec(
            dialogWidthMaxPX, View.MeasureSpec.EXACTLY
        )
        val contentHeightSpec = View.MeasureSpec.makeMeasureSpec(
            contextActivity.resources.displayMetrics.heightPixels,
            View.MeasureSpec.AT_MOST
        )
        owner.contentView.measure(contentWidthSpec, contentHeightSpec)
        // 重新设置宽高
        owner.width = dialogWidthMaxPX
        // measuredHeight is valid only after the measure call above, so the height must be read
        // after it.
        owner.height = owner.contentView.measuredHeight
        owner.showAtLocation(
            contextActivity.window.decorView,
            Gravity.TOP,
            0,
            yOffset
        )
    }

}
