package com.syvonix.lib.applet.modules.applet_scope.ui

import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The screen listing applets and the scopes granted to them (openAppletScopeManageActivity).
 */
class AppletScopeManageActivity : BaseActivity()
