/*
 * Declares one parameterless composable function whose result is a Dp dimension.
 */
package com.caldevo.picker.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Composable
fun getTabBarHeight(): Dp = TODO("Not yet implemented")
