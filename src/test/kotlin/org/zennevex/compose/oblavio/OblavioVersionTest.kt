package org.zennevex.compose.oblavio

import android.view.View
import java.net.URL
import oblavio.com.education.R
import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.SettingAccountActivity
import oblavio.com.education.ui.activity.SettingActivity
import oblavio.com.education.ui.activity.SettingDeleteAccountActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.zennevex.compose.StubServer
import org.zennevex.compose.lastSentCode

/**
 * The older program's version check (我的 -> 设置 -> 账号与安全): the closing of the account is
 * offered only on an installed version newer than the release the server answers with; then the
 * account is closed with the code texted to its phone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioVersionTest {

    @Test
    fun theAnswerDecidesWhetherClosingTheAccountIsOffered() {
        val program = OldProgram().startSignedIn()
        program.tap("设置")
        program.awaitScreen<SettingActivity>()
        // The server's release is older than the installed one.
        release("0.9.0")
        try {
            program.tap("账号与安全")
            program.awaitScreen<SettingAccountActivity>()
            program.await("the row to close the account") { program.top.findViewById<View>(R.id.mDeleteAccountStv).visibility == View.VISIBLE }
            program.tap("注销账号")
            program.awaitScreen<SettingDeleteAccountActivity>()
            program.tap("发送验证码")
            program.awaitText("59秒后重发")
            // The countdown's button given, no error follows the code's toast.
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
            program.type(0, lastSentCode("13800000001")!!)
            program.tapId(R.id.mStart)
            program.tap("立即注销")
            program.awaitText("账号已注销")
            program.tap("确定")
            // Signed out, back on the main screen.
            program.awaitScreen<MainActivity>()
            program.awaitText("未登录")
        } finally {
            release("1.0.0")
        }
    }

    private fun release(version: String) = URL(StubServer.url + "debug/release?version=$version").readText()
}
