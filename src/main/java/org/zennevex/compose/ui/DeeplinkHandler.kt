package org.zennevex.compose.ui

import android.content.Context
import com.dokar.sonner.ToasterState
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.platform
import org.zennevex.compose.utils.showToast
import java.io.File

/**
 * 外部链接跳转：launcherProvider 仅在 Android 上存在
 */
class DeeplinkHandler(
    val launcherProvider: IntentLauncherProvider?,
    val toaster: ToasterState,
) {
    /**
     * Hands a downloaded package to the system installer; [onFinished] runs when the installer
     * returns. Without a launcher (other platforms) the user is asked to update by hand.
     */
    fun install(file: File, context: Context, onFinished: () -> Unit) {
        val launcher = launcherProvider
        if (launcher == null) {
            toaster.showToast("请手动更新")
            onFinished()
            return
        }
        platform.installApk(file, onFinished, toaster, context, launcher)
    }
}
