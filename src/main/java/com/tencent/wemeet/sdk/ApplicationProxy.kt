/*
 * Forwards each Application lifecycle callback to a delegate created by reflection. createTarget
 * must run before any forwarding method, since reading the lateinit target earlier throws
 * UninitializedPropertyAccessException.
 */
package com.tencent.wemeet.sdk

import android.app.Application
import android.content.Context
import android.content.res.Configuration

internal object ApplicationProxy : ApplicationAble {
    lateinit var target: ApplicationAble

    fun createTarget(application: Application) {
        // The named class needs a public constructor taking one Application and must implement
        // ApplicationAble, or the reflection call or the cast throws.
        target = Class.forName("com.tencent.wemeet.app.App")
            .getConstructor(Application::class.java).newInstance(application) as ApplicationAble
    }

    override fun attachBaseContext(base: Context) {
        target.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        target.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        target.onCreate()
    }

    override fun onLowMemory() {
        target.onLowMemory()
    }

    override fun onTerminate() {
        target.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        target.onTrimMemory(level)
    }
}
