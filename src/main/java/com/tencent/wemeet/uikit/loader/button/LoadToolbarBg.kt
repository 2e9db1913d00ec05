/*
 * Builds a toolbar button's background from three nine-patch images, mapped to disabled, pressed
 * and default states. The foreground image is left alone. On a null or empty load the background
 * stays as it was and the failure is logged.
 */
package com.tencent.wemeet.uikit.loader.button

import android.content.Context
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.button.WMToolbarImageButton

internal suspend fun loadToolbarBg(
    toolbarData: ToolBarIconUiData,
    context: Context,
    width: Int, height: Int,
    toolbarButton: WMToolbarImageButton
) {
    val paths = listOf(
        toolbarData.disableBgImagePath,
        toolbarData.pressedBgImagePath,
        toolbarData.normalBgImagePath
    )
    val drawables = ThemeManager.imageLoader.loadNinePatchDrawables(context, paths, width, height) ?: emptyList()
    if (drawables.isNotEmpty()) {
        // These states use the same order as the paths, and the empty default set goes last.
        val states = listOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        toolbarButton.background = DrawableFactory.createStateListDrawable(states, drawables)
    } else {
        // Logs the button's imageResId because this function receives no icon key.
        LoggerHolder.log(
            3, LogTag.DEFAULT.name, "loadBgFailed:${toolbarButton.imageResId}",
            null, "unknown_file", "unknown_method", 0
        )
    }
}
