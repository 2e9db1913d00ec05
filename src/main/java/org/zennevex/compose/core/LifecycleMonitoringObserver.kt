/*
 * Runs AppInitializer's emergency cleanup when destroyed; start and stop events are ignored.
 */
package org.zennevex.compose.core

import kotlinx.coroutines.launch
import org.zennevex.compose.utils.LifecycleObserver

/**
 * 生命周期监控观察者
 */
private class LifecycleMonitoringObserver : LifecycleObserver {
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        // 应用销毁时的清理工作
        AppInitializer.scope.launch {
            // Launched on AppInitializer.scope, so onDestroy does not wait for cleanup to
            // complete.
            AppInitializer.emergencyCleanup()
        }
    }
}
