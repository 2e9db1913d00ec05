package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.updateRouterParams() {
    // Iterates a snapshot copy so views added or removed during the loop do not disturb the
    // iteration.
    ArrayList(mvvmViews.entries).forEach { (view, lifecycle) ->
        if (lifecycle.attached) {
            lifecycle.updateRouterParams = getMvvmContext(view).navigatorContext
        }
    }
}
