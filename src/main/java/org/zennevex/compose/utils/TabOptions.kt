package org.zennevex.compose.utils

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.painter.Painter

// 底部导航Tab选项
@StabilityInferred(parameters = 0)
data class TabOptions(
    val index: UShort,
    val title: String,
    val icon: Painter? = null
)
