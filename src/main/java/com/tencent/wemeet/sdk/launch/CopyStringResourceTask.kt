/*
 * Builds a parameter map of debug settings, module directory paths and the current language from
 * app settings, and hands it to AppInitializer.addExtraParams on every run. Then, only when the
 * stored "app_string_version" differs from the current app version and build code, it calls
 * AppInitializer.copyResources into the resource directory and saves the new version.
 */
package com.tencent.wemeet.sdk.launch

import androidx.preference.PreferenceManager
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.AppInitializer
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.module.ModuleDirectories
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.PlatformExt

/**
 * 拷贝当前语言版本的Resource文件
 */
class CopyStringResourceTask(name: String = "CopyStringResourceTask") : LaunchTask(name) {
    /**
     * 使用SharedPreferences来保存版本信息
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.application)
    /**
     * Preference key for the version of the last completed resource copy, kept apart from the
     * "app_version" key used by CopyRawTask.
     */
    private val version_key = "app_string_version"

    override fun run() {
        val params = HashMap<String, Any>()

        val application = AppContextHolder.application
        val preference = getAppSettings(application)
        params["set_debug_mode"] = preference.getBoolean("enable_debug_server", false)
        params["set_appid"] = preference.getString("server_appid", "") ?: ""
        params["data_realtime_report"] = preference.getBoolean("data_realtime_report", false)
        params["mock_config"] = preference.getBoolean("mock_config", false)
        // Directory index 0 supplies both data_directory and wemeet_data_directory, so the two
        // entries always hold the same path.
        params["data_directory"] =
            ModuleDirectories.getDirectoryPathWithSeparator(application, 0)
        params["wemeet_data_directory"] =
            ModuleDirectories.getDirectoryPathWithSeparator(application, 0)
        params["storage_directory"] =
            ModuleDirectories.getDirectoryPathWithSeparator(application, 1)
        params["temp_directory"] =
            ModuleDirectories.getDirectoryPathWithSeparator(application, 2)
        params["domain"] = preference.getString("domain", "") ?: ""
        params["string_res_path"] =
            ModuleDirectories.getDirectoryPathWithSeparator(application, 3)
        params["color_res_path"] =
            ModuleDirectories.getDirectoryPathWithSeparator(application, 4)
        // Index 6 is also the target path passed to copyResources below.
        params["resource_directory"] =
            ModuleDirectories.getDirectoryPathWithSeparator(application, 6)
        // Falls back to "zh-cn" when no current language is set.
        params["language"] = LocaleManager.currentLanguage ?: "zh-cn"
        AppInitializer.addExtraParams(params)

        LoggerHolder.log(6, LogTag.DEFAULT.name, "params $params", null, "unknown_file", "unknown_method", 0)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "copyAppCommonStringResource", null, "unknown_file", "unknown_method", 0)
        val version = "${PlatformExt.getAppVersion()}_${BuildVariant.getBuildCode()}"

        // The parameter map has already been handed over above, so it is registered even when the
        // copy is skipped here.
        if (preferences.getString(version_key, "") == version) {
            // 数据是最新的
            return
        }

        val rawResPath = ModuleDirectories.getDirectoryPathWithSeparator(application, 6)
        AppInitializer.copyResources(AppContextHolder.application, rawResPath)

        // If the commit fails, only a log is written, so the next run copies the resources again.
        if (!preferences.edit().putString(version_key, version).commit()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "refresh version_code failed", null, "unknown_file", "unknown_method", 0)
        }
    }
}
