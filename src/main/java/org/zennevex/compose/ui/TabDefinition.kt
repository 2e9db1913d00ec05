package org.zennevex.compose.ui

import org.jetbrains.compose.resources.DrawableResource

/**
 * Tab 元数据定义
 */
data class TabDefinition(
    val index: Int,
    val title: String,
    val icon: DrawableResource,
    val selectedIcon: DrawableResource
)
