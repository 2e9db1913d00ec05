/*
 * Keeps one lifecycle hook per activity, creates it on first request and drops it when the
 * activity is destroyed. attach chooses the hook and registers it. A FinAppHomeActivity gets an
 * orientation handler picked by device type through forHost. Any other activity gets an
 * ActivityHandlerBase.
 */
package com.syvonix.lib.applet.hook

import com.syvonix.lib.applet.orientation.explicit.ExplicitOrientationHandler
import com.syvonix.lib.applet.orientation.host.HostOrientationHandler
import com.syvonix.lib.applet.orientation.locked.LockedOrientationHandler
import com.syvonix.lib.applet.orientation.sensor.SensorOrientationHandler
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.isCar
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.isTelevision
import java.util.WeakHashMap

internal object ActivityHookRegistry {

    private val hooksByActivity = WeakHashMap<BaseActivity, ActivityLifecycleHook>()

    /**
     * On a hit, returns the stored hook without calling create. On a miss, stores the new hook and
     * adds a destroy observer that removes the entry, so later calls reuse the hook until destroy.
     */
    fun getOrPut(activity: BaseActivity, create: () -> ActivityLifecycleHook): ActivityLifecycleHook {
        hooksByActivity[activity]?.let { return it }
        val hook = create()
        hooksByActivity[activity] = hook
        activity.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                hooksByActivity.remove(activity)
            }
        })
        return hook
    }

    fun attach(activity: BaseActivity) {
        val hook = if (activity is FinAppHomeActivity) forHost(activity.getAppHost()) else getOrPut(activity) { ActivityHandlerBase(activity) }
        hook.register()
    }

    fun forHost(host: AppHost): ActivityLifecycleHook {
        val activity = host.activity

        // The checks run in order, so a device matching several flags gets the first match:
        // television, then car, then tablet, else explicit.
        fun create(): ActivityLifecycleHook =
            when {
                activity.isTelevision -> LockedOrientationHandler(host)
                activity.isCar -> SensorOrientationHandler(host)
                activity.isTablet -> HostOrientationHandler(host)
                else -> ExplicitOrientationHandler(host)
            }

        // Keyed by the host's activity, so attach and forHost share the same entry for a
        // FinAppHomeActivity.
        return getOrPut(activity as BaseActivity) { create() }
    }
}
