/*
 * Chooses and applies the app's display language from a fixed set of language codes, each mapped
 * to a Locale. initLocale must run first to fill currentLanguage from the saved preference or, if
 * none is saved, from the device locale filtered through the mainland switch. applyLocale then
 * pushes that choice into a context's resources and the process-default LocaleList, and
 * setLanguage saves a new choice and reapplies it to the application. Device-locale matching runs
 * in two passes, first by language and region and then by language alone, with Traditional Chinese
 * handled as its own region group.
 */
package com.tencent.wemeet.sdk.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.Logger2
import java.util.Locale

object LocaleManager  {

    /**
     * mapOf keeps insertion order, so when two entries match equally the earlier one wins in the
     * lookup loops below.
     */
    private val supportedLocales = mapOf(
        "zh-cn" to Locale.SIMPLIFIED_CHINESE,
        "zh-tc" to Locale.TRADITIONAL_CHINESE, // 繁体中文
        "ja" to Locale.JAPANESE, // 日语
        "ko" to Locale.KOREAN, // 韩语
        "en-us" to Locale.US,
        "ms" to Locale("ms")
    )

    /**
     * The code currently in effect; it stays null until initLocale or setLanguage runs, and while
     * it is null applyLocale does nothing.
     */
    var currentLanguage: String? = null
    private val traditionalRegions = arrayListOf("TW", "HK", "MO")

