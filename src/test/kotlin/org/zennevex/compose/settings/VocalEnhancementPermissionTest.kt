/*
 * Builds the vocal enhancement permission activity from an intent and checks what it makes of the
 * extras. Five string extras carry the texts, and tint_content names the part of content that
 * should become a ClickableSpan. After the texts and the single span's range are checked, the main
 * looper's clock is moved forward and layoutClick is tapped, and the activity is expected to be
 * finishing.
 */
package org.zennevex.compose.settings

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.activity.VocalEnhancementPermissionActivity
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.zennevex.compose.meetingAppCommonLoaded

/**
 * The vocal enhancement permission sheet (wemeet://page/vocal_enhancement_permission): the texts
 * come from the intent, the policy words in the content become a link, and a tap outside the
 * content closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class VocalEnhancementPermissionTest {

    @Test
    fun intentTextsFillTheSheetAndOutsideTapCloses() {
        // The returned application is the context the intent is built against.
        val app = meetingAppCommonLoaded()
        val intent = Intent(app, VocalEnhancementPermissionActivity::class.java)
            .putExtra("title", "开启人声增强")
            .putExtra("positive", "同意")
            .putExtra("negative", "不同意")
            .putExtra("content", "使用前请阅读隐私政策")
            .putExtra("tint_content", "隐私政策")
        val controller = Robolectric.buildActivity(VocalEnhancementPermissionActivity::class.java, intent)
        // setTheme must come before setup(), which runs onCreate and inflates the layout under
        // whichever theme is then active.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // setup() takes the activity through create, start and resume, so its views are filled
        // from the intent by the time they are read.
        val activity = controller.setup().get()

        assertEquals("开启人声增强", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("同意", activity.findViewById<TextView>(R.id.tvAgree).text.toString())
        assertEquals("不同意", activity.findViewById<TextView>(R.id.tvDisagree).text.toString())
        // The text is kept as a CharSequence, not turned into a String, so its spans stay
        // available for the checks below.
        val content = activity.findViewById<TextView>(R.id.tvContent).text
        assertEquals("使用前请阅读隐私政策", content.toString())
        // Worked case: the content "使用前请阅读隐私政策" is 10 characters long, and "隐私政策" is its last
        // four. So exactly one span is expected, starting at 6 and ending at 10, with the end
        // exclusive.
        val links = (content as Spanned).getSpans(0, content.length, ClickableSpan::class.java)
        assertEquals(1, links.size)
        assertEquals(6, content.getSpanStart(links[0]))
        assertEquals(10, content.getSpanEnd(links[0]))

        // The close tap is throttled against the clock's start, so the clock moves on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // isFinishing becomes true as soon as finish() is called, even before the activity is
        // destroyed, so no further looper turns are needed for the check.
        activity.findViewById<View>(R.id.layoutClick).performClick()
        assertTrue("a tap outside the content closes the sheet", activity.isFinishing)
    }
}
