/*
 * Bundles a title's center offset with its text style as one immutable value.
 */
package org.zennevex.compose.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle

data class TitleInfo(
    val titleCenterPosition: Offset,
    val titleStyle: TextStyle
)
