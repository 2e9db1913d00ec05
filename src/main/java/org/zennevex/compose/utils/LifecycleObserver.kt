/*
 * Callbacks for app process start, stop and destroy, dispatched by LifecycleUtils; each defaults
 * to doing nothing.
 */
package org.zennevex.compose.utils

interface LifecycleObserver {
    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}
