/*
 * Turns off the private-message switch, leaves the push settings, opens them again, and checks
 * that all four switches show the stored values.
 */
package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.SettingActivity
import oblavio.com.education.ui.activity.SettingPushActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older program's notice settings (我的 -> 设置 -> 消息推送): a switch turned off is kept by the server stand-in and read back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioPushSettingTest {

    @Test
    fun aClosedKindOfNoticeIsReadBack() {
        val program = OldProgram().startSignedIn()
        program.tap("设置")
        program.awaitScreen<SettingActivity>()
        program.tap("消息推送")
        program.awaitScreen<SettingPushActivity>()
        // Waits until the read settings show this switch on, so the tap below turns it from on to
        // off.
        program.await("the settings read") { program.switchOf("私信通知").isChecked }
        program.tapSwitch("私信通知")
        program.back()
        program.awaitScreen<SettingActivity>()
        program.tap("消息推送")
        program.awaitScreen<SettingPushActivity>()
        // The second read is judged by 课程通知 being on, because 私信通知 now stays off.
        program.await("the settings read again") { program.switchOf("课程通知").isChecked }
        // Only the tapped switch, the second label, is expected off.
        assertEquals(listOf(true, false, true, true), listOf("课程通知", "私信通知", "平台通知", "院校通知").map { program.switchOf(it).isChecked })
    }
}
