package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.PackageConfig
import com.syvonix.lib.applet.rest.model.WechatLoginInfo
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.google.gson.JsonObject
import java.io.Serializable

/**
 * One applet as the store describes it and as it was started: its package, version and the page
 * and parameters it opens with.
 */
data class FinAppInfo(
    var appId: String,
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
        /** Who opened the applet (another applet's id and extraData), as the applet reads it in its launch options. */
        var referrerInfo: JsonObject? = null,
        /** How many shares deep the link that opened the applet was (0: not opened from a share). */
        @JvmField var shareDepth: Int = 0,
    ) : Serializable {
        /** A copy safe to hand to another screen. */
        fun deepCopy(): StartParams = copy()
    }
    // The store record's fields the loaders copy in (AppInfoLoadState.copyAppInfo) and the runtime reads.
    var codeId: String? = null
    var appDescription: String? = null
    var coreDescription: String? = null
    var appThumbnail: String? = null
    var appVersionDescription: String? = null
    var developerStatus: Int? = null
    var createdBy: String? = null
    var createdTime: Long? = null
    var info: Map<String, Any?>? = null
    var extraData: Map<String, Any>? = null
    var frameworkInfo: FrameworkInfo? = null
    var packages: List<Package>? = null
    var packageConfig: PackageConfig? = null
    var wechatLoginInfo: WechatLoginInfo? = null
    var appTag: List<String>? = null
    var projectType: Int? = null
    var ftpkgUrl: String? = null
    var ftpkgSha256: String? = null
    var preFetchUrl: String? = null
    var backgroundFetchUrl: String? = null
    var grayAppletVersionConfigs: List<GrayAppletVersionConfig>? = null

    // How the host app asked for the applet (its request's options).
    /** The kind of request that started it (an IFinAppletRequest type name). */
    var requestType: String? = null
    var cryptInfo: String? = null
    var customAppTitle: String? = null
    var customAppAvatar: String? = null
    var isForceUpdate: Boolean = false
    /** Started by the runtime's applet manager (its packages come encrypted). */
    var isFromManager: Boolean = false
    var isDisableTbs: Boolean = false
    /** The host app asked for key navigation over an offline web applet's page (its AccessibilityOverlay). */
    var enableAccessibility: Boolean? = null
    var _componentAllowLoadApplet: Boolean = false
    var schemes: List<String>? = null
    /** When a running applet started again reloads (an IFinAppletRequest.ReLaunchMode name). */
    var reLaunchMode: String = IFinAppletRequest.ReLaunchMode.PARAMS_EXIST.name
    /** When the start was asked for, and when this launch of it began. */
    var startTime: Long = System.currentTimeMillis()
    var launchTime: Long = startTime

    /** The package's sub-packages load on demand. */
    val isLazyLoading: Boolean
        get() = packageConfig?.isLazyLoading == true

    /** What the applet is: a game, or an applet run in the runtime's own pages (the host app runs none as components of its pages). */
    val isApplet: Boolean
        get() = !isGame
    val isComponent: Boolean
        get() = false

    /** A remote-debug launch's channel and debug server urls (set by whoever starts the remote debug). */
    @Transient
    lateinit var debugInfo: com.syvonix.lib.applet.model.DebugInfo
}
