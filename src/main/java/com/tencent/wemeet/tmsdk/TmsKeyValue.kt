/*
 * Gives the rest of the SDK the key-value interface by forwarding every call to MmkvKeyValueStore,
 * so the first access here also initializes that store. On top of this it keeps the init
 * parameters as JSON under "init_param". It also keeps a rebind flag both in memory and under
 * "isSupportWeMeetRebind".
 */
package com.tencent.wemeet.tmsdk

import android.app.Application
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

internal object TmsKeyValue : KeyValueStore {
    /**
     * Initialized before supportWeMeetRebind on first use of this object.
     */
    private val store = createStore()
    private var supportWeMeetRebind = true
    private fun createStore(): KeyValueStore {
        return MmkvKeyValueStore
    }

    override fun putString(key: String, value: String) {
        store.putString(key, value)
    }

    fun saveInitParams(params: InitParams) {
        val json = params.toJSON()
        store.putString("init_param", json)
        SDKLogUtils.info { "saveInitParams: $json" }
    }

    fun clearInitParams() {
        // Writes an empty string instead of removing the key; getSavedInitParams treats an empty
        // value as nothing saved and returns null.
        store.putString("init_param", "")
        SDKLogUtils.info { "clearInitParams" }
    }

    fun getSavedInitParams(): InitParams? {
        val json = store.getString("init_param")
        SDKLogUtils.info { "getSavedInitParams: $json" }
        return if (json.isNotEmpty()) InitParams(json) else null
    }

    fun setSupportWeMeetProcessRebind(isSupport: Boolean) {
        SDKLogUtils.info { "setSupportWeMeetProcessRebind: $isSupport" }
        // The in-memory copy starts as true and is updated together with the stored value.
        supportWeMeetRebind = isSupport
        store.putBoolean("isSupportWeMeetRebind", isSupport)
    }

    override fun putLong(key: String, value: Long) {
        store.putLong(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return store.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return store.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        return store.getString(key, defaultValue)
    }

    internal fun isSupportWeMeetProcessRebind(application: Application): Boolean {
        // Where isWemeetProcessAlias is true the in-memory flag is returned. Otherwise the stored
        // value is read, defaulting to true when never written, so a false saved by
        // setSupportWeMeetProcessRebind is seen there.
        return if (ProcessUtil.isWemeetProcessAlias(application)) {
            supportWeMeetRebind
        } else {
            val result = store.getBoolean("isSupportWeMeetRebind", true)
            SDKLogUtils.info { "isSupportWeMeetProcessRebind: $result" }
            result
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        store.putBoolean(key, value)
    }

    override fun putInt(key: String, value: Int) {
        store.putInt(key, value)
    }
}
