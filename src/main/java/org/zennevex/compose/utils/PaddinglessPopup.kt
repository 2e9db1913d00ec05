package org.zennevex.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Popup properties as the screens give them, in this order: focusable, dismissOnBackPress,
 * dismissOnClickOutside, usePlatformDefaultWidth, excludeFromSystemGesture, clippingEnabled.
 */
fun PopupPropertiesImpl(
    focusable: Boolean = false,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    usePlatformDefaultWidth: Boolean = false,
    excludeFromSystemGesture: Boolean = true,
    clippingEnabled: Boolean = true,
): PopupProperties = PopupProperties(
    focusable = focusable,
    dismissOnBackPress = dismissOnBackPress,
    dismissOnClickOutside = dismissOnClickOutside,
    excludeFromSystemGesture = excludeFromSystemGesture,
    clippingEnabled = clippingEnabled,
    usePlatformDefaultWidth = usePlatformDefaultWidth,
)

/**
 * A popup placed at the given alignment and pixel offset, with no padding of its own: the content
 * draws its own card and shadow.
 */
@Composable
fun PaddinglessPopup(
    alignment: Alignment = Alignment.TopStart,
    offset: IntOffset = IntOffset(0, 0),
    onDismissRequest: (() -> Unit)? = null,
    properties: PopupProperties = PopupPropertiesImpl(),
    content: @Composable () -> Unit,
) {
    Popup(
        alignment = alignment,
        offset = offset,
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = content,
    )
}
