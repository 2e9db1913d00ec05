package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.CouponListActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.LoginActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older program's coupons (我的 -> 我的优惠券): the signed-in user's coupons from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioCouponTest {

    @Test
    fun listsTheUsersCoupons() {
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
        program.tap("我的优惠券")
        program.awaitScreen<CouponListActivity>()
        // The newest coupon first: the course coupon, named by its course, with its amount and last day.
        program.awaitText("大学计算机基础")
        program.awaitText("5.00")
    }
}
