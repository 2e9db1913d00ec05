package org.zennevex.compose.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Dialog properties as the screens give them. The dialog is never held to the platform's default
 * width, so its content can take the whole window. allowKeyboardInput is for the platforms whose
 * dialogs must ask for the keyboard; an Android dialog window always takes keyboard input.
 */
fun DialogPropertiesImpl(
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    allowKeyboardInput: Boolean = true,
    decorFitsSystemWindows: Boolean = true,
): DialogProperties = DialogProperties(
    dismissOnBackPress = dismissOnBackPress,
    dismissOnClickOutside = dismissOnClickOutside,
    usePlatformDefaultWidth = false,
    decorFitsSystemWindows = decorFitsSystemWindows,
)

/**
 * A dialog whose window has no padding, no background of its own and the full screen size: the
 * content draws its own card and scrim.
 */
@Composable
fun PaddinglessDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogPropertiesImpl(),
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        val view = LocalView.current
        DisposableEffect(view) {
            (view.parent as? DialogWindowProvider)?.window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.decorView.setPadding(0, 0, 0, 0)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            PaddinglessDialogDisposable()
        }
        content()
    }
}
