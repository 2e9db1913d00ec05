/*
 * Callback that receives an AssetManager together with the activity it came from.
 */
package com.tencent.wemeet.sdk.module

import android.app.Activity
import android.content.res.AssetManager

interface AssetsListener {
    fun onAssetsReady(assets: AssetManager?, activity: Activity?)
}
