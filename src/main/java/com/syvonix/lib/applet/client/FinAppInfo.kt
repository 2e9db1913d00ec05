package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet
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
    /** The version of the runtime framework the applet runs on. */
    var frameworkVersion: String? = null,
    /** The store's group (organisation) the applet belongs to. */
    var groupId: String? = null,
    var groupName: String? = null,
    /** Whether this is a gray (staged) release of the applet. */
    var isGrayVersion: Boolean = false,
    /** An applet that is only a web page, run without a service layer. */
    var isOfflineWeb: Boolean = false,
    /** Applets packaged with the app (assets) or answered by the app's own interface. */
    var isLocalApplet: Boolean = false,
    var isLocalAssetsApplet: Boolean = false,
    var isLocalInterfaceApplet: Boolean = false,
    /** Where the applet was opened from (a launch code) and, from another applet, its id. */
    var from: Int = 0,
    var fromAppId: String? = null,
    /** The applet's developer. */
    var userId: String? = null,
    /** The kind of privacy setting the store gives the applet (0 when it gives none). */
    var privacySettingType: Int = 0,
) : Serializable {

    /** This applet as the runtime keeps it on the device. */
    fun toFinApplet(): FinApplet = FinApplet(appId, appType).also {
        it.name = appTitle
        it.icon = appAvatar
        it.version = appVersion
        it.sequence = sequence
        it.fileMd5 = md5
        it.url = downloadUrl
        it.path = appPath
        it.frameworkVersion = frameworkVersion
        it.groupId = groupId
        it.groupName = groupName
        it.inGrayRelease = isGrayVersion
        it.isOfflineWeb = isOfflineWeb
        it.isLocalInterfaceApplet = isLocalInterfaceApplet
    }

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
