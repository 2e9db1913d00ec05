/*
 * Keeps the last seen version code in default shared preferences. On the first call for a newer
 * version, it posts a sticky NotificationPromptEvent from the main thread if notifications are
 * turned off.
 */
package com.tencent.wemeet.sdk.push

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.tencent.wemeet.ktextensions.versionCode
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.event.NotificationPromptEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** 每个版本只检查一次，通知未开启时引导用户开启 */
object NotificationPromptHelper {

    @Throws(PackageManager.NameNotFoundException::class)
    fun promptNotifications(enable: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[push dialog] enable ： = $enable", null, "unknown_file", "unknown_method", 0)
        val sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.application)
        val lastVersionCode = sp.getLong("lastVersionCode", 0)
        val versionCode = AppContextHolder.application.versionCode

        // For example, stored 100 and current 101: 101 is saved and the check goes on, while a
        // second call at 101 returns. A version code of 0 passes on every call. The version is
        // saved before the enabled check, so it counts even when notifications are on.
        if (versionCode == 0L || lastVersionCode < versionCode) {
            sp.edit().putLong("lastVersionCode", versionCode).apply()
        } else {
            return
        }

        if (!NotificationManagerCompat.from(AppContextHolder.application).areNotificationsEnabled()) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // Posted only when the brand matches case-insensitively and enable is 1; being
                // sticky, it still reaches subscribers that register later.
                if (Build.BRAND.equals("oppo", true) && enable == 1) {
                    EventBus.getDefault().postSticky(NotificationPromptEvent())
                }
            }
        }
    }
}
