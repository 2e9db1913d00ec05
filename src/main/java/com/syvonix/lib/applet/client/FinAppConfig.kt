package com.syvonix.lib.applet.client

import java.util.Locale

/** How the host app set the runtime up: its stores and the signed-in user. */
class FinAppConfig private constructor(builder: Builder) {
    val finStoreConfigs: List<FinStoreConfig> = builder.finStoreConfigs
    var userId: String? = builder.userId
    val isDebugMode: Boolean = builder.debugMode

    /** The language of the runtime's own labels; null keeps the Chinese ones. */
    val locale: Locale? = builder.locale

    /** Whether the applet's web views accept any server certificate. */
    val isIgnoreWebviewCertAuth: Boolean = builder.ignoreWebviewCertAuth

    /** Whether the runtime keeps to the system web view instead of the X5 one. */
    val isDisableTbs: Boolean = builder.disableTbs

    /** The word shown for "applet" in the runtime's texts; null keeps the runtime's own word. */
    val appletText: String? = null

    /** The host product's own id, naming the users' folders when no user is signed in; null when the host gives none. */
    val productIdentification: String? = null

    /** Whether applets get every permission scope they ask for without asking the user. */
    val isAppletAutoAuthorize: Boolean = false

    /** How scopes with no privacy description are treated: 2 refuses them, any other value asks as usual. */
    val authDescStrategy: Int = 0

    /** Whether the runtime puts back the system's density and screen size when the host app changed them. */
    val isAutoFixDensity: Boolean = false

    /** Whether applets open in a floating window over the host app instead of full screen. */
    val isFloatMode: Boolean = false

    /** Whether web views put same-layer (hole) views behind a transparent page; the host app keeps it off. */
    fun isEnableHoleRender(): Boolean = false

    val sdkKey: String get() = finStoreConfigs.firstOrNull()?.sdkKey.orEmpty()
    val sdkSecret: String get() = finStoreConfigs.firstOrNull()?.sdkSecret.orEmpty()

    /** Whose setting decides whether an applet's screens may be captured; the host app keeps it (GLOBAL). */
    val screenShotPriority: FinAppConfigPriority = FinAppConfigPriority.GLOBAL

    /** Whether applets may run in debug mode; the host app leaves it to each applet's own switch. */
    val appletDebugMode: AppletDebugMode = AppletDebugMode.appletDebugModeUndefined

    /** Whether applets may run in debug mode. */
    enum class AppletDebugMode {
        /** Each applet's own stored switch decides. */
        appletDebugModeUndefined,
        /** Every applet runs in debug mode. */
        appletDebugModeEnable,
        /** No applet runs in debug mode. */
        appletDebugModeForbidden,
        /** Release applets never run in debug mode; the others' own switch decides. */
        appletDebugModeForbiddenRelease
    }

    /** How the runtime's own screens look (the defaults when the host app gives no settings). */
    val uiConfig: UIConfig = UIConfig()

    /** How the runtime's own screens look. */
    class UIConfig {
        /** Whether the status bar is hidden while an applet shows in landscape. */
        var isHideLandscapeStatusBar: Boolean = false

        /** The applets' theme: 0 light, 1 dark, 2 as the system (ThemeModeUtil). */
        var themeStyle: Int = 0

        /** The orientation the runtime's own screens take (ActivityInfo.SCREEN_ORIENTATION_*); -2 and below: their own. */
        var commonUISupportOrientation: Int = -2

        /** Whether the more menu leaves out "add to favourites". */
        var isHideFavoriteMenu: Boolean = false

        /** Whether live-player/live-pusher show as native views. */
        var isUseNativeLiveComponent: Boolean = false

        /** The class of the loading page shown while an applet starts; null: the runtime's own. */
        var loadingLayoutCls: String? = null

        /** The size of the floating window when applets open in one; null: full screen. */
        var floatWindowConfig: FloatWindowConfig? = null

