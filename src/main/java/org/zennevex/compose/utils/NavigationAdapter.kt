package org.zennevex.compose.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * 🔑 创建CompositionLocal用于在Compose树中传递NavigatorController
 */
val LocalNavigatorController: ProvidableCompositionLocal<Navigator> = staticCompositionLocalOf<Navigator> {
    // There is no default, so reading this outside a provider throws.
    error("Navigator not provided")
}
