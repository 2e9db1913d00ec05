package com.syvonix.lib.applet.main

import android.content.Intent
import android.widget.FrameLayout
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.PageCore

/** The applet's open pages, in the order they were opened; the last one is shown, over the others, in [pageContainer]. */
class PageStack(host: Host) {

    /** The layout the page views are shown in, one child a page. */
    val pageContainer = FrameLayout(host.activity)

    /** The orientation the pages asked for last. */
    @JvmField
    var pageOrientation: String? = null

    private val pages: List<AppPageView>
        get() = (0 until pageContainer.childCount).mapNotNull { pageContainer.getChildAt(it) as? AppPageView }

    /** The page shown. */
    val currentPage: AppPageView?
        get() = pages.lastOrNull()

    fun isTopPage(page: AppPageView?): Boolean = page != null && page === currentPage

    /** Whether [page] is the first page opened, under all the others. */
    fun isTopPageOf(page: AppPageView?): Boolean = page != null && page === pages.firstOrNull()

    /** Opens [page] over the others. */
    fun push(page: AppPageView) {
        currentPage?.run { onHide(); pageCore.pipListener?.onPush() }
        pageContainer.addView(page, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        page.onShow()
    }

    /** Closes the page shown; the one under it is shown again. */
    fun pop() {
        val page = currentPage ?: return
        page.onHide()
        page.pageCore.pipListener?.onPop()
        pageContainer.removeView(page)
        currentPage?.run { onShow(); pageCore.pipListener?.onShow(url) }
    }

    /** The open page at [path] (its query aside), the latest one if several. */
    fun findPage(path: String?): AppPageView? {
        path ?: return null
        val target = AppConfig.getPath(path, true)
        return pages.lastOrNull { AppConfig.getPath(it.url, true) == target }
    }

    /** The open page whose web view has id [pageId]. */
    fun findPage(pageId: Int): AppPageView? = pages.lastOrNull { it.webViewId == pageId }

    /** The path of the page [url] names, without its query. */
    fun getPagePath(url: String): String = AppConfig.getPath(url)

    /** The web view id of the page shown; null when no page is open. */
    fun currentViewId(): Int? = currentPage?.webViewId

    fun findPageCore(viewId: Int): PageCore? = findPage(viewId)?.pageCore

    private fun pagesOf(viewIds: IntArray?): List<AppPageView> =
        if (viewIds == null) listOfNotNull(currentPage) else viewIds.toList().mapNotNull { findPage(it) }

    /** Sends [event] to the pages' layers whose web view ids are [viewIds] (the page shown when null). */
    fun sendToPagesJSBridge(event: String?, params: String?, viewIds: IntArray?) =
        pagesOf(viewIds).forEach { it.pageCore.pageWebView.sendToPageJSBridge(event, params, it.webViewId, null) }

    /** Sends [event] to the web pages embedded in those pages. */
    fun sendToWebViewJSBridge(event: String?, params: String?, viewIds: IntArray?) =
        pagesOf(viewIds).forEach { it.pageCore.htmlWebLayout.webView.sendToWebJSBridge(event, params, it.webViewId, null) }

    /** The service layer is ready: the open pages may talk to it. */
    fun onServiceReady() = pages.forEach { it.pageCore.setServiceReady(true) }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        pages.forEach { it.dispatchActivityResult(requestCode, resultCode, data) }

    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onResume() = onShow(false)
    }

    /** The activity's lifecycle as the pages hear it: on resume the shown page is shown again. */
    fun lifecycleObserver(): LifecycleObserver = lifecycleObserver

    /** The applet closes: its pages' web views are destroyed and the pages removed. */
    fun onDestroy() {
        pages.forEach { it.pageCore.pageWebView.destroy() }
        pageContainer.removeAllViews()
    }

    /** The shown page's content is ready. */
    fun onDomReady() {
        currentPage?.onPageReady()
    }

    /** Shows the open tab page at [url] ([openType]: switchTab), over the others. */
    fun notifyTabSwitch(url: String, openType: String) {
        val page = findPage(url) ?: return
        if (page === currentPage) return
        currentPage?.onHide()
        page.bringToFront()
        page.pageCore.path = url
        page.pageCore.openType = openType
        page.pageCore.start()
        page.onShow()
    }

    /** The applet is in front again ([hotStart]: reopened while running): the shown page hears it. */
    fun onShow(hotStart: Boolean) {
        currentPage?.onShow()
    }

    /** Whether the applet's start (a hot start's relaunch) is still running over these pages. */
    private var starting = false

    fun setStarting(starting: Boolean) {
        this.starting = starting
    }

    companion object {
        /** The orientation the shown page asked for. */
        @JvmField
        var currentOrientation: String? = null
    }
}