        /** Whether applet screens turn as the system's rotation setting allows instead of as their pages ask. */
        var isFollowSystemRotation: Boolean = false

        /** The navigation bar's title and back button colours for its light and dark styles; null: white for light, black for dark. */
        var navigationBarTitleLightColor: Int? = null
        var navigationBarTitleDarkColor: Int? = null
        var navigationBarBackBtnLightColor: Int? = null
        var navigationBarBackBtnDarkColor: Int? = null

        /** Whether the default navigation bar shows its back button on the first page too. */
        var isAlwaysShowBackInDefaultNavigationBar: Boolean = false
    }

    /** An applet's floating window: whether it floats, and its size in pixels. */
    class FloatWindowConfig(var floatMode: Boolean = false, var width: Int = 0, var height: Int = 0)

    /** The store applets start from unless a request names another. */
    val defaultStoreConfig: FinStoreConfig?
        get() = finStoreConfigs.firstOrNull()

    class Builder {
        internal var finStoreConfigs: List<FinStoreConfig> = emptyList()
        internal var userId: String? = null
        internal var debugMode = false
        internal var locale: Locale? = null
        internal var ignoreWebviewCertAuth = false
        internal var disableTbs = false

        fun setFinStoreConfigs(configs: List<FinStoreConfig>) = apply { finStoreConfigs = configs }
        fun setUserId(userId: String?) = apply { this.userId = userId }
        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }
        fun setLocale(locale: Locale?) = apply { this.locale = locale }
        fun setIgnoreWebviewCertAuth(ignore: Boolean) = apply { ignoreWebviewCertAuth = ignore }
        fun setDisableTbs(disable: Boolean) = apply { disableTbs = disable }

        fun build(): FinAppConfig {
            require(finStoreConfigs.isNotEmpty()) { "no applet store configured" }
            return FinAppConfig(this)
        }
    }

    // The host app's further settings; it sets none of them, so each keeps the runtime's default.

    /** The signed-in user's channel, phone and member id, as the host app passes them to a running applet. */
    var channel: String? = null
    var phone: String? = null
    var memberUserId: String? = null

    /** Extra headers the applets' requests, uploads and downloads carry. */
    val header: Map<String, String>? = null

    /** The host app's handler classes (by class name); null: the runtime's own way. */
    val appJsonHandlerClass: String? = null
    val netWorkRequestHandlerClass: String? = null
    val offlinePackageFactoryClass: String? = null
    val localInterfaceAppletHandlerClass: String? = null
    val getUserProfileHandlerClass: String? = null
    val shortcutHandlerClass: String? = null
    fun getScopeSettingHandlerClass(): String? = null

    /** Seconds between background fetches of an applet's data; 0: none. */
    val backgroundFetchPeriod: Int = 0

    /** Whether an applet's process closes with the host app's, and the notice shown then (null: the runtime's text). */
    val isBindAppletWithMainProcess: Boolean = false
    val killAppletProcessNotice: String? = null

    val isDisableGetSuperviseInfo: Boolean = false

    /** The most pages an applet may stack; 0: no limit. */
    val pageCountLimit: Int = 0

    /** A file of region data for the region picker; null: the runtime's own. */
    val pickerRegionPath: String? = null

    /** Link schemes applets may open in other apps. */
    val schemes: List<String>? = null

    /** The X5 core: a bundled one, or where to download it. */
    val isUseLocalTbsCore: Boolean = false
    val tbsCoreUrl: String? = null

    /** The lowest Android version applets run on. */
    val minAndroidSdkVersion: Int = 21

    /** What the runtime's performance reports carry and whether they are sent gzip-compressed. */
    val apmExtendInfo: Map<String, Any>? = null
    val isEnableApmDataCompression: Boolean = false

    /** The host app's IAppletNetWorkConfigHandler class; null: the runtime's clients as they are. */
    val netWorkConfigHandlerClass: String? = null

    /** Extra headers the runtime's own requests to the store carry; null: none. */
    val customPlatformHeader: Map<String, String>? = null
}
