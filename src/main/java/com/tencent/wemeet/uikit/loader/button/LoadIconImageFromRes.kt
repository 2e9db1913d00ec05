/*
 * Loads three nine-patch icon images for an ImageView and installs them as one state list drawable
 * with disabled, pressed and default looks. A null or empty load result leaves the view untouched
 * and only logs the icon key.
 */
package com.tencent.wemeet.uikit.loader.button

import android.content.Context
import android.widget.ImageView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.theme.ThemeManager

internal suspend fun loadIconImageFromRes(
    iconData: IconUiData, context: Context,
    width: Int,
    height: Int,
    imageView: ImageView,
    iconKey: String
) {
    val paths = listOf(
        iconData.disableImagePath,
        iconData.pressImagePath,
        iconData.normalImagePath
    )
    val drawables = ThemeManager.imageLoader.loadNinePatchDrawables(context, paths, width, height) ?: emptyList()
    if (drawables.isNotEmpty()) {
        // These states follow the order of the paths. The empty catch-all set must come last,
        // because a state list uses the first entry that matches.
        val states = listOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )

        imageView.setImageDrawable(
            DrawableFactory.createStateListDrawable(states, drawables)
        )
    } else {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "loadIconFailed:$iconKey", null, "unknown_file", "unknown_method", 0)
    }
}
