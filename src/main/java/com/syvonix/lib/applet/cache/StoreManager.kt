/*
 * Holds one process-wide set of stores. Some are created lazily on first access; others are per
 * app, per URL or per path and cached in maps, so repeated lookups return the same instance.
 * Path-based stores use a relative path built from the hashed API URL, the app id and the hashed
 * user id. clearStoreDirectory deletes the matching prefix under the cache directory.
 */
package com.syvonix.lib.applet.cache

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils

internal class StoreManager private constructor(application: Application, useCache: Boolean) {
    private val application: Application
    private val useCache: Boolean

    /**
     * Keyed by app id, scheme-stripped URL or built store path; nothing here ever removes an
     * entry.
     */
    private val fileStores = mutableMapOf<String, DomainCrtStore>()
    private val urlStores = mutableMapOf<String, ApiEventStore>()
    private val cacheStores = mutableMapOf<String, RequestCacheStore>()
    private val directoryStores = mutableMapOf<String, BackgroundFetchStore>()

    val appletStore: AppletStore by lazy { AppletStore(application, useCache) }

    /**
     * Always created with false, whatever useCache the manager received.
     */
    val usedAppletStore: UsedAppletStore by lazy { UsedAppletStore(application, false) }

    val renderingCacheStore: RenderingCacheStore by lazy { RenderingCacheStore(application) }

    val privacySettingStore: PrivacySettingStore by lazy { PrivacySettingStore(application) }

    val appletExtInfoStore: AppletExtInfoStore by lazy { AppletExtInfoStore(application, useCache) }

    init {
        this.application = application
        this.useCache = useCache
    }

    fun getFileStore(appId: String): DomainCrtStore {
        return fileStores.getOrPut(appId) {
            DomainCrtStore(application, appId)
        }
    }

    fun getUrlStore(url: String): ApiEventStore {
        val key = url.removePrefix("https://").removePrefix("http://")
        return urlStores.getOrPut(key) {
            ApiEventStore(application, key)
        }
    }

    /**
     * Synchronized, so concurrent callers asking for the same path get a single store instance.
     */
    @Synchronized
    fun getDirectoryStore(apiUrl: String, appId: String, userId: String?): BackgroundFetchStore {
        val storePath = buildStoreDirectory(apiUrl, appId, userId)
        return directoryStores.getOrPut(storePath) {
            BackgroundFetchStore(storePath, application, false)
        }
    }

    @Synchronized
    fun getCacheStore(apiUrl: String, appId: String, userId: String?): RequestCacheStore {
        val storePath = buildStoreDirectory(apiUrl, appId, userId)
        return cacheStores.getOrPut(storePath) {
            RequestCacheStore(storePath, application, true)
        }
    }

    private fun buildStoreDirectory(apiUrl: String, appId: String, userId: String?): String {
        FLog.d(
            "StoreManager",
            "createDirectoryByAppInfo: apiUrl: $apiUrl ; appId: $appId ; userId: $userId"
        )
        // For example, appId "app1" gives "<hash of apiUrl>/app1/<hash of user>". userId passes
        // through orDefault with "defaultcache" before hashing.
        return "${HashUtils.hash(apiUrl)}/$appId/${HashUtils.hash(
            userId.orDefault("defaultcache")
        )}"
    }

    companion object {
        @Volatile
        private var instance: StoreManager? = null

        /**
         * Uses double-checked locking. Only the first call's application and useCache take effect,
         * and later arguments are ignored.
         */
        fun getInstance(application: Application, useCache: Boolean = true): StoreManager {
            return instance ?: synchronized(this) {
                instance ?: StoreManager(application, useCache).also { instance = it }
            }
        }

        fun clearStoreDirectory(context: Context, storeName: String, apiUrl: String, appId: String) {
            // Deletes the app directory under the named store, including every user subdirectory,
            // since the hashed user id is the level below appId.
            val path = "${getStorePath(context, storeName)}/${HashUtils.hash(apiUrl)}/$appId/"
            FileUtils2.delete(path)
        }

        private fun getStorePath(context: Context, storeName: String): String {
            return "${ActivityUtils.getCachePath(context)}/store/$storeName"
        }

    }

}
