package com.tencent.wemeet.sdk.util

/**
 * A page whose creation the registered [ActivityObserver]s hear of.
 */
interface ActivityObserverHost {
    fun getActivityObservers(): List<ActivityObserver> = com.tencent.wemeet.sdk.util.getActivityObservers()
}
