/*
 * Decides between light and dark appearance for SDK screens based on UIConfig.themeStyle: 0 or a
 * missing value means light, 1 forces dark, and 2 follows the system night bit. It applies that
 * choice as a per-activity AppCompat local night mode, and it picks the matching bottom-sheet
 * style and theme JSON section. It also notifies the JS service layer when the system mode differs
 * from the last value saved in SharedPreferences. For style 2, the host night mode read by the
 * home activity is cached per app id, so later activities of the same applet reuse it.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig.UIConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.feedback.FeedbackActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import com.syvonix.lib.applet.service.ServiceJSBridgeSender

import java.util.HashMap

import org.json.JSONObject

object ThemeModeUtil {

    const val LIGHT = "light"
    const val DARK = "dark"

    private const val TAG = "ThemeModeUtil"

    private const val KEY_THEME_MODE = "theme_mode"
    private const val KEY_JSON_THEME = "__theme__"
    private const val EVENT_NOTIFY_THEME_CHANGE = "onThemeUpdate"

    /**
     * Maps an app id to the host night mode recorded by currentHostNightMode. Nothing in this
     * object removes entries, so a value stays until the same id is written again.
     */
    private val hostNightModeMap = HashMap<String, Int>()


    @Deprecated(
        message = "使用 isNeedSetDarkMode 判断现在需要设置的主题模式" +
                "或者isThemeStyleAuto判断是不是跟随系统。"
                + " 之前的版本此方法false代表设置为浅色，现在false.是可以指定设置暗黑或者浅色"
    )
    /**
     * Returns true only for style 2. A false result no longer means light, because style 1 forces
     * dark.
     */
    @JvmStatic
    fun isAutoAdapterDarkMode(uiConfig: UIConfig?): Boolean {
        return isThemeStyleAuto(uiConfig)
    }

    /**
     * Style 1 always gives true. Style 2 gives true only while the system reports night, and any
     * other style gives false. For example, style 2 on a device in light mode gives false.
     */
    @JvmStatic
    fun isNeedSetDarkMode(uiConfig: UIConfig?, context: Context): Boolean {
        val themeStyle = getThemeStyleMode(uiConfig)
        return themeStyle == 2 && getCurrentThemeMode(context) == DARK
                || themeStyle == 1
    }

    /**
     * A null config or null themeStyle counts as 0, which means light.
     */
    internal fun getThemeStyleMode(uiConfig: UIConfig?): Int {
        return uiConfig?.themeStyle ?: 0
    }

    @JvmStatic
    fun isThemeStyleAuto(uiConfig: UIConfig?): Boolean {
        return getThemeStyleMode(uiConfig) == 2
    }

    @JvmStatic
    fun getCurrentThemeMode(context: Context): String {
        val mUiModel = context.resources.configuration.uiMode
        // Only the night bits of uiMode are compared. UNDEFINED is treated the same as NO and
        // yields light.
        return if (mUiModel and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            DARK
        } else LIGHT
    }

    @JvmStatic
    fun getStoredThemeMode(context: Context): String {
        val sharedPref: SharedPreferences = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )

        // Returns an empty string when nothing has been saved yet. checkSystemThemeModeChange
        // treats that case as the first run.
        return sharedPref.getString(KEY_THEME_MODE, null) ?: ""
    }

    @JvmStatic
    fun storeThemeMode(context: Context, themeMode: String) {
        val sharedPref: SharedPreferences = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )

        with(sharedPref.edit()) {
            putString(KEY_THEME_MODE, themeMode)
            // apply writes asynchronously. A getStoredThemeMode call made right after still sees
            // the new value through the same SharedPreferences instance.
            apply()
        }
    }

    @JvmStatic
    fun getBottomSheetStyle(uiConfig: UIConfig?, context: Context): Int {
        return if (isNeedSetDarkMode(uiConfig, context)) {
            R.style.FinAppletTheme_BottomSheet_Dark
        } else {
            R.style.FinAppletTheme_BottomSheet
        }
    }

    /**
     * Given a config of {"__theme__":{"dark":{…},"light":{…}}}, returns the "dark" object when
     * dark mode is needed and the "light" object otherwise. Returns null when the SDK uiConfig,
     * the "__theme__" object or the chosen section is missing.
     */
    @JvmStatic
    fun getThemeModeConfig(context: Context, config: JSONObject): JSONObject? {
        val uiConfig = FinAppEnv.finAppConfig.uiConfig
        uiConfig ?: return null

        val themeConfig = config.optJSONObject(KEY_JSON_THEME)
        themeConfig ?: return null
        val isDarkMode = isNeedSetDarkMode(uiConfig, context)
        return if (isDarkMode) themeConfig.optJSONObject(DARK) else
            themeConfig.optJSONObject(LIGHT)
    }

    @JvmStatic
    fun checkSystemThemeModeChange(
        context: Context,
        serviceEngine: ServiceJSBridgeSender,
        config: AppConfig
    ) {
        // Does nothing unless the applet config enables dark mode, so no mode is stored in that
        // case either.
        if (!config.darkMode) {
            return
        }

        val current = getCurrentThemeMode(context)
        val preference = getStoredThemeMode(context)
        // The event is sent only when a previous mode exists and the system mode has changed. For
        // example, a stored "light" with a current "dark" sends onThemeUpdate with
        // {"theme":"dark"}.
        if (preference.isNotEmpty() && current != preference) {
            val json = JSONObject()
            json.put("theme", current)
            serviceEngine.sendToServiceJSBridge(EVENT_NOTIFY_THEME_CHANGE, json.toString())
        }
        // Saves the current mode after every check, so each system change is reported once rather
        // than on every call.
        storeThemeMode(context, current)
    }

    /**
     * Other themeStyle values match no branch and leave the activity's night mode unchanged.
     */
    @JvmStatic
    fun configActivityDarkMode(activity: BaseActivity,
                               uiConfig: UIConfig?,
                               homeAppId: String? = null) {
        val dynamicMode = getThemeStyleMode(uiConfig)
        FLog.d(TAG, "activity:" + activity.javaClass.simpleName + " configActivityDarkMode:" + dynamicMode + " uiConfig:" + gSon.toJson(uiConfig))
        when (dynamicMode) {
            2 -> {
                val defaultNightMode: Int
                // The home activity records the host mode under homeAppId. Other activities find
                // it only if the home activity for their app id has already run. If they find
                // nothing, including when EXTRA_APP_ID is missing, they fall back to the global
                // default.
                if (activity is FinAppHomeActivity) {
                    defaultNightMode = currentHostNightMode(homeAppId, activity)
                } else {
                    val appId = activity.intent.getStringExtra("EXTRA_APP_ID")
                    val oldDefNightMode = hostNightModeMap[appId]
                    defaultNightMode = oldDefNightMode ?: AppCompatDelegate.getDefaultNightMode()
                }

                setLocalNightMode(activity, defaultNightMode)
            }
            1 -> {
                // 切换黑暗模式
                setLocalNightMode(activity, AppCompatDelegate.MODE_NIGHT_YES)
            }
            0 -> {
                setLocalNightMode(activity, AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    /**
     * Reads the host's night mode from the intent extra, defaulting to the global AppCompat mode,
     * and caches it. homeAppId must be non-null, because the !! throws otherwise.
     */
    private fun currentHostNightMode(homeAppId: String?, activity: BaseActivity): Int {
        val defaultNightMode =
            activity.intent.getIntExtra("hostAppNightMode", AppCompatDelegate.getDefaultNightMode())
        hostNightModeMap[homeAppId!!] = defaultNightMode
        return defaultNightMode
    }

    @Suppress("DEPRECATION")
    private fun setLocalNightMode(activity: AppCompatActivity, nightMode: Int) {
        val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
        FLog.d(TAG, "setLocalNightMode: $nightMode, defaultNightMode: $defaultNightMode")
        // The local mode is written only when it differs from the global default. When the two are
        // equal, the activity keeps whatever local mode it already has.
        if (nightMode != defaultNightMode) {
            activity.delegate.localNightMode = nightMode
        }
    }

    /**
     * Restricts dark-mode setup to the activity types that shouldConfig accepts. Every other
     * activity is left unchanged.
     */
    internal fun checkConfigActivityDarkMode(
        activity: BaseActivity,
        uiConfig: UIConfig?,
        homeAppId: String? = null
    ) {
        if (shouldConfig(activity)) {
            configActivityDarkMode(activity, uiConfig, homeAppId)
        }
    }

    private fun shouldConfig(activity: BaseActivity): Boolean {
        return activity is AboutAppletActivity
                || activity is AppletScopeLocationSettingActivity
                || activity is AppletScopeManageActivity
                || activity is AppletScopeSettingActivity
                || activity is FeedbackActivity
                || activity is FinAppletTypeInfoActivity
                || activity is WebViewActivity
                || activity is MediaViewerActivity
    }

    @JvmStatic
    fun getNightModeString(uiMode: Int): String {
        // Masks uiMode down to its night bits. For example, 0x21 masks to 0x20, which gives "YES",
        // and any value outside the three known constants gives "Unknown".
        return when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> "NO"
            Configuration.UI_MODE_NIGHT_YES -> "YES"
            Configuration.UI_MODE_NIGHT_UNDEFINED -> "UNDEFINED"
            else -> "Unknown"
        }
    }

}
