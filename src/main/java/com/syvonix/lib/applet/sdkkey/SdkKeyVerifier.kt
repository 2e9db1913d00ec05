/*
 * Checks an SDK key against the running app, either locally from the fields SdkKeyInfo decodes or
 * through a verify handler supplied by the host. The handler path runs only when a handler is
 * given, initConfigSign decodes as an offline key and the config asks for external verification.
 * On that path an SM2-encrypted random mark is sent, and the returned sign is compared with the
 * mark's SHA digest.
 */
package com.syvonix.lib.applet.sdkkey

import android.content.Context
import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.sdk.api.IInitConfigVerifyHandler
import com.syvonix.lib.applet.utils.CryptoUtil
import java.util.UUID

object SdkKeyVerifier {

    @JvmStatic
    fun isOffline(sdkKey: String?): Boolean {
        // Returns false for a blank key or one that fails to parse, since a null offline flag is
        // not true.
        return !sdkKey.isNullOrBlank() && SdkKeyInfo.getSdkKeyInfo(sdkKey)?.offline == true
    }

    fun verifyPackageName(
        context: Context,
        config: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler?,
        initConfigSign: String?,
    ): Boolean {
        return if (verifyHandler != null && isOffline(initConfigSign) && config.externalVerify) {
            verifySignature(context, config, verifyHandler)
        } else {
            // An unparseable key gives null, which never equals the package name, so the check
            // fails.
            SdkKeyInfo.getSdkKeyInfo(config.sdkKey)?.bundleID == context.packageName
        }
    }

    fun verifyOfflinePackage(
        context: Context,
        config: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler?,
        initConfigSign: String?,
    ): Boolean {
        return if (verifyHandler != null && isOffline(initConfigSign) && config.externalVerify) {
            verifySignature(context, config, verifyHandler)
        } else {
            val sdkKeyInfo = SdkKeyInfo.getSdkKeyInfo(config.sdkKey)
            if (sdkKeyInfo != null) {
                if (sdkKeyInfo.bundleID != context.packageName) {
                    false
                } else {
                    // Passes only when the key is bound to this package and its offline flag is
                    // true.
                    sdkKeyInfo.offline == true
                }
            } else {
                false
            }
        }
    }

    fun verifySignature(
        context: Context,
        config: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler,
        signMarkDefault: String? = null,
        signMarkVerifyDefault: String? = null,
        verifyWithSign: String? = null,
    ): Boolean {
        // By default the code uses a fresh random mark, its SHA digest as the expected answer and
        // its SM2 encryption as the payload; each of these can be passed in instead.
        val signMark: String = signMarkDefault ?: UUID.randomUUID().toString()
        val manager = CryptoUtil.getInstance()
        val verifySign = verifySignMark(
            context, config, verifyHandler, signMark,
            signMarkVerifyDefault ?: manager.messageDigestBySHA(signMark),
            verifyWithSign ?: manager.encodeBySM2(signMark)
        )
        return verifySign
    }

    private fun verifySignMark(
        context: Context,
        config: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler,
        markTarget: String,
        markExpected: String,
        signExternally: String
    ): Boolean {
        val map = verifyHandler.verify(context, config, signExternally)
        val sign = map?.get("sign") as? String
        // The comparison ignores letter case; a missing sign entry or one that is not a String
        // fails.
        return markExpected.equals(sign, true)
    }

}

/**
 * Encrypts target with SM2 under the fixed key embedded below.
 */
private fun FinClipSDKCoreManager.encodeBySM2(target: String): String {
    val pk = "kjkZvo/R3I9omyCP5lur9PabLDyj8flP7rcqHhEtpae6B/GjrnQZzluW7ptu3RxnpJf1If/JwIntygPYJNcIDQ=="
    return encodeBySM2(target, pk)
}
