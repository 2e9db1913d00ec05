/*
 * Shows an offline web package inside the applet activity. It inflates a container holding a
 * navigation bar and a web layout, and reads web.json and packageExtConfig.json from the applet's
 * source directory. It then styles the window, the bar and the capsule, and loads the entry file
 * under a base URL. setupListeners wires clicks, insets and child views, and loadContent applies
 * configuration and starts loading. Most views are lazy and are built on first use. moreMenuAdded
 * guards a single insertion of the more menu, and coldStartReported lets the success transition
 * and the cold_start event fire once per instance.
 */
package com.syvonix.lib.applet.main.offline

import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.captureBitmap
import com.syvonix.lib.applet.main.host.appletPage
import com.syvonix.lib.applet.main.host.transitionToSuccessState
import com.syvonix.lib.applet.modules.ext.isHideLandscapeStatusBar
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuView
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.widget.AccessibilityOverlay
import com.syvonix.lib.applet.widget.OrientationListenLayout
import java.io.File
import java.net.URL
import org.json.JSONObject

internal class OfflineWebManager(
    private val appHost: AppHost,
    private val apiHandler: ApiDispatcher
) : OrientationListenLayout.OnOrientationChangedListener {
    companion object {
        private const val TAG = "OfflineWebManager"
    }

    private val activity = appHost.activity
    private val appConfig = appHost.appConfig

    /**
     * Set on the first successful load, so later loadContent calls skip the success transition and
     * the cold_start event.
     */
    var coldStartReported = false
    var startTime = System.currentTimeMillis()
    var pageTitle: String? = null
    var pageDescription: String? = null
    private var moreMenuAdded = false

    // Origin under which the local package files are loaded into the web view
    var baseUrl = "https://local-pages.example"
        private set
    /**
     * The full URL last passed to the web view, including any query string.
     */
    var loadedUrl: String? = null
        private set

    /**
     * Computed on first access and cached. Reading it before loadContent runs initConfig would
     * keep the title from before web.json was applied.
     */
    private val title: String by lazy {
        appConfig.getNavigationBarTitleText(null)
    }

    /**
     * Inflated without attaching to the root layout. The bar adapts to the capsule and hides its
     * back button until history allows going back.
     */
    internal val container: ViewGroup by lazy {
        (activity.layoutInflater.inflate(
            R.layout.fin_applet_offline_web,
            appHost.getRootLayout(),
            false
        ) as ViewGroup).also {
            it.findViewById<NavigationBar>(R.id.navigationBar).apply {
                setAdaptToCapsule(true)
                setLeftButtonVisible(false)
            }
        }
    }
    private val navigationBar: NavigationBar by lazy {
        container.findViewById<NavigationBar>(R.id.navigationBar)
    }
    /**
     * The listener keeps the back button in step with web history. It shows page titles only when
     * the configured title is empty.
     */
    internal val webLayout: HtmlWebLayout by lazy {
        HtmlWebLayout(
            appHost,
            apiHandler,
            null,
            null,
            object : HtmlWebLayout.HtmlWebLayoutListener {
                override fun onHistoryChanged() {
                    updateLeftButton()
                }

                override fun onTitleReceived(title: String) {
                    if (this@OfflineWebManager.title.isEmpty()) {
                        navigationBar.setTitle(title)
                    }
                }
            })
    }
    /**
     * Looked up in the activity rather than in the container.
     */
    private val capsuleView: CapsuleView by lazy {
        activity.findViewById<CapsuleView>(R.id.capsuleView)
    }
    private val moreMenu: MoreMenuView by lazy {
        MoreMenuView.create(appHost)
    }
    var accessibilityView: AccessibilityOverlay? = null

    /**
     * Keeps the more menu aligned when the web container reports an orientation change.
     */
    override fun onOrientationChanged(orientation: Int) {
        this.updateMoreMenuLayout(orientation)
    }

    /**
     * Adds webLayout and the optional overlay to the web container. A second call would add a view
     * that already has a parent, which Android rejects.
     */
    fun setupListeners() {
        capsuleView.setOnMoreButtonClickListener(View.OnClickListener {
            // A capsule handler registered with the process client takes precedence over the
            // built-in more menu.
            val customMoreHandler = FinAppProcessClient.getCapsuleHandler()
            if (customMoreHandler != null) {
                customMoreHandler.onMoreButtonClick(
                    activity,
                    appHost.appId,
                    CapsuleHandler.MoreButtonClickHandler(appHost)
                )
            } else {
                openMoreMenu()
            }
        })
        navigationBar.setOnLeftButtonClickListener(View.OnClickListener {
            webLayout.goBack()
        })
        // Pads the bar's top by the status-bar inset, or by zero when the landscape status bar is
        // hidden. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { v, insets ->
            val systemWindowInsetTop = insets.systemWindowInsetTop
            val top = if (activity.isHideLandscapeStatusBar(appHost.finAppConfig.uiConfig)) 0 else systemWindowInsetTop
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(navigationBar)
        container.findViewById<OrientationListenLayout>(R.id.webContainer)
            .setOnOrientationChangedListener(this)
        container.findViewById<OrientationListenLayout>(R.id.webContainer)
            .addView(webLayout, -1, -1)
        // The overlay is added last and brought to front so it sits above the web layout.
        if (appHost.finAppInfo.enableAccessibility == true) {
            val accessibilityView = AccessibilityOverlay(activity)
            this.accessibilityView = accessibilityView
            container.findViewById<OrientationListenLayout>(R.id.webContainer)
                .addView(accessibilityView, -1, -1)
            accessibilityView.bringToFront()
        }
    }

    /**
     * Extracts config files from the package cache when the flag is set, so the following exists
     * checks can see them. Without web.json only the window and capsule are styled. Without
     * packageExtConfig.json nothing is loaded. A JSONException from malformed content is not
     * caught here and propagates to the caller.
     */
    fun loadContent() {
        val rootDir =
            appConfig.getMiniAppSourcePath(activity)
        val fromFtpkg = FtpkgCache.isFlagSet(appHost.appId)
        if (fromFtpkg) {
            AppFileUtils.extractFile(appHost, "web.json")
        }
        val webJsonFile = File("$rootDir/web.json")
        var hasWebConfig = false
        if (webJsonFile.exists()) {
            val webJsonContent = webJsonFile.readText()
            // initConfig must run before the style calls below, because they read the values it
            // sets.
            appConfig.initConfig(activity, appHost, webJsonContent)
            hasWebConfig = true
        }
        val barTextColor = AppPageView.parseNavigationBarTextColor(appConfig, null)
        applyWindowStyle(barTextColor)
        if (hasWebConfig) {
            applyNavigationBarStyle()
            applyNavigationBar(barTextColor)
        }
        applyCapsuleStyle(barTextColor)
        if (fromFtpkg) {
            AppFileUtils.extractFile(
                appHost,
                "packageExtConfig.json"
            )
        }
        val packageExtConfigFile =
            File("$rootDir/packageExtConfig.json")
        if (packageExtConfigFile.exists()) {
            val extContent = packageExtConfigFile.readText()
            val extJson = JSONObject(extContent)
            val miniprogramRoot = extJson.optString("miniprogramRoot")
            val entryFile = extJson.optString("entryFile")
            val queryParams = extJson.optString("queryParams")
            try {
                val originUrl = extJson.optString("originUrl", "https://local-pages.example")
                if (originUrl.isNotEmpty()) {
                    val url = URL(originUrl)
                    val protocol = url.protocol
                    if (protocol != "https" && protocol != "http") {
                        FLog.e(TAG, "originUrl protocol is not http/https")
                    } else {
                        baseUrl = "$protocol://${url.authority}"
                    }
                }
            } catch (e: Exception) {
                FLog.e(TAG, "originUrl format error", e)
            }
            FLog.d(
                TAG, "loadContent " +
                        "miniprogramRoot:$miniprogramRoot " +
                        "entryFile:$entryFile " +
                        "queryParams:$queryParams " +
                        "originUrl:$baseUrl"
            )
            // With rootDir "/data/x", miniprogramRoot "dist", entryFile "index.html" and
            // queryParams "a=1", the URL becomes baseUrl +
            // "/finofflineweb/data/x/dist/index.html?a=1".
            val targetFile = File("$rootDir/$miniprogramRoot", entryFile)
            var targetUrl = "$baseUrl/finofflineweb${targetFile.absolutePath}"
            if (queryParams.isNotEmpty()) {
                targetUrl += "?$queryParams"
            }
            webLayout.webView.loadUrl(targetUrl)
            loadedUrl = targetUrl
            if (!coldStartReported) {
                FLog.d(TAG, "transitionToSuccessState, cold start")
                coldStartReported = true
                appHost.transitionToSuccessState()
                appHost.appletPage.onFinAppletEvent(
                    "cold_start",
                    "",
                )
            }
        } else {
            FLog.e(TAG, "loadContent config file not exists")
        }
    }

    fun refreshWindowStyle() {
        val barTextColor = AppPageView.parseNavigationBarTextColor(appConfig, null)
        applyWindowStyle(barTextColor)
    }

    /**
     * Shows the back button only while the web view has history to go back to.
     */
    fun updateLeftButton() {
        if (webLayout.canGoBack()) {
            navigationBar.setLeftButtonVisible(true)
        } else {
            navigationBar.setLeftButtonVisible(false)
        }
    }

    /**
     * Fullscreen, "custom" and "customV2" keep their style but hide the bar. "default" shows it.
     * Any other value, null included, hides both the bar and the capsule.
     */
    fun applyNavigationBarStyle() {
        val navigationBarStyle = appConfig.windowNavigationStyle
        if (appConfig.windowFullscreen ||
            navigationBarStyle == "custom" ||
            navigationBarStyle == "customV2"
        ) {
            navigationBar.setNavigationStyle(navigationBarStyle)
            navigationBar.visibility = View.GONE
        } else if (navigationBarStyle == "default") {
            navigationBar.setNavigationStyle("default")
            navigationBar.visibility = View.VISIBLE
        } else {
            navigationBar.setNavigationStyle("hide")
            navigationBar.visibility = View.GONE
            capsuleView.visibility = View.GONE
        }
    }

    /**
     * Applies text colors, the configured background and the cached title.
     */
    fun applyNavigationBar(barTextColor: Int) {
        AppPageView.setNavigationBarColorsFor(appHost.finAppConfig, navigationBar, barTextColor)
        navigationBar.setBackgroundColor(
            AppPageView.parseNavigationBarBackgroundColor(appConfig, null)
        )
        navigationBar.setTitle(title)
    }

    fun applyWindowStyle(barTextColor: Int) {
        val navigationStyle = appConfig.windowNavigationStyle
        val fullscreenEnable = appConfig.windowFullscreen
        AppPageView.applyStatusBarStyleForHost(
            appHost,
            navigationStyle,
            fullscreenEnable,
            barTextColor
        )
    }

    /**
     * The buttons are shown unless the config hides them. The capsule is then bound to the
     * navigation bar.
     */
    fun applyCapsuleStyle(barTextColor: Int) {
        AppPageView.setCapsuleButtonStyle(capsuleView, barTextColor)
        capsuleView.setButtonVisibility(
            !appConfig.isHideNavigationBarMoreButton(null),
            !appConfig.isHideNavigationBarCloseButton(null)
        )
        navigationBar.bindCapsuleView(capsuleView, null)
    }

    /**
     * Does nothing until showMoreMenu has added the menu. In portrait or float mode the menu's top
     * is aligned to the web container; otherwise that rule is removed and the menu keeps only its
     * bottom alignment. Reassigning layoutParams makes the new rule take effect.
     */
    fun updateMoreMenuLayout(orientation: Int) {
        if (moreMenuAdded) {
            moreMenu.updateOrientation(orientation)
            val moreMenuLayoutParams = (moreMenu.layoutParams as RelativeLayout.LayoutParams).also {
                val isFloatMode = appHost.finAppConfig.isFloatMode
                if (orientation == Configuration.ORIENTATION_PORTRAIT || isFloatMode) {
                    it.addRule(RelativeLayout.ALIGN_TOP, R.id.webContainer)
                } else {
                    it.removeRule(RelativeLayout.ALIGN_TOP)
                }
            }
            moreMenu.layoutParams = moreMenuLayoutParams
        }
    }

    /**
     * Adds the menu to the container only once. The flag is set before updateMoreMenuLayout so
     * that call is not skipped.
     */
    fun showMoreMenu() {
        if (moreMenuAdded) {
            return
        }
        moreMenuAdded = true
        // The menu matches the parent in both directions and is anchored to the parent's bottom.
        val layoutParams = RelativeLayout.LayoutParams(-1, -1)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        container.addView(moreMenu, layoutParams)
        moreMenu.setMoreMenuListener(EmptyMoreMenuConfig())
        updateMoreMenuLayout(activity.screenOrientation())
    }

    fun openMoreMenu() {
        showMoreMenu()
        moreMenu.show()
    }

    /**
     * Forwards every key event to the overlay whenever it exists, without deciding whether the
     * event was handled.
     */
    fun dispatchKeyEvent(event: KeyEvent?) {
        val accessibilityView = accessibilityView
        if (accessibilityView != null) {
            val webView = webLayout.webView
            accessibilityView.forwardKeyEvent(webView, event)
        }
    }

    /**
     * Returns false when accessibility is disabled or no overlay was created. Otherwise the
     * overlay's result says whether the event was consumed.
     */
    fun handleKeyEvent(event: KeyEvent?): Boolean {
        val accessibilityView = accessibilityView.takeIf {
            appHost.finAppInfo.enableAccessibility == true
        } ?: return false
        return accessibilityView.handleKeyEvent(event)
    }

    /**
     * The capture flag is the inverse of lite.
     */
    fun captureSnapshot(lite: Boolean): Bitmap? {
        val webView = webLayout.webView
        return webView.captureBitmap(!lite)
    }

    /**
     * Reaching webLayout here creates it if it was never used, only to destroy its web view.
     */
    fun destroyWebView() {
        webLayout.webView.destroy()
    }
}
