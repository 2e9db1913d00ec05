/*
 * Sets the info button's image to a selected/unselected state list built from the two icon paths
 * that InfoButtonLoader returns, loaded at 24 dp square. Empty paths and an empty load are only
 * logged, and the drawable is installed either way.
 */
package com.tencent.wemeet.uikit.loader.button

import android.widget.ImageView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.theme.ThemeManager

internal suspend fun loadInfoImage(imageView: ImageView) {
    // The dp size is converted to pixels once and used for both width and height.
    val iconSize = DensityConverter.dpToPx(24f)
    if (InfoButtonLoader.getInfoButton().checkedIconPath.isEmpty() || InfoButtonLoader.getInfoButton().normalIconPath.isEmpty()) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "empty icon path", null, "unknown_file", "unknown_method", 0)
    }
    val drawableList = ThemeManager.imageLoader.loadNinePatchDrawables(
        imageView.context,
        listOf(
            InfoButtonLoader.getInfoButton().checkedIconPath,
            InfoButtonLoader.getInfoButton().normalIconPath
        ),
        iconSize,
        iconSize
    ) ?: emptyList()
    if (drawableList.isEmpty()) {
        LoggerHolder.log(
            3, LogTag.DEFAULT.name,
            "empty drawable list:"
                    + InfoButtonLoader.getInfoButton().checkedIconPath + "\n"
                    + InfoButtonLoader.getInfoButton().normalIconPath,
            null, "unknown_file", "unknown_method", 0
        )
    }
    // The checked icon comes first in the list, so it shows while the view is selected. The empty
    // set falls back to the normal icon.
    imageView.setImageDrawable(
        DrawableFactory.createStateListDrawable(
            listOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ), drawableList
        )
    )
}