    private fun getSavedLanguage(context: Context): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("selected_language", "")
    }

    /**
     * With the mainland switch off, the result is always "zh-cn". With it on, "zh-cn" stays
     * "zh-cn" and every other code, including "zh-tc", becomes "en-us". For example, a device set
     * to "ja" gives "en-us".
     */
    private fun resolveLanguage(language: String): String {
        if (isMainlandSwitchEnabled(AppContextHolder.application) && language != "zh-tc") {
            return when (language) {
                "zh-cn" -> language
                else -> "en-us"
            }
        }
        return "zh-cn"
    }

    /**
     * Following the system stores an empty string, which initLocale treats as "nothing saved".
     * commit() writes synchronously, so the value is on disk before applyLocale runs.
     */
    private fun saveLanguage(context: Context, language: String, followSystem: Boolean) {
        currentLanguage = if (followSystem) getSystemLanguageCode() else language
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            putString("selected_language", if (followSystem) "" else language)
            commit()
        }
    }

    /**
     * Reads the system-wide Resources configuration instead of a context's, so changes made by
     * updateLocale to app resources do not affect it. Example: zh_HK fails the exact match for
     * zh-cn (only one side is Traditional) and passes it for zh-tc, giving "zh-tc". zh_SG fails
     * both exact matches and then matches zh-cn by language. fr_FR matches nothing and gives
     * "en-us".
     */
    fun getSystemLanguageCode(): String {
        val systemLocale = Resources.getSystem().configuration.locales[0]

        // 精确匹配
        supportedLocales.forEach { (langCode, locale) ->
            if (isSameLocale(locale, systemLocale)) {
                return langCode
            }
        }

        // 匹配 语言
        supportedLocales.forEach { (langCode, locale) ->
            if (isSameLocale(locale, systemLocale, compareRegion = false)) {
                return langCode
            }
        }
        return "en-us"
    }

    /**
     * updateLocale replaces the default LocaleList, so after a language has been applied this
     * returns the app's chosen locale rather than the device's.
     */
    fun getSystemLocale(): Locale {
        return LocaleList.getDefault()[0]
    }

    /**
     * Recomputed on each read, so it reflects the current default locale and the current mainland
     * switch.
     */
    val resolvedLanguage: String
        get() {
            return resolveLanguage(getLanguageCode())
        }

    /**
     * False while currentLanguage is still null.
     */
    fun isChineseLanguage(): Boolean {
        return currentLanguage == "zh-cn" || currentLanguage == "zh-tc"
    }

    fun initLocale(context: Context) {
        val savedLanguage = getSavedLanguage(context)
        // An empty saved value means "follow the system", but this path uses resolvedLanguage, so
        // the mainland switch still applies.
        currentLanguage = if (savedLanguage == "") resolvedLanguage else savedLanguage
        Logger2.logDebug("initLocale: $savedLanguage, result=$currentLanguage")
    }

    fun isMainlandSwitchEnabled(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            "enable_mainland_switch_locale_language",
            false
        )
    }


    /**
     * 强制让某个 context 更新语言
     */
    fun applyLocale(context: Context, force: Boolean = false) {
        // Codes without an entry in supportedLocales return silently. The comparison uses the
        // context's primary locale, and force reapplies even when the locale already matches.
        val language = currentLanguage
        if (language == null) {
            Logger2.logDebug("$context apply null locale")
            return
        }
        val locale = supportedLocales[language]
        if (locale == null) {
            return
        }
        val configuration = context.resources.configuration
        val appliedLocale = configuration.locale

        if (force || !isSameLocale(appliedLocale, locale)) {
            updateLocale(context, locale)
        }
    }

    /**
     * @return 返回对应的语言
     */
    fun getLanguageCode(configuration: Configuration? = null): String {
        // 获取设备首选语言
        val deviceLocale = if (configuration == null) LocaleList.getDefault()[0] else configuration.locales[0]

        // 精确匹配
        supportedLocales.forEach { (langCode, locale) ->
            if (isSameLocale(locale, deviceLocale)) {
                // The same two-pass lookup as getSystemLanguageCode. Without a configuration it
                // reads the default LocaleList, which updateLocale may already have replaced with
                // the app's choice.
                return langCode
            }
        }

        // 匹配 语言
        supportedLocales.forEach { (langCode, locale) ->
            if (isSameLocale(locale, deviceLocale, compareRegion = false)) {
                return langCode
            }
        }

        return "en-us"
    }

    /**
     * Changes both the process-wide default LocaleList and this context's resources. Other
     * contexts keep their old configuration until applyLocale is called on them.
     */
    private fun updateLocale(context: Context, toLocale: Locale) {
        val resources: Resources = context.resources
        val config = resources.configuration
        val dm = resources.displayMetrics
        // android 7 可以设置多级
        val localeList = LocaleList(toLocale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        resources.updateConfiguration(config, dm)
    }

    /**
     * Either locale being null counts as a mismatch.
     */
    private fun isSameLocale(
        locale1: Locale?, locale2: Locale?, compareRegion: Boolean = true
    ): Boolean {
        if (locale1 == null || locale2 == null) return false

        if (locale1.language != locale2.language) return false

        // If either side is Traditional Chinese, both must be, whatever their country. For
        // example, zh_TW and zh_HK match, while zh_TW and zh_CN do not. Otherwise the countries
        // must be equal.
        if (compareRegion) {
            if (isTraditionalChinese(locale1) || isTraditionalChinese(locale2)) return isTraditionalChinese(
                locale1
            ) && isTraditionalChinese(locale2)

            return locale1.country == locale2.country
        }

        return true
    }

    /**
     * Only the application context is reapplied here. Any other context, such as an already
     * created screen, needs its own applyLocale call.
     */
    fun setLanguage(context: Context, language: String, followSystem: Boolean) {
        saveLanguage(context, language, followSystem)
        // 更新整个进程
        applyLocale(AppContextHolder.application)
    }

    /**
     * The language must be Chinese, and then either a Hant script tag (which Locale.toString
     * renders as "#Hant") or a TW, HK or MO region is enough. For example, zh_CN_#Hant and zh_MO
     * both count, while zh_SG does not.
     */
    private fun isTraditionalChinese(locale: Locale): Boolean {
        val isChinese =
            TextUtils.equals(Locale.TRADITIONAL_CHINESE.language, locale.language)
        val isTraditionalRegion =
            traditionalRegions.contains(locale.country)
        val hasHantTag = locale.toString().contains("#Hant", ignoreCase = true)
        return isChinese && (hasHantTag || isTraditionalRegion)
    }


    /**
     * Saved asynchronously with apply() and currentLanguage is left unchanged, so the switch only
     * affects later reads of resolvedLanguage, such as the next initLocale.
     */
    fun setMainlandSwitchEnabled(context: Context, enable: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            putBoolean("enable_mainland_switch_locale_language", enable)
            apply()
        }
    }
}
