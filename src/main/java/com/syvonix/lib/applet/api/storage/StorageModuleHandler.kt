/*
 * Stores an applet's key/value data in one private SharedPreferences file per app id and user id,
 * and answers each storage call in two styles: the *Sync methods return a JSON string built by
 * syncApi, and the others report through an ICallback. Every value is written as its toString()
 * form, so reads hand back strings with dataType "String". The shared field currentSize holds the
 * approximate byte size of the whole file. Each write or remove recalculates it, and it is checked
 * against MAX_SIZE before any write is allowed.
 */
package com.syvonix.lib.applet.api.storage

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * host supplies the activity, app id and user id. syncApi formats the success and failure strings
 * that the sync variants return.
 */
class StorageModuleHandler(
    private val host: Host,
    private val syncApi: BaseApi
) {

    private var cacheFile: File? = null

    /**
     * The activity is the Context used both to open the preference file and to load error strings
     * from resources.
     */
    private val activity = host.activity

    /**
     * This initializer calls calculateCurrentSize(), which reads activity and host, so it must
     * stay below the activity property. The limit is checked against the size before a write, so a
     * write that pushes the total past 10 MB still succeeds and only the next write is rejected.
     */
    private var currentSize = calculateCurrentSize()

    /**
     * Preference file name: the app id followed by the user id, with path separators escaped.
     */
    fun preferenceName(): String {
        // With appId "a1" and userId "u/2" the name is "a1u_s_2". A null userId contributes an
        // empty string, giving just "a1". The name is recomputed on every call rather than cached.
        return host.appId + host.finAppConfig.userId.nullToEmpty().replace(File.separator, "_s_")
    }

    fun batchSetStorageSync(event: String, params: JSONObject): String? {
        FLog.d(TAG, "batchSetStorageSync event=$event params=$params")

        // preferenceName() is evaluated again for the message, so the error text shows the blank
        // name that caused the failure.
        if (preferenceName().isBlank()) {
            return syncApi.getFailureRes(
                event,
                "PreferenceName is ${preferenceName()}"
            )
        }

        // This compares the size measured before the batch, so the batch as a whole may carry the
        // total beyond MAX_SIZE.
        if (currentSize >= MAX_SIZE) {
            return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_all_data_max_ten_mb))
        }

        val data = params.optJSONArray("data")
        if (data == null || data.length() == 0) {
            return syncApi.getFailureRes(event, "data is null or empty")
        }
        // A first pass checks every key before anything is written, so a blank key leaves storage
        // untouched. Elements that are not JSON objects are skipped, both here and in the write
        // loop.
        repeat(data.length()) { position ->
            val jsonObject = data.optJSONObject(position);
            if (jsonObject != null) {
                val key = jsonObject.optString("key");
                // optString returns "" for a missing key, so a missing key and a blank key both
                // fail here.
                if (key.isNullOrBlank()) {
                    return syncApi.getFailureRes(event, "internal error set DB data fail")
                }
            }
        }

        val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
        for (position in 0 until data.length()) {
            val jsonObject = data.optJSONObject(position) ?: continue
            val key = jsonObject.optString("key");
            if (key.isNullOrBlank()) {
                return syncApi.getFailureRes(event, "internal error set DB data fail")
            }
            // opt returns null only when "data" is absent. An explicit JSON null is a non-null
            // object and is stored as the string "null". This failure, like the size failure
            // below, happens mid-loop, so entries earlier in the array remain written.
            val value = jsonObject.opt("data")
                ?: return syncApi.getFailureRes(event, "value is null")
            // Each char costs 2 bytes, plus a 2-byte byte-order mark from the UTF_16 charset. For
            // example, key "k" with value "abc" gives "kabc", which is 4 chars times 2 plus 2, or
            // 10 bytes. The 1 MB limit therefore allows about 524,287 characters of key and value
            // combined.
            val dataSize = (key + value).toByteArray(Charsets.UTF_16).size
            if (dataSize > 1024 * 1024) {
                return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_single_key_max_one_mb))
            }
            // Each entry gets its own editor and apply(). The in-memory map updates at once, so
            // the recalculation on the next line already includes this entry.
            sharedPreferences.edit().putString(key, value.toString()).apply()
            // The recalculation serializes the whole file, so a batch of n entries re-measures the
            // file n times.
            currentSize = calculateCurrentSize()
        }
        return syncApi.getSuccessRes(event).toString()
    }

    fun getStorage(event: String, data: JSONObject, callback: ICallback) {
        if (preferenceName().isBlank()) {
            callback.onFail()
            return
        }
        val key = data.optString("key")
        if (key.isNullOrBlank()) {
            fail(callback, "key is empty")
            return
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
            // The contains check separates a missing key from a key stored with an empty string,
            // which getString alone would not.
            if (!sharedPreferences.contains(key)) {
                // The message takes the form "<event>:fail data not found".
                callback.onFail(JSONObject().put("errMsg", String.format("%s:fail data not found", event)))
                return
            }
            val str = sharedPreferences.getString(key, "")

            // dataType is fixed at "String" because every set method stores value.toString().
            callback.onSuccess(JSONObject().put("data", str).put("dataType", "String"))
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            callback.onFail()
        }
    }

    fun setStorage(event: String, data: JSONObject, callback: ICallback) {
        if (preferenceName().isBlank()) {
            callback.onFail()
            return
        }

        if (currentSize >= MAX_SIZE) {
            callback.onFail(
                JSONObject().put(
                    "errMsg",
                    String.format("%s:fail %s", event, activity.getString(R.string.fin_applet_all_data_max_ten_mb))
                )
            )
            return
        }

        val key = data.optString("key")
        if (key.isNullOrBlank()) {
            fail(callback, "key is empty")
            return
        }
        // A missing "data" field fails with no message, unlike the other checks in this method.
        val value = data.opt("data") ?: run {
            callback.onFail()
            return
        }
        val dataSize = (key + value).toByteArray(Charsets.UTF_16).size
        FLog.d(TAG, "setStorage dataSize : $dataSize")
        if (dataSize > 1024 * 1024) {
            callback.onFail(
                JSONObject().put(
                    "errMsg",
                    String.format("%s:fail %s", event, activity.getString(R.string.fin_applet_single_key_max_one_mb))
                )
            )
            return
        }
        // The key is written with apply(), and currentSize is refreshed from the updated map
        // before success is reported.
        activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE).edit().putString(key, value.toString()).apply()
        currentSize = calculateCurrentSize()
        FLog.d(TAG, "setStorage mCurSize : $currentSize")
        callback.onSuccess(null)
    }

    fun setStorageSync(event: String, data: JSONObject): String? {
        if (preferenceName().isBlank()) {
            return syncApi.getFailureRes(
                event,
                "PreferenceName is ${preferenceName()}"
            )
        }

        if (currentSize >= MAX_SIZE) {
            return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_all_data_max_ten_mb))
        }

        val key = data.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        val value = data.opt("data") ?: return syncApi.getFailureRes(event, "data is null")

        val dataSize = (key + value).toByteArray(Charsets.UTF_16).size
        FLog.d(TAG, "setStorage dataSize : $dataSize")
        if (dataSize > 1024 * 1024) {
            return syncApi.getFailureRes(event, activity.getString(R.string.fin_applet_single_key_max_one_mb))
        }
        activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE).edit().putString(key, value.toString()).apply()
        currentSize = calculateCurrentSize()
        FLog.d(TAG, "setStorageSync mCurSize : $currentSize")

        return syncApi.getSuccessRes(event).toString()
    }

    fun batchGetStorageSync(event: String, params: JSONObject): String? {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$params")
        if (preferenceName().isBlank()) {
            return syncApi.getFailureRes(
                event,
                "PreferenceName is ${preferenceName()}"
            )
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)

            // The sync batch read takes its key list from "data", while batchGetStorage reads
            // "keyList".
            val data = params.optJSONArray("data") ?: return syncApi.getFailureRes(event, "empty keys")
            // repeat is inline, so the return inside its lambda leaves batchGetStorageSync itself
            // and discards the partial array.
            return JSONArray().let {
                repeat(data.length()) { position ->
                    val key = data.optString(position)
                    if (key.isNullOrBlank()) {
                        return syncApi.getFailureRes(event, "key is empty")
                    }

                    // Results keep the order of the requested keys. A key that is not stored
                    // yields JSON null in its slot rather than being dropped.
                    if (sharedPreferences.contains(key)) {
                        it.put(sharedPreferences.getString(key, ""))
                    } else {
                        it.put(null)
                    }
                }
                syncApi.getSuccessRes(event).put("data", it).toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    fun getStorageSync(event: String, data: JSONObject): String? {
        if (preferenceName().isBlank()) {
            return syncApi.getFailureRes(
                event,
                "PreferenceName is ${preferenceName()}"
            )
        }

        val key = data.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
            if (!sharedPreferences.contains(key)) {
                return syncApi.getFailureRes(event, "data not found")
            }
            val str = sharedPreferences.getString(key, "")

            return syncApi.getSuccessRes(event).put("data", str).put("dataType", "String").toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    fun batchGetStorage(event: String, params: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$params")
        if (preferenceName().isBlank()) {
            callback.onFail(
                apiFail(
                    "PreferenceName is ${preferenceName()}"
                )
            )
            return
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
            // The run block's return exits batchGetStorage, so no success callback follows an
            // empty key list.
            val keyList = params.optJSONArray("keyList") ?: run {
                callback.onFail(apiFail(event, "empty keys"))
                return
            }
            JSONArray().let {
                repeat(keyList.length()) { position ->
                    val key = keyList.optString(position)
                    if (key.isNullOrBlank()) {
                        callback.onFail(apiFail(event, "key is empty"))
                        return
                    }

                    if (sharedPreferences.contains(key)) {
                        it.put(sharedPreferences.getString(key, ""))
                    } else {
                        it.put(null)
                    }
                }
                // Values come back under "dataList", in contrast to "data" in the sync batch read.
                callback.onSuccess(apiOk(event).put("dataList", it))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onFail(apiFail(event, e.localizedMessage ?: ""))
        }
    }

    fun removeStorageSync(event: String, data: JSONObject): String? {
        if (preferenceName().isBlank()) {
            return syncApi.getFailureRes(
                event,
                "PreferenceName is ${preferenceName()}"
            )
        }
        val key = data.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
            // A key that is not stored reads as "", and the remove still reports success with
            // "data" set to "".
            val str = sharedPreferences.getString(key, "")
            sharedPreferences.edit().remove(key).apply()
            currentSize = calculateCurrentSize()
            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")

            return syncApi.getSuccessRes(event).put("data", str).toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            // currentSize is refreshed on the error path as well, because the remove may already
            // have been applied.
            currentSize = calculateCurrentSize()
            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    fun batchSetStorage(event: String, params: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchSetStorage event=$event params=$params")
        if (preferenceName().isBlank()) {
            callback.onFail(
                apiFail(
                    event,
                    "PreferenceName is ${preferenceName()}"
                )
            )
            return
        }

        if (currentSize >= MAX_SIZE) {
            callback.onFail(apiFail(event, activity.getString(R.string.fin_applet_all_data_max_ten_mb)))
            return
        }

        // This mirrors batchSetStorageSync, with the same validation pass, per-entry writes and
        // mid-loop failures, but reports through the callback.
        val data = params.optJSONArray("data")
        if (data == null || data.length() == 0) {
            callback.onFail(apiFail(event, "data is null or empty"))
            return
        }
        repeat(data.length()) { position ->
            val jsonObject = data.optJSONObject(position);
            if (jsonObject != null) {
                val key = jsonObject.optString("key");
                if (key.isNullOrBlank()) {
                    callback.onFail(apiFail(event, "internal error set DB data fail"))
                    return
                }
            }
        }

        val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
        for (position in 0 until data.length()) {
            val jsonObject = data.optJSONObject(position) ?: continue
            val key = jsonObject.optString("key");
            // This repeats the key check from the validation pass, so a blank key still stops the
            // loop.
            if (key.isNullOrBlank()) {
                callback.onFail(apiFail(event, "internal error set DB data fail"))
                return
            }
            val value = jsonObject.opt("data")
            if (value == null) {
                callback.onFail(apiFail(event, "value is null"))
                return
            }
            val dataSize = (key + value).toByteArray(Charsets.UTF_16).size
            if (dataSize > 1024 * 1024) {
                callback.onFail(apiFail(event, activity.getString(R.string.fin_applet_single_key_max_one_mb)))
                return
            }
            // Each entry is applied separately, so entries written before a later failure are
            // kept.
            sharedPreferences.edit().putString(key, value.toString()).apply()
            currentSize = calculateCurrentSize()
        }
        callback.onSuccess(null)
    }

    fun removeStorage(data: JSONObject, callback: ICallback) {
        if (preferenceName().isBlank()) {
            callback.onFail()
            return
        }
        val key = data.optString("key")
        if (key.isNullOrBlank()) {
            fail(callback, "key is empty")
            return
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
            // The old value is read before removal so the callback can return it. It is "" when
            // the key was absent.
            val str = sharedPreferences.getString(key, "")
            sharedPreferences.edit().remove(key).apply()
            currentSize = calculateCurrentSize()
            callback.onSuccess(JSONObject().put("data", str))
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            currentSize = calculateCurrentSize()
            callback.onFail()
        }
    }

    /**
     * Unlike the other methods there is no blank-name check here. Clearing succeeds even when
     * preferenceName() is blank.
     */
    fun clearStorage(callback: ICallback) {
        activity.apply {
            getSharedPreferences(preferenceName(), Context.MODE_PRIVATE).edit().clear().apply()
            cacheFile?.delete()
            // The size is set to 0 directly instead of being measured. calculateCurrentSize() on
            // the cleared file would report the small size of the empty map's text, not 0.
            currentSize = 0
            callback.onSuccess(null)
        }
    }

    fun clearStorageSync(event: String): String {
        activity.run {
            getSharedPreferences(preferenceName(), Context.MODE_PRIVATE).edit().clear().apply()
            cacheFile?.delete()
            currentSize = 0
            return syncApi.getSuccessRes(event).toString()
        }
    }

    fun getStorageInfo(callback: ICallback) {
        if (preferenceName().isBlank()) {
            callback.onFail()
            return
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
            // Keys come from the map's key set in no guaranteed order.
            val keys = JSONArray(sharedPreferences.all?.keys)
            val obj = JSONObject()
            currentSize = calculateCurrentSize()
            // currentSize is converted to KB by integer division, so 5000 bytes reports as 4.
            // limitSize is 10240 KB, which matches MAX_SIZE in bytes.
            obj.put(KEYS, keys).put(CURRENT_SIZE, currentSize / 1024).put(LIMIT_SIZE, LIMIT_SIZE_VALUE)
            callback.onSuccess(obj)
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            callback.onFail()
        }
    }

    fun getStorageInfoSync(event: String): String {
        if (preferenceName().isBlank()) {
            return syncApi.getFailureRes(
                event,
                "PreferenceName is ${preferenceName()}"
            )
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE)
            val keys = JSONArray(sharedPreferences.all?.keys)
            // The size is re-measured here so the report reflects the file as it is now, not the
            // last value this handler stored.
            currentSize = calculateCurrentSize()
            return syncApi.getSuccessRes(event)
                .put(KEYS, keys)
                .put(CURRENT_SIZE, currentSize / 1024)
                .put(LIMIT_SIZE, LIMIT_SIZE_VALUE)
                .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Approximate stored size in bytes: all entries rendered as a string and encoded as UTF-16.
     */
    fun calculateCurrentSize(): Long {
        // The text measured is the map's toString form, such as "{k=v, k2=v2}", so braces, "=" and
        // ", " separators count toward the size. The ?. chain passes null to NumberUtils.orZero
        // when all is null. An empty map "{}" encodes to 6 bytes: 4 for the two chars plus 2 for
        // the byte-order mark.
        return NumberUtils.orZero(activity.getSharedPreferences(preferenceName(), Context.MODE_PRIVATE).all?.toString()?.toByteArray(
            Charsets.UTF_16
        )?.size).toLong()
    }

    companion object {
        private const val CURRENT_SIZE = "currentSize"
        private const val LIMIT_SIZE = "limitSize"
        private const val KEYS = "keys"
        /**
         * MAX_SIZE is 10,485,760 bytes and is compared against currentSize before each write.
         */
        private const val MAX_SIZE = 1024 * 1024 * 10
        private const val TAG = "StorageModuleHandler"
        /**
         * Reported to callers as limitSize in KB, which equals MAX_SIZE divided by 1024.
         */
        private const val LIMIT_SIZE_VALUE = 10 * 1024
    }

}
