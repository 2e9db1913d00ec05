package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.LoginActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.screenFaults

/**
 * The older program on a phone of 360 x 740 dp, walked by touch from the start: the terms, the
 * guide, the main screen's tabs and 首页's own tabs, the log-in (password and code), then signed in
 * 课程表 and 我的. On each screen reached no control is 0 px, off the screen, covered or out of a
 * touch's reach ([screenFaults]); a control a touch does not reach also stops the walk there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h740dp-xhdpi")
class OblavioScreenWalkTest {

    private val program = OldProgram()

    /** Once [text] shows, the screen on top (with its dialogs) has no faults. */
    private fun arrive(text: String) {
        program.awaitText(text)
        program.pass(1_000)
        val faults = screenFaults(program.windows())
        assertTrue("at $text:\n${faults.joinToString("\n")}\n${program.dump()}", faults.isEmpty())
    }

    @Test
    fun everyScreenNearTheStartIsUsable() {
        program.start()
        arrive("同意")
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        arrive("立即体验")
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        arrive("热门排行")
        program.tap("免费课")
        arrive("免费")
        program.tap("学分课")
        arrive("教授/王老师")
        program.tap("课程表")
        arrive("课程表")
        program.tap("我的")
        arrive("未登录")
        program.tap("未登录")
        program.awaitScreen<LoginActivity>()
        arrive("忘记密码")
        program.tap("验证码登录")
        arrive("发送短信验证码")
        program.tap("密码登录")
        program.type(0, "13800000001")
        program.type(1, "secret123")
        program.tap("我已阅读并同意用户协议")
        program.tap("登录")
        program.awaitScreen<MainActivity>()
        arrive("测试学员")
        program.tap("课程表")
        arrive("学分课程")
    }
}
