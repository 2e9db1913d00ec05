/*
 * Turns off the activity's iOS-style keyboard behavior by passing false to the switch extension.
 */
package org.zennevex.compose

import android.app.Activity
import org.zennevex.compose.utils.keyboard.switchIosKeyboardBehavior

/**
 * 关闭 iOS 风格的键盘行为。
 */
fun disableIosKeyboardBehavior(activity: Activity) {
    activity.switchIosKeyboardBehavior(false)
}
