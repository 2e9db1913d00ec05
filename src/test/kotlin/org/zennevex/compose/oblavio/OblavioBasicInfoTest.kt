package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.BasicInformationActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's user information (我的 -> the signed-in user's head): the place is picked,
 * province then city, stored by the server stand-in and shown from the user's information read again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioBasicInfoTest {

    @Test
    fun picksThePlace() {
        val program = OldProgram().startSignedIn()
        program.tap("测试学员")
        program.awaitScreen<BasicInformationActivity>()
        program.tap("所在地")
        program.tap("广东省")
        program.tap("广州市")
        program.awaitText("广东省 广州市")
    }
}
