package org.zennevex.compose.share

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.factory.JsShareTool
import com.tencent.wemeet.module.invite.factory.ShareFactory
import com.tencent.wemeet.module.record.share.SharingFailureToast
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.WeworkLinkSharing
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import java.io.File

/**
 * Sharing a link to WeWork (share channel 8) on a device without the WeWork app: the share ends in
 * error code 3 and the share sheet's failure handler tells the user WeWork is not installed.
 */
@RunWith(RobolectricTestRunner::class)
class WeworkShareTest {

    @After
    fun tearDown() = AppHost.stop()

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

    /**
     * An image share a web page asks for (type 3) to QQ (channel 1), with the image's path, reports
     * its outcome back to the page: this build declares no file provider to hand the image on, so
     * the page hears error 1.
     */
    @Test
    fun aPagesImageShareReportsItsOutcome() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        // The meeting SDK sets the app's logo when it starts; the share's thumb falls back to it.
        BaseModuleConfig.appLogoRes = com.tencent.wemeet.tmsdk.R.mipmap.ic_logo
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val image = File(activity.cacheDir, "poster.png")
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val outcome = mutableListOf<String>()
        JsShareTool(activity).withListener(object : JsShareTool.ShareListener {
            override fun onFinished() { outcome += "finished" }
            override fun onError(code: Int, errorMessage: String) { outcome += "error:$code" }
        }).handleShare(mapOf(
            "channel" to "1", "type" to "3",
            "data" to mapOf("wechat_img_path" to image.path, "image_url" to "https://meeting.example/poster.png")
        ))
        // The image is read off the main thread, so the answer comes after a few turns of the looper.
        awaitValue { outcome.takeIf { it.isNotEmpty() } }

        assertEquals(listOf("error:1"), outcome)
    }
}
