/*
 * Pulls a Resources object's density, screen dp size, font scale and locale back to device-wide or
 * library-chosen values. fixResources compares the given resources with Resources.getSystem() and
 * logs each kind of mismatch once. If auto-fix density is enabled in config, it then overwrites
 * the four metrics. The four flags are process-wide state shared by every call; resetFlags clears
 * them so the next call logs differences again. All changes are applied with one
 * updateConfiguration call, and only when some value was altered.
 */
package com.syvonix.lib.applet.modules.common.display

import android.content.res.Resources
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.LocaleUtil

object DensityFixer {

    /**
     * Each flag turns true once its kind of mismatch has been logged, which suppresses that log
     * line on later calls until resetFlags runs; the flags do not decide whether values get
     * corrected.
     */
    @JvmField
    var densityChanged = false
    @JvmField
    var densityDpiChanged = false

    @JvmField
    var screenWidthChanged = false
    @JvmField
    var screenHeightChanged = false

    /**
     * Device-wide resources, not affected by an app's own configuration overrides; every
     * comparison in fixResources uses them as the reference.
     */
    @JvmField
    val systemResources: Resources = Resources.getSystem()

    @JvmStatic
    fun isDensityChanged(): Boolean {
        return densityChanged
    }

    @JvmStatic
    fun isDensityDpiChanged(): Boolean {
        return densityDpiChanged
    }

    @JvmStatic
    fun isScreenHeightChanged(): Boolean {
        return screenHeightChanged
    }

    @JvmStatic
    fun isScreenWidthChanged(): Boolean {
        return screenWidthChanged
    }

    @JvmStatic
    fun resetFlags() {
        densityChanged = false
        densityDpiChanged = false

        screenWidthChanged = false
        screenHeightChanged = false
    }

    @JvmStatic
    fun setDensityChanged(value: Boolean) {
        densityChanged = value
    }

    @JvmStatic
    fun setDensityDpiChanged(value: Boolean) {
        densityDpiChanged = value
    }

    @JvmStatic
    fun setScreenHeightChanged(value: Boolean) {
        screenHeightChanged = value
    }

    @JvmStatic
    fun setScreenWidthChanged(value: Boolean) {
        screenWidthChanged = value
    }

    /**
     * Edits the DisplayMetrics and Configuration objects read from the given resources in place,
     * then pushes them back; with ignoreDisplaySettings false it also forces fontScale to 1 and
     * the locale to LocaleUtil.getLocale().
     */
    @JvmStatic
    fun fixResources(resources: Resources, ignoreDisplaySettings: Boolean) {
        val metrics = resources.displayMetrics
        val config = resources.configuration

        val systemMetrics = systemResources.displayMetrics
        val systemConfig = systemResources.configuration

        val systemDensity = systemMetrics.density
        val systemDensityDpi = systemMetrics.densityDpi

        val systemScreenWidthDp = systemConfig.screenWidthDp
        val systemScreenHeightDp = systemConfig.screenHeightDp

        // Each difference from the system values is logged only the first time it is seen
        var message = ""
        // Example: app density 3.0 and system 2.75 sets the flag and appends "density:3.0
        // system:2.75"; a second call with the same values appends nothing.
        if (!isDensityChanged() && metrics.density != systemDensity) {
            setDensityChanged(true)
            message += "\ndensity:${metrics.density} system:$systemDensity"
        }
        if (!isDensityDpiChanged() && metrics.densityDpi != systemDensityDpi) {
            setDensityDpiChanged(true)
            message += "\ndensityDpi:${metrics.densityDpi} system:$systemDensityDpi"
        }
        if (!isScreenWidthChanged() && config.screenWidthDp != systemScreenWidthDp) {
            setScreenWidthChanged(true)
            message += "\nscreenWidthDp:${config.screenWidthDp} system:$systemScreenWidthDp"
        }
        if (!isScreenHeightChanged() && config.screenHeightDp != systemScreenHeightDp) {
            setScreenHeightChanged(true)
            message += "\nscreenHeightDp:${config.screenHeightDp} system:$systemScreenHeightDp"
        }
        if (message.isNotEmpty()) {
            FLog.d("Resources", "diff density $message")
        }

        // Client config wins when present; otherwise the env config is used only once FinAppEnv is
        // initialized, so before init with no client config nothing is auto-fixed.
        val isAutoFixDensity: Boolean =
            FinAppClient.finAppConfig?.isAutoFixDensity ?: if (FinAppEnv.isInit) {
                FinAppEnv.finAppConfig.isAutoFixDensity
            } else {
                false
            }

        var shouldUpdateConfig = false
        // Unlike the logging above, this runs on every call, so values the app resets are
        // corrected again each time.
        if (isAutoFixDensity) {
            if (metrics.density != systemDensity) {
                metrics.density = systemDensity
                shouldUpdateConfig = true
            }
            if (metrics.densityDpi != systemDensityDpi) {
                metrics.densityDpi = systemDensityDpi
                shouldUpdateConfig = true
            }

            if (config.screenWidthDp != systemScreenWidthDp) {
                config.screenWidthDp = systemScreenWidthDp
                shouldUpdateConfig = true
            }
            if (config.screenHeightDp != systemScreenHeightDp) {
                config.screenHeightDp = systemScreenHeightDp
                shouldUpdateConfig = true
            }
        }

        if (!ignoreDisplaySettings) {
            if (config.fontScale != 1f) {
                config.fontScale = 1f
                shouldUpdateConfig = true
            }
            val locale = LocaleUtil.getLocale()
            if (config.locale != locale) {
                LocaleUtil.setLocale(config, locale)
                shouldUpdateConfig = true
            }
        }

        // Skipped when nothing differed, to avoid a needless configuration update.
        if (shouldUpdateConfig) {
            resources.updateConfiguration(config, metrics)
        }
    }
}
