/*
 * Checks that SettingAlertView turns one ui-data Variant map into its texts. The test starts
 * SettingAlertActivity, inflates the alert layout on its own, and finds the view in that detached
 * tree. It then hands onReceiveUiData a map keyed by the SettingActivityAlertUiDataFields_ names
 * and reads the results through the view's binding. An empty top image path is the case checked
 * for the image.
 */
package org.zennevex.compose.settings

import android.view.View
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.activity.SettingAlertActivity
import com.tencent.wemeet.module.settings.view.SettingAlertView
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.startMeetingActivity

/**
 * The settings alert screen: its layout holds the alert view, and the view model's ui data fills
 * the title, content and both buttons (no top image: the image stays hidden).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class SettingAlertTest {

    @Test
    fun alertShowsTheTextsTheViewModelSends() {
        // Only the activity's layoutInflater is used below; the activity's own view tree is not
        // searched.
        val activity = startMeetingActivity(SettingAlertActivity::class.java)
        // The screen's layout, inflated here against this build's resource ids.
        val root = activity.layoutInflater.inflate(R.layout.wm_settings_activity_alert, null)
        // The root was inflated with no parent, so the alert is checked off any window; the
        // assertions read its binding rather than the activity.
        val alert = root.findViewById<SettingAlertView>(R.id.settingAlertView)
        assertNotNull("the alert screen holds its view", alert)

        // Keys must match the SettingActivityAlertUiDataFields_ names exactly. A misspelled key
        // would leave its widget at the layout's own text and fail the matching assertion.
        alert.onReceiveUiData(
            Variant.ofMap(
                "SettingActivityAlertUiDataFields_kStringUiDataTitle" to "开启通知",
                "SettingActivityAlertUiDataFields_kStringUiDataContent" to "开启后可及时收到会议提醒",
                "SettingActivityAlertUiDataFields_kStringUiDataSureButtonTitle" to "去开启",
                "SettingActivityAlertUiDataFields_kStringUiDataCancelButtonTitle" to "暂不",
                "SettingActivityAlertUiDataFields_kStringUiDataTopImagePath" to ""
            )
        )

        assertEquals("开启通知", alert.binding.titleText.text.toString())
        assertEquals("开启后可及时收到会议提醒", alert.binding.contentText.text.toString())
        assertEquals("去开启", alert.binding.sureButton.text.toString())
        assertEquals("暂不", alert.binding.cancelButton.text.toString())
        // Hidden is checked as GONE, not INVISIBLE, so for the empty path the image must take no
        // space at all.
        assertEquals(View.GONE, alert.binding.topImage.visibility)
    }
}
