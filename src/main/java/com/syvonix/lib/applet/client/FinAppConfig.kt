package com.syvonix.lib.applet.client

import java.util.Locale

/** How the host app set the runtime up: its stores and the signed-in user. */
class FinAppConfig private constructor(builder: Builder) {
    val finStoreConfigs: List<FinStoreConfig> = builder.finStoreConfigs
    val userId: String? = builder.userId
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
    }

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
}
