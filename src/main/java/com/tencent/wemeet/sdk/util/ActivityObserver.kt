package com.tencent.wemeet.sdk.util

import android.os.Bundle

/**
 * savedInstanceState is null when the Activity is created fresh, not recreated.
 */
interface ActivityObserver {
    /**
     * 来自[Activity.onCreate] 的回调
     * @param savedInstanceState Bundle?
     */
    fun onActivityCreated(savedInstanceState: Bundle?)
}
