/*
 * Subclasses ResourcesManager to log asset path appends and asset manager creation, and hands each
 * asset manager this class creates to one shared observer.
 */
package com.tencent.wemeet.sdk.module.hook

import android.app.ResourcesManager
import android.content.res.AssetManager
import android.content.res.ResourcesKey
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ResourcesManagerProxy(val target: ResourcesManager) : ResourcesManager() {
    companion object {
        /**
         * Held in the companion, so every proxy instance shares one observer; while it is null,
         * creation is only logged.
         */
        var observer: AssetManagerCreateObserver? = null
    }

    override fun appendLibAssetsForMainAssetPath(assetPath: String, libAssets: Array<out String>) {
        super.appendLibAssetsForMainAssetPath(assetPath, libAssets)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "assetPath = $assetPath , libAssets= $libAssets",
                null, "unknown_file", "unknown_method", 0)
    }

    override fun createAssetManager(key: ResourcesKey): AssetManager? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "key = $key ", null, "unknown_file", "unknown_method", 0)
        // The observer gets the result, null included, before the same value is returned.
        return super.createAssetManager(key).also {
            observer?.onAssetManagerCreate(it)
        }
    }


}
