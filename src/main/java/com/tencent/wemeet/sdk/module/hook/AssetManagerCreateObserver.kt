/*
 * Callback that receives a newly created asset manager, which may be null.
 */
package com.tencent.wemeet.sdk.module.hook

import android.content.res.AssetManager

interface AssetManagerCreateObserver {
    fun onAssetManagerCreate(assets: AssetManager?)
}
