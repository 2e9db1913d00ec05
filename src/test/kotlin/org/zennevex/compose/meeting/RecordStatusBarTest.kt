/*
 * Inflates the record status bar from its layout in a Robolectric activity and drives it only
 * through onUiDataUpdate, using maps keyed by the bar's field names. The first test sends a local
 * recording icon type, then the same type with the bar hidden. After each update it checks the
 * local tips view and BaseModuleConfig's shown flag, a shared static flag that the bar sets from
 * these updates. The second test sends a cloud recording state and taps the bar's first child to
 * open its menu. It then passes a loading state and recording again, and checks that the expand
 * arrow is back and that a second tap hides it.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.view.RecordStatusBarView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost

/**
 * The in-meeting record status bar (extension:record.record_status): a local recording shows the
 * local tips bar, and hiding the bar hides it and tells the module config; a cloud recording's menu,
 * open when a loading state comes, can be opened again once recording goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class RecordStatusBarTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aLocalRecordingShowsTheLocalTipsBar() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = LayoutInflater.from(activity).inflate(R.layout.wm_record_status_bar, null) as RecordStatusBarView

        // Icon type 4 is the value the test pairs with a local recording: with it the local tips
        // view shows and the cloud view stays gone.
        bar.onUiDataUpdate(Variant.ofMap(
            "RecordStatusBarUiDataFields_kBooleanBarHidden" to false,
            "RecordStatusBarUiDataFields_kIntegerRecordIconType" to 4L
        ))
        assertEquals(View.VISIBLE, bar.binding.inMeetingLocalRecordTipsView.visibility)
        assertEquals(View.GONE, bar.binding.inMeetingCloudRecordView.visibility)
        assertTrue(BaseModuleConfig.isRecordStatusShown)

        // The icon type matches the first update, so the hidden flag is the only change between
        // the two updates.
        bar.onUiDataUpdate(Variant.ofMap(
            "RecordStatusBarUiDataFields_kBooleanBarHidden" to true,
            "RecordStatusBarUiDataFields_kIntegerRecordIconType" to 4L
        ))
        assertEquals(View.GONE, bar.binding.inMeetingLocalRecordTipsView.visibility)
        assertFalse(BaseModuleConfig.isRecordStatusShown)
    }

    @Test
    fun theCloudMenuOpensAgainAfterALoadingState() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = LayoutInflater.from(activity).inflate(R.layout.wm_record_status_bar, null) as RecordStatusBarView
        val cloud = bar.binding.inMeetingCloudRecordView
        // Every state built here has the same title, first button type and background flag, so
        // successive updates differ only in icon type.
        fun state(type: Long) = Variant.ofMap(
            "RecordStatusBarUiDataFields_kBooleanBarHidden" to false,
            "RecordStatusBarUiDataFields_kIntegerRecordIconType" to type,
            "RecordStatusBarUiDataFields_kBooleanBgColorClear" to false,
            "RecordStatusBarUiDataFields_kIntegerFirstBtnType" to 2L,
            "RecordStatusBarUiDataFields_kStringTitle" to "Recording"
        )

        // Recording: the user opens the menu, then a loading state and recording again follow.
        bar.onUiDataUpdate(state(3L))
        (cloud.getChildAt(0) as ViewGroup).performClick()
        // Following the test's own steps, 3 is recording and 2 is the loading state between the
        // two recording states; the tap before them left the menu open.
        bar.onUiDataUpdate(state(2L))
        bar.onUiDataUpdate(state(3L))

        assertEquals("the expand arrow shows again", View.VISIBLE,
            cloud.findViewById<View>(R.id.cloudRecordSpread).visibility)
        (cloud.getChildAt(0) as ViewGroup).performClick()
        assertEquals("a tap on the bar hides the arrow for the opened menu", View.GONE,
            cloud.findViewById<View>(R.id.cloudRecordSpread).visibility)
    }
}
