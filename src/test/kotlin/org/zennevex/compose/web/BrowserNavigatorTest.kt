package org.zennevex.compose.web

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.modularization.RouterNavigator
import com.tencent.wemeet.sdk.base.BaseInitializer
import org.junit.After
import org.junit.Assert.assertEquals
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
}
