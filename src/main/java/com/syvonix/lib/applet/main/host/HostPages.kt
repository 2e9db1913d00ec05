@file:JvmName("HostPages")

package com.syvonix.lib.applet.main.host

import android.view.View
import com.syvonix.lib.applet.main.PageStack
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

private val vConsoles = WeakHashMap<Host, VConsoleManager>()
private val pageStacks = WeakHashMap<Host, PageStack>()
private val pageCallbacks = WeakHashMap<Host, CopyOnWriteArrayList<HostPageCallback>>()

/** The applet's vConsole (the debug console over its pages): one per host, made on first use. */
fun Host.getVConsoleManager(): VConsoleManager = synchronized(vConsoles) { vConsoles.getOrPut(this) { VConsoleManager(this) } }

/** The applet's open pages: one stack per host, made on first use. */
fun Host.getPageStack(): PageStack = synchronized(pageStacks) { pageStacks.getOrPut(this) { PageStack(this) } }

/** The page shown. */
fun Host.getCurrentPage(): AppPageView? = getPageStack().currentPage

/** Told of the applet's pages: a page was loaded, a page asked for an orientation. */
interface HostPageCallback {
    fun onPage(path: String?, page: AppPageView) {}

    fun applyOrientation(orientation: String?, page: AppPageView) {}

    fun onRequestedOrientation(orientation: String?, page: AppPageView) = applyOrientation(orientation, page)
}

private fun Host.callbacks(): CopyOnWriteArrayList<HostPageCallback> =
    synchronized(pageCallbacks) { pageCallbacks.getOrPut(this) { CopyOnWriteArrayList() } }

fun Host.addPageCallback(callback: HostPageCallback) {
    callbacks().addIfAbsent(callback)
}

/** Runs [action] for each page callback, in the order they were added. */
fun Host.notifyPageCallbacks(action: (HostPageCallback) -> Unit) {
    callbacks().forEach(action)
}

/** The shown page loaded [url]. */
fun Host.notifyPageLoaded(url: String?) {
    val page = getCurrentPage() ?: return
    notifyPageCallbacks { it.onPage(url, page) }
}

/** Runs [block] on the page core of the open page whose web view has id [webViewId], on the main thread; nothing when none has. */
fun Host.runOnPageCore(webViewId: Int, block: PageCore.() -> Unit) {
    activity.runOnUiThread { getPageStack().findPage(webViewId)?.pageCore?.block() }
}

/** Runs [block] at once with the open page whose web view has id [webViewId]; nothing when none has. */
fun Host.invokeOnPage(webViewId: Int, block: (View) -> Unit) {
    getPageStack().findPage(webViewId)?.let(block)
}

/** Closes the page shown (navigateBack by one). */
fun Host.popPage() = getPageStack().pop()

/** The applet's content layout is in: its pages' container goes into it, under the capsule. */
fun AppHost.onContentViewReady() {
    val content = activity.findViewById<View>(com.syvonix.lib.applet.R.id.capsuleLayout)?.parent as? android.view.ViewGroup ?: getRootLayout()
    content.addView(getPageStack().pageContainer, 0, android.view.ViewGroup.LayoutParams(-1, -1))
}

/** Shows the page at [path]: the shown page goes there, unless it is there already (a page that failed to load keeps its error). */
fun Host.navigateTo(path: String) {
    val page = getCurrentPage() ?: return
    if (com.syvonix.lib.applet.config.AppConfig.getPath(page.url, true) != com.syvonix.lib.applet.config.AppConfig.getPath(path, true)) page.navigateTo(path)
}
