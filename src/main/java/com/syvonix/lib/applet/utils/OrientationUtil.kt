/*
 * Applies a configured screen orientation to SDK activities. Inside the applet process the value
 * comes from FinAppEnv's config, and elsewhere from FinAppClient's config. It is written to
 * requestedOrientation only when it is above -2. configIfSupported applies this only to the fixed
 * set of activity types that isOrientationSupported accepts.
 */
package com.syvonix.lib.applet.utils

import androidx.annotation.Keep

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.feedback.FeedbackActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity

object OrientationUtil {
    @JvmStatic
    @Keep
    fun configOrientation(activity: BaseActivity) {
        val orientationType: Int
        with(FinAppEnv) {
            //小程序进程中不判断appletInfo是否存在,直接使用通过FinAppConfig设置的配置
            orientationType = if (isAppletProcess) {
                finAppConfig.uiConfig.commonUISupportOrientation
            } else {
                // If the host config or its uiConfig is absent, the value falls back to -3. The
                // check below then rejects it, so the activity keeps its current orientation.
                FinAppClient.finAppConfig?.uiConfig?.commonUISupportOrientation ?: -3
            }
        }

        // Values of -2 and below leave the activity untouched. For example, -3 is skipped, while
        // -1 or any non-negative value is assigned.
        if (orientationType > -2) {
            activity.requestedOrientation = orientationType
        }
    }

    fun configIfSupported(activity: BaseActivity) {
        if (isOrientationSupported(activity)) {
            configOrientation(activity)
        }
    }

    /**
     * Tests the same eight activity types as ThemeModeUtil.shouldConfig, so orientation and dark
     * mode are set up for the same screens.
     */
    fun isOrientationSupported(activity: BaseActivity): Boolean {
        return activity is AboutAppletActivity
                || activity is AppletScopeLocationSettingActivity
                || activity is AppletScopeManageActivity
                || activity is AppletScopeSettingActivity
                || activity is FeedbackActivity
                || activity is FinAppletTypeInfoActivity
                || activity is MediaViewerActivity
                || activity is WebViewActivity
    }
}
