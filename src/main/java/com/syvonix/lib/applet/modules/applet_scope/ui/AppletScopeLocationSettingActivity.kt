package com.syvonix.lib.applet.modules.applet_scope.ui

import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The applet's location-permission setting screen (openLimitedSafetySettingActivity).
 */
class AppletScopeLocationSettingActivity : BaseActivity()
