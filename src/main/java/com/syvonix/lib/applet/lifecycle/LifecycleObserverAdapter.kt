package com.syvonix.lib.applet.lifecycle

/** Every event is a no-op, so observers override only the events they need. */
open class LifecycleObserverAdapter : LifecycleObserver {
    override fun onCreate() {}
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
