/*
 * Wraps content in MaterialTheme with one fixed light color scheme: white background and surface,
 * dark grey text on them, and a blue primary with white on it.
 */
package org.zennevex.compose.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 应用主题：浅色配色，主色为链接蓝
 */
private val AppColorScheme = lightColorScheme(
    primary = Color(0xFF2080F6),
    onPrimary = Color.White,
    background = Color.White,
    onBackground = Color(0xFF333333),
    surface = Color.White,
    onSurface = Color(0xFF333333),
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = AppColorScheme,
        content = content
    )
}
