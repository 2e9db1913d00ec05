package com.syvonix.lib.applet.modules.applet_scope.ui

import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * One applet's scope settings (createAppletScopeSettingIntent; EXTRA_APP_ID, EXTRA_APP_TITLE).
 */
class AppletScopeSettingActivity : BaseActivity()
