package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.OrderPaymentActivity
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The older program's cashier: buying a course from its page makes an order on the stand-in with
 * the user's best coupon taken off; paying needs the purchase terms agreed, and Alipay's stand-in
 * leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioOrderTest {

    @Test
    fun ordersACourseWithACouponAndStaysUnpaid() {
        val program = OldProgram().startSignedIn()
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.awaitScreen<StudyActivity>()
        program.tapId("mBuyCourse")
        program.awaitScreen<OrderPaymentActivity>()
        // 99.00 for the course, less the user's 5.00 coupon for it (the 20.00 one needs 100.00).
        program.awaitText("原价：¥99.00")
        program.awaitText("已优惠5元")
        program.awaitText("实付：¥94.0")
        // Paying before agreeing to the purchase terms is refused on the screen.
        program.tapId("mStart")
        assertEquals("请先阅读并同意购买协议", ShadowToast.getTextOfLatestToast())
        program.tapId("isAgree")
        program.tapId("mStart")
        // Alipay's stand-in comes back unpaid (6001): the cashier asks the stand-in, which has the
        // order unpaid, and stays on the order.
        program.await("支付失败") { ShadowToast.getTextOfLatestToast() == "支付失败，请重试" }
        program.awaitText("实付：¥94.0")
    }
}
