package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.SettingActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older program's settings (我的 -> 设置): the switch for videos on the mobile network is stored and read back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioSettingsTest {

    @Test
    fun theMobileNetworkVideoSwitchIsStoredAndReadBack() {
        val program = OldProgram().start()
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        program.tap("我的")
        program.tap("设置")
        program.awaitScreen<SettingActivity>()
        val label = "允许移动网络播放视频"
        // On by default.
        assertEquals(true, program.switchOf(label).isChecked)
        program.tapSwitch(label)
        assertEquals(false, program.switchOf(label).isChecked)
        // Leaving and opening the settings again reads the stored choice.
        program.back()
        program.awaitScreen<MainActivity>()
        program.tap("设置")
        program.awaitScreen<SettingActivity>()
        assertEquals(false, program.switchOf(label).isChecked)
    }
}
