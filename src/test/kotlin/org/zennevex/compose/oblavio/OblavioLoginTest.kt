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

/** The older program's log-in from 我的 against the server stand-in (machine check, account, password). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioLoginTest {

    @Test
    fun signsInFromTheMyPageAndShowsTheUser() {
        val program = OldProgram().start()
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        program.tap("我的")
        // The signed-out head leads to the log-in screen.
        program.tap("未登录")
        program.awaitScreen<LoginActivity>()
        program.type(0, "13800000001")
        program.type(1, "secret123")
        program.tap("我已阅读并同意用户协议")
        program.tap("登录")
        // After the machine check and the log-in, the my page shows the account's name.
        program.awaitScreen<MainActivity>()
        program.awaitText("测试学员")
        assertTrue(program.dump(), program.find("未登录") == null)
    }
}
