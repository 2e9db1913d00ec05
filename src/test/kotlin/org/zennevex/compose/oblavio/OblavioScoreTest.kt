package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.CommonWebActivity
import oblavio.com.education.ui.activity.MyScoreActivity
import oblavio.com.education.ui.activity.MyScoreDetailActivity
import oblavio.com.education.ui.activity.MyScoreOrderConfirmActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The older program's points page (我的 -> 我的积分) for a signed-in user: the mall's goods from the
 * server stand-in; the daily sign-in (once a day) earns points, an exchange in the mall spends them
 * (its delivery address checked on the screen); 积分明细 lists what was earned (the sign-in, the
 * energy balls collected) and spent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioScoreTest {

    @Test
    fun earnsAndSpendsPoints() {
        val program = OldProgram().startSignedIn()
        program.tap("我的积分")
        program.awaitScreen<MyScoreActivity>()
        // The mall's goods.
        program.awaitText("学习笔记本")
        // Today's sign-in is not done yet: its row offers the points; after the tap it is done.
        program.tap("+5")
        program.awaitText("已签到")
        // A good of the mall: its page's 兑换 asks for it, the order confirmation offers the
        // account's name, phone and place; without the street it is refused, with it (修改) the 5
        // points go.
        program.tap("学习笔记本")
        program.awaitScreen<CommonWebActivity>()
        program.tap("兑换")
        program.awaitScreen<MyScoreOrderConfirmActivity>()
        program.awaitText("共5积分")
        program.tapId("submit")
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast())
        program.tap("修改")
        program.type(2, "科技园1号")
        program.pass(1000)
        program.tapId("submit")
        program.awaitScreen<CommonWebActivity>()
        program.back()
        program.awaitScreen<MyScoreActivity>()
        program.awaitText("待发货")
        // Opened again: nothing left; 积分明细 lists what was earned and spent.
        program.back()
        program.tap("我的积分")
        program.awaitScreen<MyScoreActivity>()
        program.awaitText("已签到")
        program.awaitText("0")
        // The energy balls' points: 积分明细 lists each earning in a row of its own (newest first).
        program.tap("3")
        program.tap("2")
        program.tap("我的积分")
        program.awaitScreen<MyScoreDetailActivity>()
        program.awaitText("签到")
        program.awaitText("+5")
        program.awaitText("+3")
        program.tap("使用")
        program.awaitText("兑换学习笔记本")
        program.awaitText("-5")
    }
}
