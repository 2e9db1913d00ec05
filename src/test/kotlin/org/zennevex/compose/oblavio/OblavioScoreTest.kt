package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.LoginActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's points page (我的 -> 我的积分) for a signed-in user: the mall's goods from the
 * server stand-in, and the daily sign-in, which the server records once a day.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioScoreTest {

    @Test
    fun showsTheMallAndSignsInForTheDay() {
        val program = OldProgram().start()
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        program.tap("我的")
        program.tap("未登录")
        program.awaitScreen<LoginActivity>()
        program.type(0, "13800000001")
        program.type(1, "secret123")
        program.tap("我已阅读并同意用户协议")
        program.tap("登录")
        program.awaitScreen<MainActivity>()
        program.awaitText("测试学员")
        program.tap("我的积分")
        program.await("MyScoreActivity") { program.top.javaClass.simpleName == "MyScoreActivity" }
        // The mall's goods.
        program.awaitText("学习笔记本")
        // Today's sign-in is not done yet: its row offers the points; after the tap it is done.
        program.tap("+5")
        program.awaitText("已签到")
    }
}
