/*
 * Activity extensions that set the window's system bars, full-screen state, cutout mode and
 * background, and ask for storage permission. The status-bar and full-screen helpers pass the
 * activity's window to window-level functions and give Unit when there is no window. Clearing and
 * setting flags both go through one masked edit of the decor view's systemUiVisibility, while
 * setFullScreenImmersive and showSystemUi overwrite the whole value. Permission requests go
 * through checkPermissions, with the permission list chosen by API level.
 */
package com.syvonix.lib.applet.modules.ext

import android.Manifest
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.permission.checkPermissions

/**
 * 通过系统 UI 标志开启全屏
 */
@JvmOverloads
fun Activity.setFullScreen(
    @ColorInt darkStatusBg: Int? = null,
    @ColorInt darkStatusBar: Int? = null,
    immersive: Boolean = false,
): Unit =
    window?.fullScreenOnBySystemUiFlags(
        backgroundColor = darkStatusBg,
        frontColor = darkStatusBar,
        hideNavigation = immersive,
    ) ?: Unit

fun Activity.setStatusBarTransparent(
    @ColorInt darkStatusBg: Int?,
    @ColorInt darkStatusBar: Int?,
) = window?.setStatusBarTransparent(
    backgroundColor = darkStatusBg,
    frontColor = darkStatusBar,
) ?: Unit

@JvmOverloads
fun Activity.setStatusBarColor(
    uiConfig: FinAppConfig.UIConfig?,
    @ColorInt darkStatusBg: Int?,
    @ColorInt darkStatusBar: Int?,
    immersive: Boolean = false,
) = window?.updateStatusBar(
    context = this,
    uiConfig = uiConfig,
    backgroundColor = darkStatusBg,
    frontColor = darkStatusBar,
    hideNavigationIfFullscreen = immersive,
) ?: Unit

fun Activity.setFullScreenImmersive() =
    window.decorView.let {
        // This replaces the whole visibility value, so every other system UI flag is cleared.
        it.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

fun Activity.clearSystemUiFlags(flags: Int) = updateSystemUiFlags(0, flags)

fun Activity.setSystemUiFlags(flags: Int) = updateSystemUiFlags(flags, flags)

/**
 * Bits in deleteFlags are cleared first, then only the insertFlags bits that are also in
 * deleteFlags are set. For example, visibility 0110 with insert 0001 and delete 0011 gives 0100 |
 * 0001 = 0101.
 */
fun Activity.updateSystemUiFlags(insertFlags: Int, deleteFlags: Int) {
    window?.decorView?.apply {
        systemUiVisibility = (systemUiVisibility and deleteFlags.inv()) or (insertFlags and deleteFlags)
    }
}

inline val Activity.isActivityGone get() = isFinishing || isDestroyed

/**
 * True if either the window's FLAG_FULLSCREEN or the view's SYSTEM_UI_FLAG_FULLSCREEN is set, and
 * false with no window.
 */
val Activity.isFullScreen
    get() = window?.run {
        val flags = attributes.flags
        val visibility = decorView.systemUiVisibility
        flags matchesFlags WindowManager.LayoutParams.FLAG_FULLSCREEN ||
            visibility matchesFlags View.SYSTEM_UI_FLAG_FULLSCREEN
    } ?: false


fun Activity.enableLayoutInDisplayCutout() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
    window?.let {
        // The edited attributes are assigned back so the window applies the new cutout mode.
        it.attributes = it.attributes?.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}


fun Activity.clearWindowBackground() {
    window.run {
        setBackgroundDrawable(ColorDrawable(0))
        decorView.background = null
    }
}

/**
 * SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag.
 */
fun Activity.showSystemUi() =
    window.decorView.let {
        it.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

/**
 * True when every bit of flags is set in the receiver. For example, 1100 with flags 0100 gives
 * 0100 | 1000 = 1100, a match.
 */
private infix fun Int.matchesFlags(flags: Int) = (flags or (flags.inv() and this)) == this

fun Activity.requestStoragePermission(
    onGranted: () -> Unit,
    onDenied: (Array<out String>) -> Unit,
    onFailed: () -> Unit,
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        checkPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            onGranted = onGranted,
            onDenied = onDenied,
            onDisableAuthorized = onFailed,
        )
    } else {
        onGranted()
    }
}

fun Activity.requestStoragePermissionWithMedia(
    mediaTypes: Int,
    onGranted: () -> Unit,
    onDenied: (Array<out String>) -> Unit,
    onFailed: () -> Unit,
) {
    // 位 2 表示图片
    val isImage = (mediaTypes and 2) == 2
    // On API 33 and later, READ_MEDIA_IMAGES is asked for only when the 2 bit of mediaTypes is set
    // (3 yes, 1 no); otherwise the array is empty.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ArrayList<String>().apply {
            if (isImage) {
                add(Manifest.permission.READ_MEDIA_IMAGES)
            }
        }.toTypedArray()
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    checkPermissions(
        permissions,
        onGranted = onGranted,
        onDenied = onDenied,
        onDisableAuthorized = onFailed,
    )
}
