/*
 * Maps the module's own Easing enum to the matching Compose animation easing curve.
 */
package unnamed

/**
 * Get easing from easing
 * @param enterAnimation Easing enum
 * @return Easing
 */
@PublishedApi
internal fun getEasing(enterAnimation: Easing): androidx.compose.animation.core.Easing {
    // This when has no else branch, so adding an enum constant fails to compile until it is mapped
    // here.
    return when (enterAnimation) {
        Easing.FastOutSlowInEasing -> androidx.compose.animation.core.FastOutSlowInEasing
        Easing.LinearEasing -> androidx.compose.animation.core.LinearEasing
        Easing.FastOutLinearInEasing -> androidx.compose.animation.core.FastOutLinearInEasing
        Easing.LinearOutSlowInEasing -> androidx.compose.animation.core.LinearOutSlowInEasing
    }
}
