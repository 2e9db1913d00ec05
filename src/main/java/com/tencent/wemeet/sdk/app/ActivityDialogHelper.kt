package com.tencent.wemeet.sdk.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.security.getEnableStartService
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 以下情况页面是不可用的
 * 1.context 无法转为 activity
 * 2.activity已经destroyed
 * 3.activity正在finishing
 *
 * @param context 检测的context
 * @return 不可用时返回 true
 */
fun isActivityInvalid(context: Context?): Boolean {
    // A null context, or one that is not an activity, falls through and counts as invalid.
    context?.asActivity()?.run {
        if (!isDestroyed && !isFinishing) return false
    }
    LoggerHolder.w(LogTag.DEFAULT, "activity state error: please check ${context?.asActivity()}")
    return true
}

private fun containsSdkVersion(it: Context): Boolean {
    LoggerHolder.d(LogTag.DEFAULT, getEnableStartService(it).toString())
    // A null result means the SDK level is not allowed, so the foreground path is taken.
    return getEnableStartService(it)?.contains(Build.VERSION.SDK_INT.toString()) == true
}

// 当前系统版本在允许列表中时直接 startService，否则以前台服务方式启动
fun startServiceCompat(context: Context, foregroundContext: Context, intent: Intent) {
    if (containsSdkVersion(context)) {
        try {
            // Failures of the plain start are logged and swallowed. The foreground start below is
            // not wrapped.
            context.startService(intent)
        } catch (e: Exception) {
            LoggerHolder.e(LogTag.DEFAULT, e)
        }
    } else {
        ContextCompat.startForegroundService(foregroundContext, intent)
    }
}

fun Context?.postOnUiThread(function: () -> Unit) {
    LoggerHolder.v(LogTag.DEFAULT, "post: (context is Activity) = ${this?.asActivity()}")
    // With a null or non-activity context the function is dropped, not run.
    val args = this?.asActivity() ?: run {
        LoggerHolder.w(LogTag.DEFAULT, "post, context is null, please check.")
        return
    }
    // Without a window the call is deferred to the main thread. Otherwise it runs on the UI
    // thread, at once when already called there.
    if (args.window == null) {
        LoggerHolder.d(
            LogTag.DEFAULT,
            "window not attached, post to UI thread handler $function."
        )
        AppContextHolder.postOnMainThread { function() }
    } else {
        LoggerHolder.v(
            LogTag.DEFAULT,
            "post: invoke $function"
        )
        args.runOnUiThread { function() }
    }
}

fun Context.getPackageInfo2(flags: Int = 0): PackageInfo {
    return packageManager.getPackageInfo(packageName, flags)
}

/**
 * The helpers above as members, for the dialogs that call them as ActivityDialogHelper.x(...): a dialog is
 * shown only on the UI thread of an activity that is neither finishing nor destroyed.
 */
object ActivityDialogHelper {
    fun isActivityInvalid(context: Context?): Boolean = com.tencent.wemeet.sdk.app.isActivityInvalid(context)

    /** The context a dialog belongs to is invalid when it is no activity or one that is closing. */
    fun isContextInvalid(context: Context?): Boolean = com.tencent.wemeet.sdk.app.isActivityInvalid(context)

    fun isActivityFinishing(context: Context?): Boolean =
        context?.asActivity()?.let { it.isFinishing || it.isDestroyed } ?: true

    fun postOnUiThread(context: Context?, function: () -> Unit) = context.postOnUiThread(function)

    /** Runs [function] once the activity's window is there (posted to the main thread until then). */
    fun postWhenReady(context: Context?, function: () -> Unit) = context.postOnUiThread(function)

    fun runIfActivityAlive(context: Context?, function: () -> Unit) {
        if (!isActivityInvalid(context)) function()
    }

    fun runWhenActive(context: Context?, function: () -> Unit) =
        context.postOnUiThread { runIfActivityAlive(context, function) }

    fun show(context: Context?, function: () -> Unit) =
        context.postOnUiThread { runIfActivityAlive(context, function) }
}
