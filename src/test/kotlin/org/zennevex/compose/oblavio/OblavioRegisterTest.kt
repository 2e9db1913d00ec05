package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.LoginActivity
import oblavio.com.education.ui.activity.RegisterActivity
import oblavio.com.education.ui.activity.RegisterDetailActivity
import oblavio.com.education.ui.activity.RegisterPassActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.lastSentCode

/**
 * The older program's registration by phone from the log-in screen: the code the stand-in sends,
 * a password, then the profile (nickname and gender), which the server keeps for the new account;
 * the new account then signs in with that password. A code other than the one sent is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioRegisterTest {

    @Test
    fun registersByPhoneAndFillsInTheProfile() {
        val phone = "139" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0')
        val program = OldProgram().start()
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        program.tap("我的")
        program.tap("未登录")
        program.awaitScreen<LoginActivity>()
        program.tap("注册")
        program.awaitScreen<RegisterActivity>()
        program.type(0, phone)
        program.tap("发送短信验证码")
        // After the machine check the stand-in sends the code (what the SMS would carry).
        program.await("the code sent to $phone") { lastSentCode(phone) != null }
        val code = lastSentCode(phone)!!
        // A code other than the one sent is refused.
        program.type(1, if (code == "000000") "000001" else "000000")
        program.tap("我已阅读并同意用户协议")
        program.tap("下一步")
        program.awaitToast("验证码错误")
        program.type(1, code)
        program.tap("下一步")
        program.awaitScreen<RegisterPassActivity>()
        program.type(0, "newpass1")
        program.tap("确定")
        program.awaitScreen<RegisterDetailActivity>()
        program.type(0, "新学员")
        program.tap("男")
        program.tap("完成")
        program.awaitScreen<MainActivity>()
        // The new account signs in with its password; its my page shows the nickname it was given.
        program.tap("我的")
        program.tap("未登录")
        program.awaitScreen<LoginActivity>()
        program.type(0, phone)
        program.type(1, "newpass1")
        program.tap("我已阅读并同意用户协议")
        program.tap("登录")
        program.awaitScreen<MainActivity>()
        program.awaitText("新学员")
    }
}
