package org.zennevex.compose.share

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.factory.ShareFactory
import com.tencent.wemeet.module.record.share.SharingFailureToast
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.WeworkLinkSharing
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Sharing a link to WeWork (share channel 8) on a device without the WeWork app: the share ends in
 * error code 3 and the share sheet's failure handler tells the user WeWork is not installed.
 */
@RunWith(RobolectricTestRunner::class)
class WeworkShareTest {

    @Test
    fun weworkShareWithoutTheAppSaysNotInstalled() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val params = SharingParams(
            "Weekly meeting", "Join the weekly meeting", "https://meeting.example/j/123",
            Thumb("logo", 0, "https://meeting.example/logo.png", ""), app.packageName, "Meeting", message = ""
        )

        var error: SharingException? = null
        val sharing = ShareFactory.createShare(8, params)
        sharing.setOnError { error = it }.share(activity)

        val e = error!!
        assertTrue("channel 8 is the WeWork link share", e.sharing is WeworkLinkSharing)
        assertEquals("not installed", 3, e.errorCode)

        SharingFailureToast.failureToast(e)
        assertEquals(app.getString(R.string.wm_wework_not_installed), ShadowToast.getTextOfLatestToast())
    }
}
