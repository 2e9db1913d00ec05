/*
 * Holds two fixed palettes, light and dark, that give each listed toast type a background, content
 * and border color. colorsOf picks a palette by the darkTheme flag and then looks the type up in
 * it. In both palettes the Toast entry draws black at 58% alpha, so whatever lies beneath shows
 * through.
 */
package com.dokar.sonner.theme

import androidx.compose.ui.graphics.Color
import com.dokar.sonner.ToastType

/**
 * Keyed by ToastType. colorsOf expects every type it is asked for to be present here, because a
 * missing key fails there.
 */
val lightToastColors: Map<ToastType, ToastColors> = mapOf(
    ToastType.Normal to ToastColors(
        background = Color(0xFFFFFFFF),
        content = Color(0xFF171717),
        border = Color(0xFFEDEDED),
    ),
    ToastType.Toast to ToastColors(
        background = Color(0xFF000000).copy(alpha = 0.58f),
        content = Color(0xFFFFFFFF),
        border = Color.Transparent,
    ),
    // Success
    ToastType.Success to ToastColors(
        background = Color(0xFFECFDF3),
        content = Color(0xFF008A2E),
        border = Color(0xFFD3FDE5),
    ),
    // Info
    ToastType.Info to ToastColors(
        background = Color(0xFFF0F8FF),
        content = Color(0xFFF0973DC),
        border = Color(0xFFD3E0FD),
    ),
    // Warning
    ToastType.Warning to ToastColors(
        background = Color(0xFFFFFCF0),
        content = Color(0xFFDC7609),
        border = Color(0xFFFDF5D3),
    ),
    // Error
    ToastType.Error to ToastColors(
        background = Color(0xFFFFF0F0),
        content = Color(0xFFE60000),
        border = Color(0xFFFFE0E1),
    ),
)

/**
 * Dark counterpart with the same six keys. Its type is inferred as Map<ToastType, ToastColors>
 * from the pairs.
 */
val darkToastColors = mapOf(
    ToastType.Normal to ToastColors(
        background = Color(0xFF000000),
        content = Color(0xFFFCFCFC),
        border = Color(0xFF333333),
    ),
    ToastType.Toast to ToastColors(
        background = Color(0xFF000000).copy(alpha = 0.58f),
        content = Color(0xFFFCFCFC),
        border = Color(0xFF333333),
    ),
    // Success
    ToastType.Success to ToastColors(
        background = Color(0xFF001F0F),
        content = Color(0xFF59F3A6),
        border = Color(0xFF003D1C),
    ),
    // Info
    ToastType.Info to ToastColors(
        background = Color(0xFF000D1F),
        content = Color(0xFF5896F3),
        border = Color(0xFF00113D),
    ),
    // Warning
    ToastType.Warning to ToastColors(
        background = Color(0xFF1D1F00),
        content = Color(0xFFF3CF58),
        border = Color(0xFF3D3D00),
    ),
    // Error
    ToastType.Error to ToastColors(
        background = Color(0xFF2D0607),
        content = Color(0xFFFF9EA1),
        border = Color(0xFF4D0408),
    ),
)

/**
 * Chooses the map by darkTheme and returns the entry for type. The !! throws a
 * NullPointerException when that map lacks the type, so each new ToastType needs a pair in both
 * maps.
 */
internal fun colorsOf(type: ToastType, darkTheme: Boolean): ToastColors {
    return when (darkTheme) {
        true -> darkToastColors
        false -> lightToastColors
    }.get(type)!!
}
