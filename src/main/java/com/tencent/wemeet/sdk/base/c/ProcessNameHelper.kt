/*
 * Finds the process that an activity class is declared to run in by asking the package manager,
 * and caches the answer per class. It also tells whether a process is the web one by its name
 * suffix.
 */
package com.tencent.wemeet.sdk.base.c

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import com.tencent.wemeet.sdk.app.AppContextHolder

import java.util.HashMap

object ProcessNameHelper {
  /**
   * An entry is added after the first successful lookup for a class and is never removed.
   */
  private val processNameCache = HashMap<Class<*>, String>()

  @Throws(PackageManager.NameNotFoundException::class)
  private fun queryProcessName(c: Class<*>): String {
    val context: Context = AppContextHolder.context
    return context
        .packageManager
        .getActivityInfo(ComponentName(context, c), 0)
        .processName
  }

  fun isWebProcessName(processName: String): Boolean {
    return processName.endsWith(":wemeet.web")
  }

  @Throws(PackageManager.NameNotFoundException::class)
  fun getProcessName(activityClass: Class<*>): String {
    // A failed query throws before anything is stored, so a later call queries again.
    return processNameCache[activityClass] ?: run {
      queryProcessName(activityClass).also {
        processNameCache[activityClass] = it
      }
    }
  }

  @Throws(PackageManager.NameNotFoundException::class)
  fun isWebProcessClass(activityClass: Class<*>): Boolean {
    return getProcessName(activityClass).let { isWebProcessName(it) }
  }
}
