/*
 * Android versions of the keyboard helpers: detectXiaomi returns the measured height unchanged,
 * and switchIosKeyboardBehavior does nothing.
 */
package org.zennevex.compose.utils.keyboard

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * 返回传入的键盘高度，不做修正。
 */
@Composable
fun detectXiaomi(
    notification: KeyboardHeightNotification,
    dp: Dp,
    density: Density
): Dp {
    return dp
}

internal fun Activity.switchIosKeyboardBehavior(keyboardAppearsWhenFocus: Boolean) {

}
