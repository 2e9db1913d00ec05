package com.syvonix.lib.applet.utils

import android.content.res.Configuration
import com.syvonix.lib.applet.client.FinAppClient
import java.util.Locale

/**
 * The language the runtime shows its own texts in: the one the host set in its config, else the
 * system's.
 */
object LocaleUtil {

    @JvmStatic
    fun getLocale(): Locale = FinAppClient.getFinAppConfig()?.locale ?: Locale.getDefault()

    /** The language code ("zh", "en" ...) of [getLocale]. */
    @JvmStatic
    fun getLanguage(): String = getLocale().language

    /** Puts [locale] into [config]. */
    @JvmStatic
    fun setLocale(config: Configuration, locale: Locale) {
        config.setLocale(locale)
    }
}
