package com.syvonix.lib.applet.client

/** Whose setting wins for a runtime feature (FinAppConfig.screenShotPriority). */
enum class FinAppConfigPriority {
    /** The host app's setting for all applets. */
    GLOBAL,
    /** The applet's own setting (its package, its API calls). */
    APPLET_FILE
}
