/*
 * Forwards each Application lifecycle callback to ApplicationProxy, always after the framework's
 * own super call. In attachBaseContext the proxy first receives this application through
 * createTarget, and only then the base context, so every later callback reaches a proxy that
 * already has its target.
 */
package com.tencent.wemeet.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.tencent.wemeet.sdk.ApplicationProxy

class WeMeetApp : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        ApplicationProxy.createTarget(this)
        ApplicationProxy.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ApplicationProxy.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        ApplicationProxy.onCreate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationProxy.onLowMemory()
    }


    override fun onTerminate() {
        super.onTerminate()
        ApplicationProxy.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ApplicationProxy.onTrimMemory(level)
    }
}
