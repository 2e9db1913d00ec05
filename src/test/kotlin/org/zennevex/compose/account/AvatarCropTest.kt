/*
 * Drives the avatar crop screen under Robolectric. A 400×300 PNG is written to the app's cache,
 * and the crop activity opens on its path. A tap on the bottom bar's complete button must then
 * finish the activity with RESULT_OK and an output path in the same folder. The meeting app common
 * is marked loaded before the activity is built, and the crop view gets a size before its drawable
 * is awaited.
 */
package org.zennevex.compose.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.avatarpreview.imagecrop.BottomActionBar
import com.tencent.wemeet.sdk.avatarpreview.imagecrop.CropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.awaitValue
import java.io.File
import org.zennevex.compose.meetingAppCommonLoaded

/**
 * Changing the avatar: the crop page shows the picked image under its square box, and "complete"
 * writes the square crop next to it and returns its path to the avatar preview page.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarCropTest {

    @Test
    fun completeReturnsTheCroppedImage() {
        // Sets the application on the holder and posts the sticky loaded event before the crop
        // activity exists; the returned application supplies the cache directory.
        val app = meetingAppCommonLoaded()

        val dir = File(app.cacheDir, "avatar").apply { mkdirs() }
        val picked = File(dir, "picked.png")
        // The source is wider than it is tall (400 by 300), so a square crop cannot cover all of
        // it; a single fill colour keeps the test free of any pixel checks.
        val source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        picked.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val intent = Intent(app, CropActivity::class.java).putExtra("input_image_path", picked.absolutePath)
        val controller = Robolectric.buildActivity(CropActivity::class.java, intent)
        // The theme goes on the activity before setup(), because setup() runs onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().visible().get()
        val crop = activity.findViewById<View>(R.id.cropImage)
        // The crop view gets an exact 720 by 1000 pixel size by hand before its image is awaited.
        crop.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        crop.layout(0, 0, 720, 1000)

        // The picked image is decoded off the main thread and then set under the box.
        awaitValue { (crop as android.widget.ImageView).drawable }

        val bar = activity.findViewById<BottomActionBar>(R.id.layoutBottomActionBar)
        bar.binding.btnComplete.performClick()

        // The result arrives later than the click, so the extra is polled; awaitValue fails the
        // test if no path appears within its default 15 seconds.
        val resultPath = awaitValue { shadowOf(activity).resultIntent?.getStringExtra("output_image_path") }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        val out = File(resultPath)
        // Comparing parentFile with dir means the crop must land in the same avatar folder as
        // picked.png.
        assertTrue("the crop is written next to the picked image", out.exists() && out.parentFile == dir)
    }
}
