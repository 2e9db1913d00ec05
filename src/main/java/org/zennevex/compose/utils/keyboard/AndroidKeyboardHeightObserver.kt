/*
 * Reports the soft keyboard height of an Activity's window to a callback, in dp. startObserving
 * saves the current soft input mode and switches the window to adjust-resize. It then attaches a
 * window-insets listener on API 30+ or a global layout listener below that. stopObserving restores
 * the saved mode, detaches the listener and zeroes the stored height. Heights not above
 * navigationBarHeight count as a closed keyboard. The window work runs in coroutines on the main
 * dispatcher, so it happens after the calls return.
 */
package org.zennevex.compose.utils.keyboard

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AndroidKeyboardHeightObserver(
    private val activity: Activity,
    private val density: Density,
    private val navigationBarHeight: Int,
    private val onKeyboardChanged: (KeyboardHeightNotification) -> Unit,
) : KeyboardHeightObserver {
    private val rootView: View = activity.window.decorView.rootView
    private var observing: Boolean = false
    private val scope = MainScope()

    /**
     * The last dispatched height in pixels. The insets listener compares against it to skip
     * repeats, while the layout listener overwrites it on every pass.
     */
    private var keyboardHeight = 0
    // 保存原始的 softInputMode，用于停止观察时恢复
    private var savedSoftInputMode: Int = 0

    override fun isObserving(): Boolean {
        return observing
    }

    override fun onKeyboardHeightChanged(notification: KeyboardHeightNotification) {
        onKeyboardChanged(notification)
    }

    /**
     * The flag is set synchronously, before the launched window work runs.
     */
    fun setObserving(value: Boolean) {
        observing = value
    }

    override fun startObserving() {
        setObserving(true)
        println("startObserving")
        scope.launch {
            withContext(Dispatchers.Main) {
                // 保存 softInputMode 并设置 adjustResize
                savedSoftInputMode = activity.window.attributes.softInputMode
                activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                // Android 11 (API 30) 及以上使用 WindowInsetsCompat
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                        // The inset must exceed the navigation bar height to count as a keyboard.
                        // For example, with a 48 px bar, an inset of 48 gives 0 and an inset of
                        // 900 gives 900.
                        val keyboardHeight = if (imeVisible &&
                            imeInsets.bottom > navigationBarHeight
                        ) {
                            imeInsets.bottom
                        } else {
                            0
                        }
                        println("AndroidKeyboardHeightObserver  setOnApplyWindowInsetsListener keyboardHeight:" + imeInsets.bottom)
                        if (keyboardHeight != this@AndroidKeyboardHeightObserver.keyboardHeight) {
                            this@AndroidKeyboardHeightObserver.keyboardHeight = keyboardHeight
                            dispatchHeight(keyboardHeight)
                        }
                        // Returns the insets unchanged so the views still receive them.
                        insets
                    }
                } else {
                    rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                }
            }
        }
    }

    override fun stopObserving() {
        // Calling stop when not observing does nothing, so the saved mode is not re-applied.
        if (!isObserving()) {
            return
        }
        setObserving(false)
        scope.launch {
            withContext(Dispatchers.Main) {
                // 恢复原始的 softInputMode
                activity.window.setSoftInputMode(savedSoftInputMode)
                // Android 11 (API 30) 及以上使用 WindowInsetsCompat
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
                } else {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
                // Clearing the height means that after a restart, the first open keyboard is
                // dispatched even if it matches the previous session's height.
                keyboardHeight = 0
                println("AndroidKeyboardHeightObserver stopObserving 完成，状态重置")
            }
        }
    }

    private fun dispatchHeight(keyboardHeight: Int) {
        // 高度为 0 表示键盘已收起
        if (keyboardHeight == 0) {
            // A zero height skips the density conversion.
            onKeyboardHeightChanged(KeyboardHeightNotification(0.dp))
        } else {
            // Converts pixels to dp with the given Density, e.g. 825 px at density 2.75 gives 300
            // dp.
            val dp = with(density) { keyboardHeight.toDp() }
            onKeyboardHeightChanged(KeyboardHeightNotification(dp))
        }
    }

    // Android 11 以下使用传统的 GlobalLayoutListener
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val screenHeight = Point()
        activity.windowManager.defaultDisplay.getSize(screenHeight)
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // The keyboard height is the display height minus the bottom of the visible frame, e.g.
        // 2000 − 1100 = 900 px.
        val keyboardHeight = screenHeight.y - rect.bottom
        // 使用导航栏高度来判断键盘是否显示
        val effectiveHeight = if (keyboardHeight > navigationBarHeight) {
            keyboardHeight
        } else {
            0
        }
        println("AndroidKeyboardHeightObserver globalLayoutListener::" + effectiveHeight)
        // Unlike the insets path, this dispatches on every layout pass, even when the height has
        // not changed.
        this@AndroidKeyboardHeightObserver.keyboardHeight = effectiveHeight
        dispatchHeight(effectiveHeight)
    }
}
