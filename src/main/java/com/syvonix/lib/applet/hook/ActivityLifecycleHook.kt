/*
 * Base for per-activity hooks. register subscribes the hook both to the activity's lifecycle and
 * to its orientation and size callbacks. Every event handler here does nothing until a subclass
 * overrides it. orientation and isFloatMode are read from the activity on each access rather than
 * cached.
 */
package com.syvonix.lib.applet.hook

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.base.BaseActivity

open class ActivityLifecycleHook(
    val activity: BaseActivity
) : BaseActivity.BundleCallback, LifecycleObserver {

    val orientation get() = activity.orientation

    /**
     * True only for a FinAppHomeActivity whose host config has float mode on.
     */
    val isFloatMode get() = activity.let {
        it is FinAppHomeActivity && it.getAppHost().finAppConfig.isFloatMode
    }

    open fun register() {
        activity.lifecycleRegistry.addObserver(this)
        activity.addCallback(this)
    }

    override fun onCreate() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onDestroy() = Unit

    override fun onOrientationChanged(orientation: Int) = Unit

    override fun onSizeChanged(width: Int, height: Int) = Unit

    /** Whether the host app set applet screens to follow the system's rotation (UIConfig.isFollowSystemRotation). */
    fun isFollowSystemRotation(): Boolean = FinAppClient.finAppConfig.uiConfig.isFollowSystemRotation
}
