/*
 * Builds uppercase digests for request signing. signParams joins params with & and appends the SDK
 * secret, while signContent digests raw content. Both use CryptoUtil's SM digest when cryptType is
 * "SM" and HashUtils.digest otherwise. signWithConfig and signContent read their settings from a
 * FinStoreConfig JSON string.
 */
package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.CryptoUtil
import java.util.Locale

internal object SignatureUtil {

    // -------------------------------------------------- 参数签名 --------------------------------------------------
    fun signWithConfig(storeConfigJson: String, vararg params: String): String {
        val storeConfig = getGSon().fromJson(storeConfigJson, FinStoreConfig::class.java)

        return signParams(storeConfig.sdkSecret, storeConfig.cryptType, *params)
    }

    fun signParams(sdkSecret: String, cryptType: String, vararg params: String): String {
        var formatParams = params.joinToString("&")

        // Example: params "a=1" and "b=2" with secret s give "a=1&b=2&secret=s". If the joined
        // string already contains "&secret=", nothing is appended.
        formatParams = if (formatParams.contains("&secret=")) {
            formatParams
        } else {
            "$formatParams&secret=$sdkSecret"
        }

        return when (cryptType) {
            "SM" -> {
                CryptoUtil.instance().messageDigestBySM(formatParams)
            }
            else -> {
                HashUtils.digest(formatParams)
            }
        }.uppercase(Locale.getDefault())
    }

    // -------------------------------------------------- 内容摘要 --------------------------------------------------
    fun signContent(storeConfigJson: String, content: String): String {
        val cryptType = getGSon().fromJson(storeConfigJson, FinStoreConfig::class.java).cryptType

        return when (cryptType) {
            "SM" -> {
                CryptoUtil.instance().messageDigestBySM(content)
            }
            else -> {
                HashUtils.digest(content)
            }
        }.uppercase(Locale.getDefault())
    }
}
