package org.zennevex.compose.meeting

import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.InMeetingBulletControlView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewProperties
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The chat module's bullet screen ("extension:chat.bullet"): the meeting's float container takes it
 * as its bullet provider, and its close and show buttons hide and bring back the bullet list.
 */
class BulletScreenTest : InMeetingTest() {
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
}
