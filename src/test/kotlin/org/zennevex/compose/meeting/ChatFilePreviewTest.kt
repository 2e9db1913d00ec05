/*
 * Covers how ChatFilePreviewActivity routes a file path. A PNG saved under a .dat name must start
 * ChattingImagePreviewActivity with its path in an ImageInfo, and the page must finish. A path
 * with no file must finish the page without starting anything. The second test carries the started
 * intent on into ChattingImagePreviewActivity, with the meeting process brought up under the
 * listed shadows, and waits until the large ImageView has a drawable. Both tests write their
 * picture into the app cache. They await the start and the finish through awaitValue rather than
 * checking right after setup.
 */
package org.zennevex.compose.meeting

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.activity.ChatFilePreviewActivity
import com.tencent.wemeet.module.chat.activity.ChattingImagePreviewActivity
import com.tencent.wemeet.module.chat.view.im.ImageInfo
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.awaitValue
import java.io.File

/**
 * Opening a chat file (route wemeet://page/chat_file_preview): a downloaded picture is recognised by
 * its header and shown in the chat image preview; a file that is not on disk closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFilePreviewTest {

    @Test
    fun aPictureOpensTheImagePreviewAndAMissingFileClosesThePage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        // The .dat extension leaves only the PNG header to mark the file as a picture, and the
        // routing is checked on that.
        val file = File(app.cacheDir, "chat_photo.dat")
        // A 20x10 red bitmap is compressed as PNG; PNG is lossless and ignores the quality
        // argument of 100.
        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val intent = Intent(app, ChatFilePreviewActivity::class.java).putExtra("file_path", file.absolutePath)
        val activity = Robolectric.buildActivity(ChatFilePreviewActivity::class.java, intent).setup().get()

        // The wait lasts until the shadow reports an intent the activity has started.
        val started = awaitValue { shadowOf(activity).nextStartedActivity }
        assertEquals(ChattingImagePreviewActivity::class.java.name, started.component?.className)
        // The cast fails if the extra is missing or of another type; largePath must equal the
        // absolute path that was written.
        val info = started.getSerializableExtra("imageInfo") as ImageInfo
        assertEquals(file.absolutePath, info.largePath)
        // The page finishes once it has handed the file on.
        assertTrue(activity.isFinishing)

        // Nothing is ever written to gone.pdf, so this path names no file on disk.
        val missing = File(app.cacheDir, "gone.pdf").absolutePath
        val second = Intent(app, ChatFilePreviewActivity::class.java).putExtra("file_path", missing)
        val page = Robolectric.buildActivity(ChatFilePreviewActivity::class.java, second).setup().get()
        // takeIf turns false into null, so the wait lasts until the page is finishing.
        awaitValue { page.isFinishing.takeIf { it } }
        // A null here means a missing file opens no other page.
        assertNull(shadowOf(page).nextStartedActivity)
    }

    /** The image preview page the chat opens, in the :wemeet process with the chat module loaded, shows the picture. */
    @Test
    @Config(
        shadows = [
            com.tencent.wemeet.sdk.appcommon.ShadowVariant::class,
            com.tencent.wemeet.sdk.appcommon.ShadowService::class,
            com.tencent.wemeet.sdk.appcommon.ShadowLocalStatefulViewModel::class,
            com.tencent.wemeet.sdk.appcommon.modularization.ShadowModuleRuntime::class,
            com.tencent.wemeet.sdk.appcommon.modularization.ShadowServiceProvider::class,
            com.tencent.wemeet.sdk.appcommon.modularization.ShadowViewModelProvider::class,
            com.tencent.wemeet.module.tmsdk.modules.ShadowTmSdkModuleInitBridge::class,
            com.tencent.wemeet.module.member.modules.ShadowMemberModuleInitBridge::class,
            com.tencent.wemeet.module.chat.modules.ShadowChatModuleInitBridge::class,
            com.tencent.wemeet.sdk.libraryloader.ShadowLibraryLoaderHolder::class,
            MeetingJoinTest.ShadowProcessUtil::class,
        ],
        instrumentedPackages = ["com.tencent.wemeet"],
    )
    fun theImagePreviewShowsThePicture() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val file = File(app.cacheDir, "chat_photo.dat")
        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, ChatFilePreviewActivity::class.java).putExtra("file_path", file.absolutePath)
        val activity = Robolectric.buildActivity(ChatFilePreviewActivity::class.java, intent).setup().get()
        // The intent ChatFilePreviewActivity started is reused as it is, so the preview page gets
        // the same ImageInfo extra the routing built.
        val started = awaitValue { shadowOf(activity).nextStartedActivity }

        try {
            // The meeting process starts after the routing step and inside try. The finally block
            // therefore resets the process name and the engine even when start-up or an assertion
            // fails.
            startMeetingProcess()
            val controller = Robolectric.buildActivity(ChattingImagePreviewActivity::class.java, started)
            // The AppCompat theme is set on the activity before setup, so create runs with it
            // already applied.
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            val preview = controller.setup().get()
            val photo = preview.findViewById<ImageView>(R.id.ivLarge)
            assertNotNull("the page shows its layout", photo)
            // The test passes once the ImageView holds a drawable, taken here as the sign that the
            // picture has loaded.
            awaitValue { photo.drawable }
        } finally {
            // This mirrors InMeetingTest's teardown, since this class does not extend it.
            MeetingJoinTest.ShadowProcessUtil.current = null
            MeetingEngine.reset()
        }
    }
}
