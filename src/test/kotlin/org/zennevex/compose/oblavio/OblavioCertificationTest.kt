package org.zennevex.compose.oblavio

import oblavio.com.education.R
import oblavio.com.education.ui.activity.AuthCenterActivity
import oblavio.com.education.ui.activity.AuthResultActivity
import oblavio.com.education.ui.activity.AuthSelActivity
import oblavio.com.education.ui.activity.BasicInformationActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's student certification (我的 -> the user's head -> 认证状态): a refused one is
 * taken back, school, college and major are picked, the form is sent with a number the school
 * has on record and the certification is then under review (the stand-in decides nothing); the
 * form can't be sent without the number.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioCertificationTest {

    @Test
    fun sendsTheFormAndShowsItUnderReview() {
        val program = OldProgram().startSignedIn("13800000003", "secret789", "第三学员")
        program.tap("第三学员")
        program.awaitScreen<BasicInformationActivity>()
        program.awaitText("认证失败")
        program.tap("认证状态")
        program.awaitScreen<AuthResultActivity>()
        program.tap("重新认证")
        program.awaitScreen<AuthSelActivity>()
        program.tap("示例大学")
        program.tap("计算机学院")
        program.tap("计算机科学与技术")
        program.awaitScreen<AuthCenterActivity>()
        program.type(0, "第三学员")
        assertFalse(program.dump(), program.viewById(R.id.mStart)!!.isEnabled)
        program.type(1, "2024003")
        program.tapId(R.id.mStart)
        // The school knows the number: the details are shown to confirm.
        program.tap("确定")
        program.awaitScreen<AuthResultActivity>()
        program.back()
        program.awaitScreen<BasicInformationActivity>()
        program.awaitText("审核中")
    }
}
