/*
 * Acts as a Rect-to-Color function that ignores the rect, so every card gets the same fixed
 * colour.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color

object CardBackgroundColor : (Rect) -> Color {
  override fun invoke(rect: Rect): Color {
    return cardColor(rect)
  }

  fun cardColor(rect: Rect): Color {
    return Color(0xFFE1EBFE)
  }
}
