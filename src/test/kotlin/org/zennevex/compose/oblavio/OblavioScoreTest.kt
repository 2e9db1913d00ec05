package org.zennevex.compose.oblavio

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
        val program = OldProgram().startSignedIn()
        program.tap("我的积分")
        program.await("MyScoreActivity") { program.top.javaClass.simpleName == "MyScoreActivity" }
        // The mall's goods.
        program.awaitText("学习笔记本")
        // Today's sign-in is not done yet: its row offers the points; after the tap it is done.
        program.tap("+5")
        program.awaitText("已签到")
    }
}
