package org.zennevex.compose.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.Window
import android.widget.Toast

/** The context the shared helpers take; on Android it is the Context itself. */
typealias PlatformContext = Context

private fun findWindow(context: Context): Window? {
    var ctx = context
    // Unwraps ContextWrapper layers until an Activity turns up. A non-wrapper, non-Activity
    // context ends the loop and yields null.
    while (ctx !is Activity && ctx is ContextWrapper) {
        ctx = ctx.baseContext
    }
    return if (ctx is Activity) {
        ctx.window
    } else null
}

// 判断键盘是否弹出
fun isKeyboardVisible(platformContext: PlatformContext): Boolean {
    findWindow(platformContext)?.let { window ->
        val root = window.decorView.rootView
        // The offset is the part of the root view below the visible display frame, which the
        // keyboard covers when it is shown.
        val visibleFrame = Rect()
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val offset = root.height - visibleFrame.bottom
        val threshold = platformContext.resources.displayMetrics.density * 200
        return offset > threshold
    }
    // With no Activity window a toast is shown and false is returned.
    Toast.makeText(platformContext, "键盘无法弹出", Toast.LENGTH_SHORT).show()
    return false
}

/** The same check, called on the context. */
@JvmName("isKeyboardVisibleOn")
fun PlatformContext.isKeyboardVisible(): Boolean = isKeyboardVisible(this)

/** The same, called on the context. */
@JvmName("killAppOf")
fun PlatformContext.killApp() = killApp(this)

fun killApp(context: PlatformContext) {
// 获取当前应用的进程ID
    val myPid = android.os.Process.myPid()

// 杀死当前进程
    android.os.Process.killProcess(myPid)
}

fun printlnFix(message: String){
    println(message)
}
