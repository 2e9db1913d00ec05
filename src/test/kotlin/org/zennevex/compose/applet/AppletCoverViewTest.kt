/*
 * Builds a CoversManager over two AutoHideFrameLayouts on a Robolectric activity, with null for
 * its first two arguments and an empty list. It then inserts two image covers from JSON strings.
 * The second cover names the first by its viewId as parentId. The test finds both views by their
 * viewId used as a tag and checks that the badge's parent is the banner view.
 */
package org.zennevex.compose.applet

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.cover.AutoHideFrameLayout
import com.syvonix.lib.applet.cover.CoversManager
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost

/**
 * An applet page's cover views (the runtime's CoversManager): an image cover inserted with another
 * image cover as its parent shows inside that parent.
 */
@RunWith(RobolectricTestRunner::class)
class AppletCoverViewTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun anImageCoverInsideAnImageCoverShowsInIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = AutoHideFrameLayout(activity)
        // The first layout passed in is the page in which the covers are looked for afterwards.
        val covers = CoversManager(null, null, page, AutoHideFrameLayout(activity), emptyList())

        covers.insertImageView("""{"viewId":"banner","position":{"width":300,"height":120,"top":0,"left":0}}""", "1")
        covers.insertImageView("""{"viewId":"badge","parentId":"banner","position":{"width":40,"height":40,"top":10,"left":250}}""", "2")

        val badge = page.findViewWithTag<View>("badge")
        assertSame(page.findViewWithTag<View>("banner"), badge.parent)
    }
}
