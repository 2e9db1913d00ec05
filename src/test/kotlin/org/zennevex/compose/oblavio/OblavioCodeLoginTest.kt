package org.zennevex.compose.oblavio

import oblavio.com.education.R
import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.LoginActivity
import oblavio.com.education.ui.activity.RegisterPassActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.lastSentCode

/**
 * The older program's log-in by code: a phone the stand-in has no account for gets the code, signs
 * in with it and, as the new account has no password, sets one; a text that is no phone number is
 * refused by the screen before any code is sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioCodeLoginTest {

    @Test
    fun signsInByCodeAndSetsAPassword() {
        val phone = "137" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0')
        val program = OldProgram().start()
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        program.tap("我的")
        program.tap("未登录")
        program.awaitScreen<LoginActivity>()
        program.tapId(R.id.mVerType)
        program.type(0, "12345")
        program.tapId(R.id.mSendCode)
        program.awaitToast("请输入正确的手机号")
        program.type(0, phone)
        program.tapId(R.id.mSendCode)
        program.await("the code sent to $phone") { lastSentCode(phone) != null }
        program.type(1, lastSentCode(phone)!!)
        program.tap("我已阅读并同意用户协议")
        program.tap("登录")
        program.awaitScreen<RegisterPassActivity>()
        program.type(0, "bycode1")
        program.tap("确定")
        // Signed in: the my page shows the new account.
        program.awaitScreen<MainActivity>()
        program.awaitText(phone)
    }
}
