/*
 * Wakes the InitThemesTask thread waiting on mLock when theme initialization completes.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.uikit.theme.ThemeManager

class ThemeLoadCallback(private val task: InitThemesTask) : ThemeManager.InitCallback {
    override fun onInitComplete() {
        synchronized(task.mLock) { task.mLock.notify() }
    }
}
