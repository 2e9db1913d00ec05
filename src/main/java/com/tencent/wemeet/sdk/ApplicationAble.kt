/*
 * Declares the Application lifecycle callbacks a delegate implements, so another object can
 * forward each call to it.
 */
package com.tencent.wemeet.sdk

import android.content.Context
import android.content.res.Configuration

internal interface ApplicationAble {
    fun attachBaseContext(base: Context)
    fun onConfigurationChanged(newConfig: Configuration)
    fun onCreate()
    fun onLowMemory()
    fun onTerminate()
    fun onTrimMemory(level: Int)
}
