/*
 * Sets the given visibility state to true through SplashScreen.setVisible.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState

/**
 * 将可见状态设为 true
 */
private fun showSplash(
    visible: MutableState<Boolean>
) {
    SplashScreen.setVisible(
        visible = visible,
        value = true
    )
}
