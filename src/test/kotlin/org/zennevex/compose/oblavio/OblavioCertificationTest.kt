package org.zennevex.compose.oblavio

import android.widget.TextView
import oblavio.com.education.R
import oblavio.com.education.ui.activity.AuthCenterActivity
import oblavio.com.education.ui.activity.AuthResultActivity
import oblavio.com.education.ui.activity.AuthSecondActivity
import oblavio.com.education.ui.activity.AuthSelActivity
import oblavio.com.education.ui.activity.BasicInformationActivity
import oblavio.com.education.ui.MainActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.oblavioPost
import org.zennevex.compose.sentCode

/**
 * The older program's student certification (我的 -> 未认证): school, college and major are picked,
 * the form can't be sent without the number; sent with a number the school has on record by an
 * account without a mail address, the mail is given on 身份认证 with the code mailed to it (asked
 * for by the button's text, which then counts down), and the certification is under review (the
 * stand-in decides nothing). Refused then, as a reviewer would, it is taken back from the user's
 * head (认证状态) to start again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioCertificationTest {

    @Test
    fun sendsTheFormWithTheMailedCodeAndRetakesARefusal() {
        val program = OldProgram().startSignedIn("13800000004", "secret000", "第四学员")
        program.tap("未认证")
        program.awaitScreen<AuthCenterActivity>()
        program.tap("学校")
        program.tap("示例大学")
        program.tap("计算机学院")
        program.tap("计算机科学与技术")
        program.awaitScreen<AuthCenterActivity>()
        program.type(0, "第四学员")
        assertFalse(program.dump(), program.viewById(R.id.mStart)!!.isEnabled)
        program.type(1, "2024004")
        program.tap("下一步")
        // The school knows the number: the details are shown to confirm.
        program.tap("确定")
        program.awaitScreen<AuthSecondActivity>()
        program.type(0, "student4@example.com")
        program.tap("发送邮箱验证码")
        program.await("the send button's countdown") {
            (program.viewById(R.id.mSendCode) as TextView).text.endsWith("秒后重发")
        }
        program.type(1, sentCode("student4@example.com"))
        program.tap("确定")
        program.awaitText("提交后将进入审核，请确认信息无误")
        program.tap("确定")
        program.awaitScreen<AuthResultActivity>()
        program.awaitText("认证信息已提交，正在审核")
        oblavioPost("debug/oblavio_review", mapOf("account" to "13800000004", "status" to "40", "reason" to "学号不符"))
        program.back()
        program.awaitScreen<MainActivity>()
        program.tap("第四学员")
        program.awaitScreen<BasicInformationActivity>()
        program.awaitText("认证失败")
        program.tap("认证状态")
        program.awaitScreen<AuthResultActivity>()
        program.tap("重新认证")
        program.awaitScreen<AuthSelActivity>()
    }
}
