package org.zennevex.compose.meeting

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.InMeetingBulletControlView
import com.tencent.wemeet.module.chat.view.bullet.InMeetingBulletView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewProperties
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingFloatContainerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost
import java.time.Duration

/**
 * The chat module's bullet screen ("extension:chat.bullet"): the meeting's float container takes it
 * as its bullet provider, and its close and show buttons hide and bring back the bullet list.
 */
class BulletScreenTest : InMeetingTest() {
    /** Each test builds a new Application, which starts Koin again. */
    @After
    fun stopApp() = AppHost.stop()

    @Test
    fun theBulletScreenJoinsTheMeetingThenClosesAndShowsAgain() {
        val activity = openInMeeting()
        val bullet = LayoutInflater.from(activity).inflate(R.layout.wm_layout_bullet_control_view, null)
        assertTrue("the layout's root is the bullet control", bullet is InMeetingBulletControlView)

        val float = activity.mInMeetingRootView.binding.floatContainer
        val properties = ExtensionViewProperties(Variant.ofMap("extension_id" to "extension:chat.bullet", "visible" to true))
        float.handleChildView(ExtensionViewItem(bullet, properties), float)
        val provider = float.bulletProvider!!
        assertSame("the float container takes it as its bullet provider", bullet, provider)
        assertTrue(provider.isBulletVisible())

        bullet.findViewById<View>(R.id.ivBulletClose).performClick()
        assertFalse("close hides the bullet list", provider.isBulletVisible())
        bullet.findViewById<View>(R.id.ivBulletShow).performClick()
        assertTrue("show brings it back", provider.isBulletVisible())
    }

    /** The float container's extensions come again (each batch starts from a reset): the bullet screen is still there. */
    @Test
    fun theBulletScreenStaysWhenTheMeetingsExtensionsComeAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bullet = LayoutInflater.from(activity).inflate(R.layout.wm_layout_bullet_control_view, null)
        val float = InMeetingFloatContainerView(activity)
        val properties = ExtensionViewProperties(Variant.ofMap("extension_id" to "extension:chat.bullet", "visible" to true))
        val items = listOf(ExtensionViewItem(bullet, properties))

        float.onChildViewsChanged(items)
        float.onChildViewsChanged(items)
        assertSame("the bullet screen is in the float container", float, bullet.parent)
        assertSame("and is still its bullet provider", bullet, float.bulletProvider)
    }

    /** A webinar's welcome tip does not fade: it stays after the user has held the list open and let it go. */
    @Test
    fun theWelcomeTipStaysAfterTheListWasHeldOpen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bullet = LayoutInflater.from(activity).inflate(R.layout.wm_layout_bullet_control_view, null) as InMeetingBulletControlView
        bullet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY))
        bullet.layout(0, 0, 720, 1440)
        val list = bullet.findViewById<InMeetingBulletView>(R.id.normalBulletView)
        bullet.onBindWebinarWelcomeWording(Variant.ofMap(
            "InMeetingBulletBulletTipFields_kStringWelcomTitle" to "Welcome",
            "InMeetingBulletBulletTipFields_kStringWelcomContent" to "Questions go in the chat"))
        shadowOf(Looper.getMainLooper()).idle()

        // A touch on the list shows the mask and holds the list open; hiding the mask lets it go.
        bullet.setMaskShow(true)
        bullet.setMaskShow(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, list.childCount)
        assertEquals("the welcome tip still shows", 1f, list.getChildAt(0).alpha)
    }
}
