package org.zennevex.compose.shell

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps

/**
 * The file selector (file_selector) by taps from the program's start: on a course test's essay
 * question, the answer's add button offers 图片, 拍摄 and 文件; 文件 opens the selector on the
 * device's shared storage, where the user's file is tapped; the selector closes, the file goes up to
 * the server stand-in and the answer lists it. 拍摄 then opens the gallery as the camera (gallery,
 * type CAMERA): the shot the camera saves into the media store goes up too, and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class FileAnswerByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The next question, once the bar shows its number (the button takes one tap in 500 ms). */
    private fun next(position: String) {
        val end = System.currentTimeMillis() + 60_000
        while (!taps.shown(position)) {
            check(System.currentTimeMillis() < end) { "the paper did not move on to $position" }
            taps.click("下一题")
            runCatching { rule.waitUntil(2_000) { taps.shown(position) } }
        }
    }

    /** The answer's add button: a 22 dp square picture that takes taps, with no label. */
    private val addButton = SemanticsMatcher("the answer's add button") { node ->
        val side = with(rule.density) { 22.dp.roundToPx() }
        node.config.contains(SemanticsActions.OnClick) && !node.config.contains(SemanticsProperties.Text) &&
            node.size.width == side && node.size.height == side
    }

    @Test
    fun aFileFromTheSelectorAndAPhotoFromTheCameraAreUploadedIntoTheAnswer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        Robolectric.setupContentProvider(CameraRollProvider::class.java, MediaStore.AUTHORITY)
        @Suppress("DEPRECATION")
        File(Environment.getExternalStorageDirectory(), "作业答案.pdf").writeText("%PDF-1.4 answer")

        taps.logIn()
        taps.openCourse("大学计算机基础")
        taps.click("考核")
        taps.await("第一章 计算机概述")
        taps.click("做测验")
        taps.click("进入测验")
        taps.await("1/5")
        next("2/5")
        next("3/5")
        next("4/5")
        next("5/5")

        // The essay's add button opens the sheet; 文件 opens the selector on shared storage.
        taps.click(addButton)
        taps.await("文件")
        taps.click("文件")
        taps.click("作业答案.pdf")
        // The selector (its rows marked 📄) closes.
        rule.waitUntil(30_000) { !taps.shown("📄") }
        // Back on the question, the uploaded file is listed in the answer.
        rule.waitUntil(30_000) { taps.shown("5/5") && taps.shown("作业答案.pdf") }

        // 拍摄: the camera opens on a new row of the media store; the camera app saves its shot there.
        taps.click(addButton)
        taps.await("拍摄")
        taps.click("拍摄")
        var camera: ShadowActivity.IntentForResult? = null
        rule.waitUntil(30_000) {
            camera = camera ?: generateSequence { shadowOf(rule.activity).nextStartedActivityForResult }
                .firstOrNull { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
            camera != null
        }
        CameraRollProvider.shoot()
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(camera!!.intent, Activity.RESULT_OK, null) }
        // The shot goes up to the stand-in: the camera page closes and so does the sheet.
        rule.waitUntil(60_000) { taps.shown("5/5") && !taps.shown("拍摄") && !taps.shown("拍照") }
    }

    /** The device's media store as the camera uses it: a row made for the shot, then the shot itself. */
    class CameraRollProvider : ContentProvider() {
        companion object {
            private var photo: File? = null

            /** What the camera app does: it writes the picture into the file of the row. */
            fun shoot() {
                ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo!!)
            }
        }

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            photo = File(context!!.cacheDir, values?.getAsString(MediaStore.Images.Media.DISPLAY_NAME) ?: "shot.jpg")
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1L)
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.Files.FileColumns._ID)
            val cursor = MatrixCursor(columns)
            val file = photo ?: return cursor
            if (args?.firstOrNull() != "1" || !file.exists()) return cursor
            val row = mapOf<String, Any?>(
                MediaStore.Files.FileColumns._ID to 1L,
                MediaStore.Files.FileColumns.DATA to file.absolutePath,
                MediaStore.Files.FileColumns.DISPLAY_NAME to file.name,
                MediaStore.Files.FileColumns.SIZE to file.length(),
                MediaStore.Files.FileColumns.MEDIA_TYPE to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                MediaStore.Files.FileColumns.MIME_TYPE to "image/jpeg",
                MediaStore.Files.FileColumns.DATE_ADDED to file.lastModified() / 1000,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME to "Camera",
            )
            return cursor.apply { addRow(columns.map { row[it] }) }
        }

        override fun getType(uri: Uri) = "image/jpeg"
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
