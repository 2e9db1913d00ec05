package org.zennevex.compose.base

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local with no default; reading it without a provider throws.
 */
val LocalIntentLauncherProvider: ProvidableCompositionLocal<IntentLauncherProvider> =
    staticCompositionLocalOf<IntentLauncherProvider> { error("No intentLauncher provided") }
