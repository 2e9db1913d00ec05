/*
 * Opens UserFaceBeautyActivity in the meeting process and gives its AI settings view one beauty
 * entry, with empty filter and pendant lists. It then makes the page visible and checks that the
 * beauty list adapter holds one item.
 */
package org.zennevex.compose.meeting

import android.os.Looper
import com.tencent.wemeet.module.mediaprocess.activity.UserFaceBeautyActivity
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The face beauty page (wemeet://page/inmeeting/setting/facebeauty) opens on its AI settings view, whose beauty list takes the view model's settings. */
class FaceBeautyPageTest : InMeetingTest() {
    @Test
    fun theBeautySettingsReachThePage() {
        startMeetingProcess()
        val controller = Robolectric.buildActivity(UserFaceBeautyActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The lifecycle runs step by step up to resume and stops short of visible, so the data
        // goes in before the page is shown; !! fails if aiSettingsView is still null.
        val page = controller.create().start().postCreate(null).resume().get().aiSettingsView!!

        page.updateWeightBeautyInfo(Variant.ofMap(
            "beauty_list" to Variant.ofList(listOf(Variant.ofMap("type" to 1, "max_value" to 10.0, "min_value" to 0.0,
                "title" to "Smooth", "in_use" to true))),
            "filter_list" to Variant.ofList(emptyList<Any>()), "pendant_list" to Variant.ofList(emptyList<Any>()),
            "pendant_list_load_more_enable" to false, "pendant_load_more_text" to ""
        ))
        controller.visible()
        // Idling runs the work posted to the main looper, so the adapter count is read after it
        // settles.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, page.binding.beautyWeightLayout.rvBeautyList.adapter!!.itemCount)
    }
}
