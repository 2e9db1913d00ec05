/*
 * Routes fourteen key-value storage calls from the applet to one StorageModuleHandler and adds no
 * logic of its own. Names ending in Sync go through the return-value invoke, and the others go
 * through the callback invoke. Both paths use the same handler, so sync and async variants share
 * whatever state that handler keeps.
 */
package com.syvonix.lib.applet.api.storage

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class StorageApi(host: Host) : SyncApi(host.activity) {

    /**
     * Built on the first storage call rather than at construction, and given both the host and
     * this api; every method below uses this one instance.
     */
    val storageModuleHandler by lazy { StorageModuleHandler(host, this) }

    /**
     * Seven async names, each paired with a Sync variant of the same operation.
     */
    override fun apis(): Array<out String> {
        return arrayOf(
            "setStorage",
            "setStorageSync",
            "getStorage",
            "getStorageSync",
            "batchSetStorage",
            "batchSetStorageSync",
            "batchGetStorage",
            "batchGetStorageSync",
            "getStorageInfo",
            "getStorageInfoSync",
            "removeStorage",
            "removeStorageSync",
            "clearStorage",
            "clearStorageSync"
        )
    }

    /**
     * Returns whatever the handler returns for a Sync name; an async or unknown name yields null.
     */
    override fun invoke(event: String, param: JSONObject) = when (event) {
        "setStorageSync" -> setStorageSync(event, param)
        "getStorageSync" -> getStorageSync(event, param)
        "batchSetStorageSync" -> batchSetStorageSync(event, param)
        "batchGetStorageSync" -> batchGetStorageSync(event, param)
        "getStorageInfoSync" -> getStorageInfoSync(event)
        "removeStorageSync" -> removeStorageSync(event, param)
        "clearStorageSync" -> clearStorageSync(event)
        else -> null
    }

    /**
     * For async names the callback goes to the handler, which must answer it; for any other name
     * nothing runs and the callback is never called, so the caller gets no reply.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) = when (event) {
        "setStorage" -> setStorage(event, param, callback)
        "getStorage" -> getStorage(event, param, callback)
        "batchSetStorage" -> batchSetStorage(event, param, callback)
        "batchGetStorage" -> batchGetStorage(event, param, callback)
        "getStorageInfo" -> getStorageInfo(callback)
        "removeStorage" -> removeStorage(param, callback)
        "clearStorage" -> clearStorage(callback)
        else -> {
        }
    }

    fun setStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.setStorage(event, param, callback)
    }

    fun setStorageSync(event: String, param: JSONObject) = storageModuleHandler.setStorageSync(event, param)

    fun getStorageSync(event: String, param: JSONObject) = storageModuleHandler.getStorageSync(event, param)

    private fun batchSetStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.batchSetStorage(event, param, callback)
    }

    fun batchSetStorageSync(event: String, param: JSONObject) = storageModuleHandler.batchSetStorageSync(event, param)

    private fun batchGetStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.batchGetStorage(event, param, callback)
    }

    private fun batchGetStorageSync(event: String, param: JSONObject) = storageModuleHandler.batchGetStorageSync(event, param)

    fun getStorageInfoSync(event: String) = storageModuleHandler.getStorageInfoSync(event)

    private fun getStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.getStorage(event, param, callback)
    }

    /**
     * Unlike the other four async calls, getStorageInfo, removeStorage and clearStorage pass no
     * event name to the handler.
     */
    private fun getStorageInfo(callback: ICallback) {
        storageModuleHandler.getStorageInfo(callback)
    }

    fun removeStorageSync(event: String, param: JSONObject) = storageModuleHandler.removeStorageSync(event, param)

    private fun removeStorage(param: JSONObject, callback: ICallback) {
        storageModuleHandler.removeStorage(param, callback)
    }

    /**
     * Takes only the event name; any param sent by the applet is not passed on.
     */
    private fun clearStorageSync(event: String) = storageModuleHandler.clearStorageSync(event)

    private fun clearStorage(callback: ICallback) {
        storageModuleHandler.clearStorage(callback)
    }
}
