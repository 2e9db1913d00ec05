package org.zennevex.compose.utils

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable with a ripple that also takes a long press: [onClick] on a tap, [onLongClick] when
 * held.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.rippleLongPress(
    onLongClick: () -> Unit,
    onClick: () -> Unit,
): Modifier = composed {
    combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(),
        onLongClick = onLongClick,
        onClick = onClick,
    )
}

/**
 * Clickable that shows no press feedback.
 */
fun Modifier.clickableNoIndication(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}
