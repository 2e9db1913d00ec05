package com.syvonix.lib.applet.client

import java.io.Serializable

/**
 * One applet as the store describes it and as it was started: its package, version and the page
 * and parameters it opens with.
 */
data class FinAppInfo(
    val appId: String,
    var appTitle: String? = null,
    var appAvatar: String? = null,
    var appVersion: String? = null,
    var sequence: Int = 0,
    /** The package's checksum as the store gives it. */
    var md5: String? = null,
    var appType: String = "release",
    /** Where the package was downloaded from. */
    var downloadUrl: String? = null,
    /** The folder the package was unpacked into. */
    var appPath: String? = null,
    var isGame: Boolean = false,
    var startParams: StartParams? = null,
    var finStoreConfig: FinStoreConfig? = null,
) : Serializable {

    /** The page the applet opens on, and the query and scene it is given. */
    data class StartParams(
        var pageURL: String? = null,
        var launchParams: String? = null,
        var scene: String? = null,
    ) : Serializable {
        /** A copy safe to hand to another screen. */
        fun deepCopy(): StartParams = copy()
    }
}
