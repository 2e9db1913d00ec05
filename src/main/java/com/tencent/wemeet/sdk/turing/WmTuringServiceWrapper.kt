/*
 * Wraps a third-party security SDK in a singleton that must be initialised before it hands out
 * tickets or risk-detection responses. init builds the SDK configuration from the set or last
 * stored user id and sets the initialized flag from the SDK's return code. setUserId clears that
 * flag and the cached ticket, so init must run again after a user change. getId serves the cached
 * ticket while it is unexpired, otherwise fetches one on the IO dispatcher and caches whatever
 * comes back, null included.
 */
package com.tencent.wemeet.sdk.turing

import android.content.Context
import com.tencent.turingfd.sdk.base.ba
import com.tencent.turingfd.sdk.base.bo
import com.tencent.turingfd.sdk.base.`by`
import com.tencent.turingfd.sdk.base.bz
import com.tencent.turingfd.sdk.base.cb
import com.tencent.wemeet.ktextensions.isPrivacyAgreementGranted
import com.tencent.wemeet.sdk.AppInitializer
import com.tencent.wemeet.sdk.security.getAppSettings
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.wmp.PlatformExt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

object WmTuringServiceWrapper {
    private var userId: String? = null
    /**
     * Holds the last result of a getId fetch, which may be expired or null, and is cleared by
     * setUserId.
     */
    private var cachedTuringId: ba? = null
    /**
     * Volatile, so a value written by init or setUserId is seen by getters running on other
     * threads.
     */
    @Volatile
    private var initialized = false

    fun getInitialized() = initialized

    /**
     * A null ticket counts as failure, because the safe call gives null and null is not equal to
     * 0.
     */
    private fun isSuccess(ticket: ba?) = ticket?.errorCode == 0

    private fun isPrivacyGranted(context: Context): Boolean {
        return context.isPrivacyAgreementGranted()
    }

    /**
     * Any non-zero error code or null result is logged and mapped to null, which also ends the
     * retry loop in getId.
     */
    private fun requestTicket(context: Context): ba? {
        val ticket = `by`.v(context)
        return if (isSuccess(ticket)) {
            LogTag.DEFAULT.i("taid ticket present : ${ticket.ai() != null}")
            LogTag.DEFAULT.i("aid ticket present : ${ticket.aj() != null}")
            LogTag.DEFAULT.i("openid ticket present : ${ticket.ak() != null}")
            LogTag.DEFAULT.i("expire time : ${ticket.ah()}")
            ticket
        } else {
            LogTag.DEFAULT.i("get turingDID error : ${ticket?.errorCode}, ts: ${ticket?.ah()}")
            null
        }
    }

    suspend fun getId(context: Context): ba? {
        if (!initialized) {
            LogTag.DEFAULT.i("please init Turing first!")
            return null
        }
        val cachedId = cachedTuringId
        if (cachedId != null && !cachedId.isExpired()) {
            LogTag.DEFAULT.i("use cache turing id : $cachedId")
            return cachedId
        } else {
            // The caller suspends on await until the fetch and the retries finish.
            return GlobalScope.async(Dispatchers.IO) {
                var ticket = requestTicket(context)
                var retryCount = 0
                // 拿到已过期的TuringId时，间隔300ms重试，最多三次再返回
                while (ticket != null && ticket.isExpired() && retryCount++ < 3) {
                    delay(300)
                    LogTag.DEFAULT.i("turing ID expired, try again $retryCount")
                    ticket = requestTicket(context)
                }
                cachedTuringId = ticket
                return@async ticket
            }.await()
        }
    }

    suspend fun getTuringRiskDetectResp(context: Context): bo? {
        if (!initialized) {
            LogTag.DEFAULT.i("please init Turing first!")
            return null
        }
        return GlobalScope.async(Dispatchers.IO) {
            // Nothing is cached here, so every call goes to the SDK, and any non-zero ap() result
            // becomes null.
            var ret = bz.b(context, false)
            if (ret.ap() != 0L) {
                LogTag.DEFAULT.i("get reqRiskDetectV2 failed, errCode = ${ret.ap()}")
                ret = null
            }
            return@async ret
        }.await()
    }

    private fun ba.isExpired(): Boolean {
        // A ticket whose ah() equals the current second still counts as valid, since the test is
        // strictly greater.
        val nowSeconds = System.currentTimeMillis() / 1000
        return (nowSeconds > this.ah())
    }

    fun setUserId(uid: String) {
        LogTag.DEFAULT.i("setup uid: $uid")
        // Resetting forces getId to return null until init runs again with the new uid.
        if (initialized) {
            cachedTuringId = null
            initialized = false
        }
        WmTuringServiceWrapper.userId = uid
    }

    fun init(context: Context): Boolean {
        val uid = userId
        ?: run {
            // Falls back to "unknown" when no uid was ever stored.
            val lastUid = getAppSettings(context).getString("user_id", "unknown")
            LogTag.DEFAULT.i("uid not setup, use last.")
            lastUid
        }

        LogTag.DEFAULT.i("Turing SDK init.")
        val builder: com.tencent.turingfd.sdk.base.cb.a_2
        // Consent is passed as a lambda, not a fixed value, so each call reads the current
        // agreement state.
        builder = com.tencent.turingfd.sdk.base.cb.a(context) {
            isPrivacyGranted(context)
        }
        builder.H("YOUR_TURING_APP_ID")
        builder.o(108228)
        builder.E(uid)
        builder.F(AppInitializer.getInitParams().deviceId)
        builder.G(PlatformExt.getAppVersion())
        val ret = builder.ar().init()
        LogTag.DEFAULT.i("Turing SDK init result $ret")
        // Only a return code of 0 counts as success. Any other code leaves both getters returning
        // null.
        initialized = ret == 0
        return initialized
    }
}
