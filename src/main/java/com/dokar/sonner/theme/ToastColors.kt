/*
 * Plain holder of the three colors one toast is drawn with.
 */
package com.dokar.sonner.theme

import androidx.compose.ui.graphics.Color

class ToastColors(
    val background: Color,
    val content: Color,
    val border: Color,
)
