package com.syvonix.lib.applet.modules.applet_scope.config

/**
 * What the scope manage screen shows; sent to it as JSON (openAppletScopeManageActivity).
 */
class AppletScopeManagerConfig
