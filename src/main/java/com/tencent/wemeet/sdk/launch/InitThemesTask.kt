/*
 * Initializes the theme library on the main thread, while the launch worker thread blocks for at
 * most two seconds. run posts applyThemes to the main looper and then waits on mLock.
 * ThemeLoadCallback notifies mLock when ThemeManager reports completion, so the task can end
 * before the two seconds are up.
 */
package com.tencent.wemeet.sdk.launch

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.UiKitImageLoader
import com.tencent.wemeet.uikit.theme.ThemeManager

/**
 * 初始化主题库
 *
 */
class InitThemesTask(name: String = "InitThemesTask") : LaunchTask(name) {

    internal val mLock = Object()

    override fun run() {
        Handler(Looper.getMainLooper()).post { applyThemes() }
        try {
            synchronized(mLock) {
                mLock.wait(2000L)
            }
        } catch (e: InterruptedException) {
            Log.getStackTraceString(e)
        }
    }

    private fun applyThemes() {
        val context = AppContextHolder.getApplication()
        val imageLoader = UiKitImageLoader()
        ThemeManager.init(context, imageLoader, ThemeLoadCallback(this))
    }
}
