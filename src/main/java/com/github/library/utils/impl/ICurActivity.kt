package com.github.library.utils.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Lets an application follow its current activity: [observeCurActivity] hands every activity
 * to [function] as it is created and again each time it comes to the front.
 */
interface ICurActivity {

    fun observeCurActivity(application: Application, function: (Activity) -> Unit) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = function(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = function(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
