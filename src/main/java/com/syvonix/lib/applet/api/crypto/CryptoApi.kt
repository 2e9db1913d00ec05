/*
 * Serves two applet calls: returning the current user crypto key and encrypting a plain string
 * through CryptoUtil. Key requests reuse a key cached on this instance until its expireTime
 * passes. Otherwise the key is fetched from the main process over IPC or from the REST API,
 * depending on the applet's request type. Both fetch paths feed the same local helpers, so every
 * fresh key is cached before it is reported as JSON, and every error reaches fail as a "code msg"
 * text.
 */
package com.syvonix.lib.applet.api.crypto

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.ICommunicate
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.UserCryptoKey
import com.syvonix.lib.applet.rest.model.UserCryptoKeyReq
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.utils.CryptoUtil
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import org.json.JSONObject

class CryptoApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * Last key obtained by either fetch path, shared across calls on this instance; it is only
     * ever replaced by a newer key, never cleared.
     */
    private var cachedUserKey: UserCryptoKey? = null

    override fun apis(): Array<String> {
        return arrayOf(
            "getLatestUserKey",
            "sm4Encrypt"
        )
    }

    /**
     * Dispatches on the event names listed in apis(); an event matching neither name returns
     * without touching the callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getLatestUserKey" -> {
                getLatestUserKey(callback)
            }
            "sm4Encrypt" -> {
                sm4Encrypt(param, callback)
            }
        }
    }


    private fun getLatestUserKey(callback: ICallback) {

        fun onGetUserKey(new : UserCryptoKey) {
            FLog.d(TAG, "getLatestUserKey onSuccess")
            callback.onSuccess(
                JSONObject()
                    .put("encryptKey", new.encryptKey)
                    .put("iv", new.iv)
                    .put("version", new.version)
                    .put("expireTime", new.expireTime)
            )
        }

        fun onObtainUserKeyFailure(code: Int, msg: String?) {
            FLog.d(TAG, "getLatestUserKey onFailure $code $msg")
            fail(callback, "$code $msg")
        }

        // Caches before reporting, so a later call can be answered from cachedUserKey without a
        // fetch.
        fun saveAndObtainUserKey(new: UserCryptoKey) {
            cachedUserKey = new
            onGetUserKey(new)
        }

        cachedUserKey?.let {
            // expireTime is compared with epoch milliseconds: a key expiring 1000 ms from now is
            // returned directly, while one expiring exactly now or earlier is refetched.
            if (it.expireTime > System.currentTimeMillis()) { // 没过期
                onGetUserKey(it)
                return
            }
        }

        val finAppInfo = this.host.finAppInfo
        // Local-interface applets get the key from the main process instead of the network; the
        // early return below keeps the REST path from also running.
        if (finAppInfo.requestType == IFinAppletRequest.Type.LOCAL_INTERFACE.name) {
            this.host.callMainProcess("getLatestUserKey") {
                val appinfo = finAppInfo
                // App info is sent as JSON with the fields named appJson, packages and info left
                // out by SensitiveFieldExclusionStrategy.
                val gson = GsonBuilder().setExclusionStrategies(
                    SensitiveFieldExclusionStrategy()
                ).create()
                it.getUserCryptoKey(gson.toJson(appinfo),
                    object : ICommunicate.Stub() {
                        override fun onFailure(code: Int, msg: String?) {
                            onObtainUserKeyFailure(code, msg)
                        }

                        override fun onCancel() {
                            // A cancelled IPC call is reported as code -1 with the message
                            // "Canceled".
                            onObtainUserKeyFailure(-1, "Canceled")
                        }

                        override fun onSuccess(json: String?) {
                            val userKey = GSon.fromJson(json, UserCryptoKey::class.java)
                            saveAndObtainUserKey(userKey)
                        }
                    })
            }

            return
        }

        val finStoreConfig: FinStoreConfig = this.host.getStoreConfig()
        var userId: String? = this.host.finAppConfig.userId
        var encryptedUserId: String? = null

        // With encryptUserId set, only the encrypted id is sent and the plain userId is nulled, so
        // the request never carries both.
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtil.getInstance().encodeContentBySM(userId)
            userId = null
        }

        // The REST callback reuses onObtainUserKeyFailure for both a missing data body and a
        // transport or HTTP error, and saveAndObtainUserKey for success.
        ApiClientProvider.getRequestApi().fetchUserCryptoKey(
            GSon.toJson(finStoreConfig),
            UserCryptoKeyReq(
                appId = finAppInfo.appId,
                userId = userId,
                encryptedUserId = encryptedUserId
            ).apply {
                // The signature is computed inside apply, after appId and the user ids are set and
                // before the request is enqueued.
                generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
            })
            .enqueue(
                UserKeyResponseCallback(
                    ::onObtainUserKeyFailure,
                    ::saveAndObtainUserKey,
                    ::onObtainUserKeyFailure
                )
            )

    }

    private fun sm4Encrypt(param: JSONObject, callback: ICallback) {
        // optString yields an empty string when plainText is absent, so a missing key and an empty
        // value fail the same way.
        val plainText = param.optString("plainText")
        if (plainText.isEmpty()) {
            fail(callback, "plainText is empty")
        } else {
            val encryptedData = CryptoUtil.getInstance().encodeContentBySM(plainText)
            // A null or empty cipher text from CryptoUtil is reported as a failure rather than
            // returned.
            if (encryptedData.isNullOrEmpty()) {
                fail(callback, "encrypt failed")
            } else {
                val result = JSONObject()
                result.put("result", encryptedData)
                callback.onSuccess(result)
            }

        }
    }

    private class SensitiveFieldExclusionStrategy : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }

        /**
         * Matches by field name alone, so any field called appJson, packages or info in any
         * serialized class is dropped.
         */
        override fun shouldSkipField(field: FieldAttributes): Boolean {
            return field.name == "appJson"
                    || field.name == "packages"
                    || field.name == "info"
        }

    }

    companion object {
        private const val TAG = "InnerApi"
    }


}
