/*
 * Passes an activity's AssetManager to the registered listener; with no listener set, nothing
 * happens.
 */
package com.tencent.wemeet.sdk.module

import android.app.Activity
import android.content.res.Resources

object AssetsDispatcher {
    private var listener: AssetsListener? = null

    fun notifyAssets(res: Resources, activity: Activity) {
        listener?.onAssetsReady(res.assets, activity)
    }
}
