package org.zennevex.compose.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable with the ripple shown on press. Clicks closer together than [duration] milliseconds
 * count once, so a double tap does not open a page twice.
 *
 * @param enabled when false the element takes no clicks
 * @param showRipple when false the click shows no ripple
 */
fun Modifier.rippleClickable(
    enabled: Boolean = true,
    showRipple: Boolean = true,
    duration: Long = 500L,
    onClick: () -> Unit,
): Modifier = composed {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (showRipple) ripple() else null,
        enabled = enabled,
    ) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.longValue >= duration) {
            lastClickTime.longValue = now
            onClick()
        }
    }
}
