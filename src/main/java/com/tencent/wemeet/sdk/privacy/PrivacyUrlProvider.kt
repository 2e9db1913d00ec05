/*
 * Supplies privacy, service and declaration page addresses. Document addresses are fixed; the
 * service and privacy pages embed webLanguage, and the declaration and localized policy pages
 * switch between Chinese and English versions through LocaleManager. Every property is a getter,
 * so each read reflects the current locale.
 */
package com.tencent.wemeet.sdk.privacy

import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object PrivacyUrlProvider {
    val privacyPolicyUrl: String
        get() = "https://privacy-docs.example/document/preview/8f04105d68304fc8b7fa0adcd4b991ea"

    val secondPrivacyDocumentUrl: String
        get() = "https://privacy-docs.example/document/preview/7c31b216b59841e6ba31e05c93b353ee"

    val privacyDocumentUrl: String
        get() = "https://privacy-docs.example/document/preview/2dafe02ea68c4c0b8d9b428a36c6f7eb"

    val kidsPrivacyPolicyUrl: String
        get() = "https://privacy-docs.example/mb/policy/kids-privacypolicy"

    /**
     * "服务协议"url
     */
    val serviceUrl: String
        get() = "https://conference-portal.example/df/redirect.html?page=service&region=df&lang=$webLanguage&district=1"

    /**
     * "隐私协议"url
     */
    val privacyUrl: String
        get() = "https://conference-portal.example/df/redirect.html?page=privacy&region=df&lang=$webLanguage&district=1"

    /**
     * Chosen on each read: Chinese locales get the Chinese page, all others the English one.
     */
    val declarationUrl: String
        get() = if (LocaleManager.isChineseLanguage()) {
            "https://conference-site.example/declare.html?&district=0"
        } else {
            "https://conference-site.example/declare-en.html?&district=0"
        }

    val localizedPrivacyPolicyUrl: String
        get() = if (LocaleManager.isChineseLanguage()) {
            "https://privacy-docs.example/document/preview/4467add90f9d4baaabd790cb1cb08b26"
        } else {
            "https://conference-site.example/privacy-policy-en.html?&district=0"
        }

    private val androidLanguage: String?
        get() = LocaleManager.currentLanguage

    /**
     * Maps the app's language code to the web page's code, for example "en-us" becomes "en" and
     * "zh-tc" becomes "zh-TW"; a null or unlisted code falls back to "zh-CN". Both codes are
     * logged on every read, including each serviceUrl or privacyUrl access.
     */
    val webLanguage: String
        get() {
            val language = androidLanguage
            val webLanguage = when (language) {
                "zh-cn" -> "zh-CN"
                "ja" -> "ja"
                "ko" -> "ko"
                "en-us" -> "en"
                "zh-tc" -> "zh-TW"
                "ms" -> "ms"
                else -> "zh-CN"
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "androidLanguage=$language", null, "unknown_file", "unknown_method", 0)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "webLanguage=$webLanguage", null, "unknown_file", "unknown_method", 0)
            return webLanguage
        }
}
