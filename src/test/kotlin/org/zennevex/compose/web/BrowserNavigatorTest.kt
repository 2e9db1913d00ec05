package org.zennevex.compose.web

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.components.webview.view.ReuseWebView
import com.tencent.wemeet.module.settings.activity.SettingActivity
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.modularization.RouterNavigator
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseInitializer
import com.tencent.wemeet.sdk.base.router.WeMeetRouterNavigator
import com.tencent.wemeet.sdk.proxy.ProxyManager
import com.tencent.wemeet.sdk.wmp.Constant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost

/**
 * A url the meeting's router hands to the browser (a link in a page, a notice, a help entry)
 * opens the app's own web page: the start-up registers the gesture web page as the browser
 * navigator, and navigating to a url starts GestureUIWebViewActivity with that url.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserNavigatorTest {
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aRouterUrlOpensTheWebPage() {
        // As the meeting SDK's start-up does in the web and meeting processes.
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(application)
        BaseInitializer.init(application)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        RouterNavigator.global!!.navigate(
            RouterNavigator.BrowserNavigation("https://meeting.example/help", useInnerWebView = true, newTask = false)
        )

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GestureUIWebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://meeting.example/help", started.getStringExtra("url"))
    }

    /** A navigation with the Clear action starts its page clearing the activities above it. */
    @Test
    fun aClearNavigationClearsTheActivitiesAboveItsPage() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The router starts the page from the top of the activity stack it mirrors.
        ActivityController.push(activity)
        try {
            WeMeetRouterNavigator.navigate(
                RouterNavigator.RouterNavigation(
                    "wemeet://page/setting", SettingActivity::class.java, Bundle(),
                    Constant.RouterActionFlag.kRouterActionFlagClear.flag
                )
            )
        } finally {
            ActivityController.remove(activity)
        }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component?.className)
        assertTrue("flags ${started.flags}", started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    /**
     * With a proxy set, web pages run on the system WebView. A page opened in a pooled web view
     * (one warmed up and handed out again) asks its history whether back leaves a blank first
     * entry; answering must not crash, and a page with nothing behind it cannot go back.
     */
    @Test
    fun aReusedWebPageBehindAProxyAnswersBack() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(application)
        ProxyManager.setProxy(0, "proxy.example", 8080, "", "")
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The warm-up puts one web view in the pool; the next page gets it back.
            ReuseWebView.obtain(application)!!.recycle(true)
            val page = ReuseWebView.obtain(activity)!!
            assertTrue(page.isSystemWebView())
            // The engine's history now holds the opened page (Robolectric loads no pages).
            shadowOf(page.getRawWebView() as WebView).pushEntryToHistory("https://meeting.example/help")

            assertFalse(page.canGoBack())
        } finally {
            ProxyManager.getConfig().enabled = false
        }
    }

    /** A page whose view model comes from the remote service, as the web pages' is: no MVVM lifecycle. */
    class RemotePage : BaseActivity() {
        override val layoutResId: Int get() = 0
        override val enableMVVMLifecycle: Boolean get() = false
        override fun isAppCommonRequired(): Boolean = false
        override fun isAppCommonLoaded(): Boolean = true
    }

    /** Such a page, open, takes a second url as a new intent without crashing. */
    @Test
    fun aPageWithoutTheMvvmLifecycleTakesANewIntent() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val page = Robolectric.buildActivity(RemotePage::class.java)
        page.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        page.setup()

        page.newIntent(Intent().putExtra("url", "https://meeting.example/faq"))

        assertEquals("https://meeting.example/faq", page.get().intent.getStringExtra("url"))
    }
}
