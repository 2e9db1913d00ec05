/*
 * Color producer that returns Color.Black on every call, whatever the state or input.
 */
package com.github.milerex.filepicker.listpage

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

public object ItemContentBlack1 : ColorProducer {
  public override fun invoke(): Color {
    return Color.Black
  }
}
