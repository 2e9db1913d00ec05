package com.syvonix.lib.applet.config

import android.content.Context
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.ColorUtil
import org.json.JSONObject
import java.io.File

/**
 * One applet's place on disk: where its unpacked package is, and where the files it writes live.
 * Paths an applet hands over are either inside its package ("images/a.png", "/images/a.png") or
 * virtual: "finfile://usr/..." (its user files), "finfile://store/..." and "finfile://store_..."
 * (saved files), and any other "finfile://..." (temporary files).
 */
class AppConfig(
    val appId: String,
    private val miniAppSourcePath: String?,
    val finAppletStoreName: String,
    val frameworkVersion: String
) {

    /** Whether the applet follows the system's dark mode ("darkmode" in its app.json). */
    var darkMode: Boolean = false

    /** Whether the applet may let its screens be captured and set how (setVisualEffectOnCapture). */
    var enableScreenShot: Boolean = false

    /** Whether the page opened first is not the root page, so its bar offers the way home. */
    var showBackToHomePage: Boolean = false

    /** The applet's app.json, as [initConfig] read it; empty until then. */
    private var appJson = JSONObject()

    private val window: JSONObject get() = appJson.optJSONObject("window") ?: JSONObject()

    private val tabBar: JSONObject? get() = appJson.optJSONObject("tabBar")

    /**
     * Reads the applet's app.json ([appJson], or the package's app.json file when none is given):
     * its pages, window, tab bar and dark mode.
     */
    fun initConfig(activity: Context, host: Host, appJson: String?) {
        val text = appJson?.takeIf { it.isNotBlank() }
            ?: getMiniAppSourcePendingFile(activity, "app.json").takeIf { it.exists() }?.readText()
            ?: return
        this.appJson = JSONObject(text)
        darkMode = this.appJson.optBoolean("darkmode")
    }

    /** The page the applet opens on ("pages/index/index.html"): entryPagePath, else the first page. */
    @get:JvmName("rootPath")
    val rootPath: String
        get() {
            val entry = appJson.optString("entryPagePath").ifEmpty { appJson.optJSONArray("pages")?.optString(0).orEmpty() }
            return if (entry.isEmpty()) "" else getPath(entry, false) + ".html"
        }

    fun getRootPath(): String = rootPath

    fun isRootPath(path: String?): Boolean = path != null && getPath(path, false) == getPath(rootPath, false)

    /** The tab bar sits above the pages ("position": "top"). */
    val isTopTabBar: Boolean get() = tabBar?.optString("position") == "top"

    /** The applet draws its own tab bar ("custom": true). */
    val isCustomTabBar: Boolean get() = tabBar?.optBoolean("custom") == true

    /** The tab bar's items: page paths end in ".html". */
    fun getTabItems(): List<com.syvonix.lib.applet.model.TabItemInfo> {
        val list = tabBar?.optJSONArray("list") ?: return emptyList()
        return (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map {
            com.syvonix.lib.applet.model.TabItemInfo(
                getPath(it.optString("pagePath"), false) + ".html",
                it.optString("text"), it.optString("iconPath"), it.optString("selectedIconPath")
            )
        }
    }

    /** A tab bar style value (color, selectedColor, backgroundColor, borderStyle); "" when unset. */
    fun getTabBarStyle(name: String): String = tabBar?.optString(name).orEmpty()

    fun isTabBarPage(path: String?): Boolean =
        path != null && getTabItems().any { getPath(it.pagePath, false) == getPath(path, false) }

    /** The app.json "navigationStyle" of the window: "default", "custom", "customV2" or "hide". */
    val windowNavigationStyle: String get() = window.optString("navigationStyle", "default")

    val windowFullscreen: Boolean get() = window.optBoolean("fullscreen")

    /**
     * A window value for a page: the page's own ("page" of app.json, keyed by its html path) over
     * the app's window; [path] null is the app's window.
     */
    private fun windowValue(path: String?, name: String): Any? {
        if (path != null) {
            val page = appJson.optJSONObject("page")?.optJSONObject(getPath(path, false) + ".html")
            val value = (page?.optJSONObject("window") ?: page)?.opt(name)
            if (value != null) return value
        }
        return window.opt(name)
    }

    private fun windowString(path: String?, name: String, default: String): String =
        windowValue(path, name)?.toString()?.takeIf { it.isNotEmpty() } ?: default

    private fun windowFlag(path: String?, name: String): Boolean = windowValue(path, name).toString() == "true"

    fun getNavigationBarTitleText(path: String?): String = windowString(path, "navigationBarTitleText", "")

    /** "white", "black" or a colour. */
    fun getNavigationBarTextStyle(path: String?): String = windowString(path, "navigationBarTextStyle", "white")

    fun getNavigationBarBackgroundColor(path: String?): String =
        windowString(path, "navigationBarBackgroundColor", "#000000")

    fun getNavigationStyle(path: String?): String = windowString(path, "navigationStyle", "default")

    /** The page's background behind its content (pull-down refresh). */
    fun getBackgroundColor(context: Context, path: String?): Int =
        ColorUtil.parseColor(windowString(path, "backgroundColor", "#ffffff"))

    /** The colour of the pull-down refresh text: light on "light", else dark. */
    fun getBackgroundTextStyle(context: Context, path: String?): String =
        if (windowString(path, "backgroundTextStyle", "dark") == "light") "#99ffffff" else "#99000000"

    fun isHideNavigationBarMoreButton(path: String?): Boolean = windowFlag(path, "navigationBarHideMoreButton")

    fun isHideNavigationBarCloseButton(path: String?): Boolean = windowFlag(path, "navigationBarHideCloseButton")

    /** "portrait", "landscape" or "auto". */
    fun getPageOrientation(path: String?): String = windowString(path, "pageOrientation", "portrait")

    fun isEnablePullDownRefresh(path: String?): Boolean = windowFlag(path, "enablePullDownRefresh")

    fun isEnableHomeButton(path: String?): Boolean = windowFlag(path, "homeButton")

    fun isNavigationBarTitleFixed(path: String?): Boolean = windowFlag(path, "navigationBarTitleFixed")

    fun isPageDisableBackForwardGesture(path: String?): Boolean = windowFlag(path, "disableSwipeBack")

    /** How the page's next web view is preloaded ("static", "manual", "auto"). */
    fun getHandleWebViewPreload(path: String?): String = windowString(path, "handleWebviewPreload", "static")

    /** The app.json "preloadRule" of a page, if it has one. */
    fun getPreloadRuleItem(path: String?): PreloadRuleItem? {
        val rule = appJson.optJSONObject("preloadRule")?.optJSONObject(getPath(path ?: return null, false)) ?: return null
        val packages = rule.optJSONArray("packages")
        return PreloadRuleItem(
            rule.optString("network", "wifi"),
            (0 until (packages?.length() ?: 0)).map { packages!!.optString(it) }
        )
    }

    fun getMiniAppSourcePathWithoutSeparator(context: Context): String =
        getMiniAppSourcePath(context).removeSuffix(File.separator)

    fun getGameJsFile(context: Context): File = getMiniAppSourcePendingFile(context, "game.js")

    fun getGameJsonFile(context: Context): File = getMiniAppSourcePendingFile(context, "game.json")

    companion object {
        /**
         * A page url as a path: no leading "/", no query or fragment, and without its ".html"
         * unless [withExtension] ("/pages/a.html?x=1" -> "pages/a.html" or "pages/a").
         */
        @JvmStatic
        @JvmOverloads
        fun getPath(url: String, withExtension: Boolean = false): String {
            val path = url.removePrefix("/").substringBefore('?').substringBefore('#')
            return if (withExtension) path else path.removeSuffix(".html")
        }

        private const val FIN_FILE_PREFIX = "finfile://"
        private const val DIR_USR = "usr"
        private const val DIR_STORE = "store"
        private const val DIR_TEMP = "temp"
    }

    /** The unpacked package's folder, ending in a separator. */
    fun getMiniAppSourcePath(context: Context): String {
        val path = miniAppSourcePath ?: File(getAppDir(context), "source").absolutePath
        return if (path.endsWith(File.separator)) path else path + File.separator
    }

    /**
     * The real file behind a path an applet gave: virtual paths map to the applet's user, saved
     * and temporary folders, package paths to the unpacked package, web addresses stay as they are.
     */
    fun getLocalFileAbsolutePath(context: Context, path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("data:")) {
            return path
        }
        if (path.startsWith(FIN_FILE_PREFIX)) {
            // The user, temporary and saved folders are the applet's folder providers'; a path
            // that climbs out of its folder has no file.
            val converted = try {
                AbsAppletDirProvider.convertFinFilePath(context, this, path)
            } catch (e: IllegalArgumentException) {
                return ""
            }
            if (converted != path) return converted
            val name = path.removePrefix(FIN_FILE_PREFIX)
            val file = when {
                name == DIR_USR || name.startsWith("$DIR_USR/") ->
                    File(dir(context, DIR_USR), name.removePrefix(DIR_USR).trimStart('/'))
                name == DIR_STORE || name.startsWith("$DIR_STORE/") ->
                    File(dir(context, DIR_STORE), name.removePrefix(DIR_STORE).trimStart('/'))
                name.startsWith("${DIR_STORE}_") -> File(dir(context, DIR_STORE), name)
                name == DIR_TEMP || name.startsWith("$DIR_TEMP/") ->
                    File(dir(context, DIR_TEMP), name.removePrefix(DIR_TEMP).trimStart('/'))
                else -> File(dir(context, DIR_TEMP), name)
            }
            return file.absolutePath
        }
        if (path.startsWith("file://")) {
            return path.removePrefix("file://")
        }
        if (File(path).isAbsolute && File(path).exists()) {
            return path
        }
        return getMiniAppSourcePath(context) + path.trimStart('/')
    }

    /** The file behind an applet path, as [getLocalFileAbsolutePath] finds it. */
    fun getLocalFile(context: Context, path: String): File = File(getLocalFileAbsolutePath(context, path))

    /** The file at [path] in the unpacked package ("images/a.png", "/images/a.png"). */
    fun getMiniAppSourcePendingFile(context: Context, path: String): File =
        File(getMiniAppSourcePath(context), path.trimStart('/'))

    private fun getAppDir(context: Context): File =
        File(File(context.filesDir, "finapplet"), appId)

    private fun dir(context: Context, name: String): File = File(getAppDir(context), name)

    /** The unpacked framework this applet runs on, and its stream package (.ftpkg). */
    fun getFrameworkDir(context: Context): File =
        com.syvonix.lib.applet.utils.ActivityUtils.getFrameworkVersionDir(context, finAppletStoreName, frameworkVersion)
    fun getStreamLoadFrameworkFile(context: Context): File =
        File(com.syvonix.lib.applet.utils.ActivityUtils.getFrameworkStreamFile(context, finAppletStoreName, frameworkVersion))
    fun getFrameworkGameFrameHtml(context: Context): File = File(getFrameworkDir(context), "script/game-frame.html")

    /** A page entry of a package as PackageManager2 indexes it; no file of the runtime holds plugins, so the path stays as it is. */
    fun replacePluginUrl(url: String): String = url

    /** Whether [initConfig] has read the applet's app.json. */
    fun isInitialized(): Boolean = appJson.length() > 0
}
