/*
 * Applies the locale to the application context through LocaleManager. In the launch graph,
 * LastExitTask starts only after this task.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.process.LaunchTask

class LocaleInitTask(name: String = "InitLocaleTask") : LaunchTask(
    name
) {
    override fun run() {
        LocaleManager.applyLocale(AppContextHolder.getApplication())
    }
}
