package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.CouponListActivity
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
        val program = OldProgram().startSignedIn()
        program.tap("我的优惠券")
        program.awaitScreen<CouponListActivity>()
        // The newest coupon first: the course coupon, named by its course, with its amount and last day.
        program.awaitText("大学计算机基础")
        program.awaitText("5.00")
    }
}
