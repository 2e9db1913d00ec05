/*
 * Loads a toolbar icon from its disabled and normal image paths and sets it on an ImageView as a
 * two-state drawable. There is no pressed entry, so pressing shows the normal image. Failures only
 * log the icon key.
 */
package com.tencent.wemeet.uikit.loader.button

import android.content.Context
import android.widget.ImageView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.theme.ThemeManager

internal suspend fun loadToolbarImageFromRes(
    toolbarData: ToolBarIconUiData, context: Context,
    width: Int,
    height: Int,
    imageView: ImageView,
    iconKey: String
) {
    val paths = listOf(
        toolbarData.disableImagePath,
        toolbarData.normalImagePath
    )
    val drawables = ThemeManager.imageLoader.loadNinePatchDrawables(context, paths, width, height) ?: emptyList()
    if (drawables.isNotEmpty()) {
        // The disabled state comes first, then the empty catch-all, matching the order of the two
        // paths.
        val states = listOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        imageView.setImageDrawable(DrawableFactory.createStateListDrawable(states, drawables))
    } else LoggerHolder.log(
        3, LogTag.DEFAULT.name, "loadToolBar Image Failed:$iconKey",
        null, "unknown_file", "unknown_method", 0
    )
}
