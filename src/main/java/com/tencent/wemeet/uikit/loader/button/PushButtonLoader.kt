/*
 * Builds a style key from a ButtonType and a ButtonSize, reads that style from ThemeManager on the
 * first request and serves the converted ButtonUiData from the inherited cache afterwards.
 */
package com.tencent.wemeet.uikit.loader.button

import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.button.ButtonSize
import com.tencent.wemeet.uikit.widget.button.ButtonType

/**
 * 加载 PushButton 主题配置的管理类
 */
object PushButtonLoader : ButtonLoader() {

    private var counter = 1

    private fun ButtonType.toTypeKey(): String = when (this) {
        ButtonType.PRIMARY -> "pushbutton_common_primary"
        ButtonType.SECONDARY -> "pushbutton_common_secondary"
        ButtonType.TEXT -> "pushbutton_common_text"

        ButtonType.ALERT_PRIMARY -> "pushbutton_warning_primary"
        ButtonType.ALERT_SECONDARY -> "pushbutton_warning_secondary"
        ButtonType.ALERT_TEXT -> "pushbutton_warning_text"
    }

    private fun ButtonSize.toSizeKey(): String = when (this) {
        ButtonSize.LARGE -> "l"
        ButtonSize.MEDIUM -> "m"
        ButtonSize.SMALL -> "s"
    }

    fun getButtonData(type: ButtonType, size: ButtonSize): ButtonUiData {
        // For example PRIMARY with SMALL gives "pushbutton_common_primary#s", so each type and
        // size pair gets its own cache entry.
        val key = "${type.toTypeKey()}#${size.toSizeKey()}"

        cache[key]?.let { return it }

        // On a cache miss the style is converted with the toButtonUiData extension from
        // ButtonLoader.
        val data = ThemeManager.getStyleMap(key).toButtonUiData()

        cache[key] = data

        return data
    }

}
