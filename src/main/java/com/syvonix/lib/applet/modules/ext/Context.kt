/*
 * Kotlin extensions on Context for dp conversion, device-type and UI-mode checks, status-bar
 * height, localized strings, toasts, receiver registration and real display size. Device type is
 * read once from UiModeManager and kept in a file-level cache that isCar, isTelevision, isTablet
 * and isPhone all share. Most helpers read values straight from the context's resources, so
 * results follow whatever configuration those resources hold at call time.
 */
package com.syvonix.lib.applet.modules.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.ToastUtils

// Context 的相关扩展方法请放到这里

fun <T> Context.createWithConfigurationRestore(creator: Context.() -> T): T {
    // Copies the configuration before running creator, then writes the copy back, so configuration
    // changes made to this context's resources while creating the wrapped context are undone.
    val configuration = Configuration(resources.configuration)
    val wrapContext = this.creator()
    resources.updateConfiguration(configuration, null)
    return wrapContext
}

fun Context.dp2pixels(dp: Number): Int {
    // toInt truncates: 1.5 dp at density 2.75 gives 4.125, so 4 px.
    return dp2pixelsF(dp).toInt()
}

fun Context.dp2pixelsF(dp: Number): Float {
    return resources.displayMetrics.density * dp.toFloat()
}

val Context.configNightModeName: String
    get() = "ctx(${hashCode()})-${resources.configuration.configNightModeName}"

val Context.density: Float
    get() = resources.displayMetrics.density

/**
 * Cached across the whole process by the first deviceType read, whichever context asks first.
 */
private var deviceTypeInternal: Int? = null

val Context.deviceType: Int
    get() {
        if (deviceTypeInternal == null) {
            deviceTypeInternal = cast<UiModeManager>(getSystemService(Context.UI_MODE_SERVICE)).currentModeType
        }
        return deviceTypeInternal!!
    }

/**
 * A non-Activity context is replaced by the current applet activity when there is one, so the
 * string resolves through that activity's resources; any exception, such as a missing id or bad
 * format arguments, gives an empty string.
 */
fun Context.getLocalResString(@StringRes resId: Int, vararg formatArgs: Any?): String {
    val result = try {
        var localResourcesContext: Context = this
        if (localResourcesContext !is Activity) {
            FinAppEnv.appletActivity?.also {
                localResourcesContext = it
            }
        }
        localResourcesContext.getString(resId, *formatArgs)
    } catch (e: Exception) {
        FLog.d("getLocalResString", "getLocalResString exception, ${e.message}")
        ""
    }
    return result
}

@get:Suppress("DiscouragedApi")
val Context.navBarInteractionMode: Int
    get() {
        val contextResources = resources
        // Framework integer looked up by name; 0 is returned when the platform does not define it.
        val id = contextResources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        if (id > 0) {
            return contextResources.getInteger(id)
        }
        return 0
    }

/**
 * Example: 66 px at app density 3.0 with system density 2.75 rescales to 60.5, rounded to 61.
 * Below 20 system dp (55 px) it falls back to the system-resources value, then to 25 system dp (69
 * px). It is 0 when the framework dimension is absent.
 */
val Context.statusBarHeightInPixel: Int
    get() {
        var result: Int

        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
            var systemResult = Resources.getSystem().getDimensionPixelSize(resourceId)
            val density = resources.displayMetrics.density
            val systemDensity = Resources.getSystem().displayMetrics.density
            if (density != systemDensity) {
                // Converts from app density to system density, rounding half away from zero.
                var temp = result * systemDensity / density
                var ivAdd = 0.5f
                if (temp < 0) {
                    ivAdd = -0.5f
                }
                temp += ivAdd
                result = temp.toInt()
            }
            if (result < 20 * systemDensity) {
                result = systemResult
            }
            if (result < 20 * systemDensity) {
                systemResult = (25 * systemDensity + 0.5f).toInt()
                result = systemResult
            }
        } else {
            result = 0
        }
        return result
    }

val Context.isCar: Boolean
    get() = isCar(deviceType)

val Context.isDayMode: Boolean
    get() = !isNightMode

/**
 * True only in landscape; a null uiConfig counts as hiding being enabled.
 */
fun Context.isHideLandscapeStatusBar(uiConfig: FinAppConfig.UIConfig?): Boolean {
    return screenOrientation() == Configuration.ORIENTATION_LANDSCAPE
            && (uiConfig == null || uiConfig.isHideLandscapeStatusBar)
}

val Context.isNightMode: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.isPermissionDeclared(permission: String): Boolean {
    return packageManager.getPackageInfo(
        packageName,
        PackageManager.GET_PERMISSIONS
    ).requestedPermissions?.contains(permission) ?: false
}

/**
 * Any type that is not car, television or tablet counts as a phone, including watch or appliance
 * modes.
 */
val Context.isPhone: Boolean
    get() = deviceType.let {
        !isCar(it) && !isTelevision(it) && !isTablet(this, it)
    }

val Context.isRtlMode: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

val Context.isTablet: Boolean
    get() = isTablet(this, deviceType)

/**
 * Tablet means a normal UI mode type with a screen size class of large or above.
 */
private fun isTablet(context: Context, deviceType: Int): Boolean {
    return deviceType == Configuration.UI_MODE_TYPE_NORMAL
            && (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

private fun isCar(deviceType: Int): Boolean {
    return Configuration.UI_MODE_TYPE_CAR == deviceType
}

private fun isTelevision(deviceType: Int): Boolean {
    return Configuration.UI_MODE_TYPE_TELEVISION == deviceType
}

val Context.isTelevision: Boolean
    get() = isTelevision(deviceType)

fun Context.longToastOnUiThread(@StringRes resId: Int) {
    runOnMainThread {
        ToastUtils.showLongToast(it, resId)
    }
}

fun Context.longToastOnUiThread(text: CharSequence) {
    runOnMainThread {
        ToastUtils.showLongToast(it, text)
    }
}

fun Context.overridePendingTransition(enterAnim: Int, exitAnim: Int) {
    (this as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
}

@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    broadcastPermission: String?,
    scheduler: Handler?
): Intent? {
    // Android 13 and later require an export flag, and here the receiver is always registered as
    // exported.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, broadcastPermission, scheduler, Context.RECEIVER_EXPORTED)
    } else {
        registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }
}

/**
 * FinAppHomeActivity reports orientation through its delegate; other contexts use the
 * configuration, falling back to portrait when resources or configuration is null.
 */
fun Context.screenOrientation(): Int = when (this) {
    is FinAppHomeActivity -> {
        getDelegate().getScreenOrientation()
    }

    else -> resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
}

fun Context.toastOnUiThread(@StringRes resId: Int) {
    runOnMainThread {
        ToastUtils.showShortToast(it, resId)
    }
}

fun Context.toastOnUiThread(text: CharSequence) {
    runOnMainThread {
        ToastUtils.showShortToast(it, text)
    }
}

/**
 * getRealMetrics gives the full display size including system bars, not the window's size;
 * windowWidth below works the same way.
 */
fun Context.windowHeight(): Int {
    val metrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return metrics.heightPixels
}

fun Context.windowWidth(): Int {
    val metrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return metrics.widthPixels
}

val Configuration.configNightModeName: String
    get() = ThemeModeUtil.getNightModeString(uiMode)
