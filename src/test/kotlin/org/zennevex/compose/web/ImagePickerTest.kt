package org.zennevex.compose.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PictureSelector
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import java.io.File

/**
 * A web page's chooseImage (and the chat's send-image) opens the image picker: the gallery pick
 * goes to the system picker, and what the user picks comes back as the app's own copy of the file.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aPickedImageComesBackAsACopy() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val photo = File(activity.filesDir, "holiday.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // Stays null until a callback runs; onCancel sets an empty list, so a cancel ends the wait
        // and fails the size check.
        var picked: List<LocalMedia>? = null

        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(3)
            .forResult(object : ImagePickerListener {
                override fun onImagesPicked(resultList: List<LocalMedia>) {
                    picked = resultList
                }

                override fun onCancel() {
                    picked = emptyList()
                }
            })

        // The request the picker started; receiveResult hands the answer back to the activity as
        // the system picker would.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val result = awaitValue { picked }
        assertEquals(1, result.size)
        val media = result[0]
        // A different path with the same bytes shows the file was copied rather than passed
        // through.
        assertNotEquals(photo.absolutePath, media.path)
        assertArrayEquals(photo.readBytes(), File(media.path).readBytes())
        assertEquals(5L, media.size)
    }
}
