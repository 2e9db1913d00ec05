package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.FeedBackActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's feedback from 我的 -> 意见反馈 for a signed-in user: a question type from the
 * stand-in's list, a title and a text; the server takes it and the screen thanks the user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioFeedbackTest {

    @Test
    fun sendsAFeedbackOfAChosenType() {
        val program = OldProgram().startSignedIn()
        program.tap("意见反馈")
        program.awaitScreen<FeedBackActivity>()
        program.tap("全部类型")
        program.tap("功能建议")
        program.type(0, "视频倍速")
        program.type(1, "希望视频能选择 1.5 倍速播放。")
        program.tap("提交")
        // The server took it: the screen's thank-you dialog (its title ends in a zero-width space).
        program.await("the thank-you dialog") { program.texts().any { it.startsWith("感谢您的反馈") } }
        program.await("the dialog's message") { program.texts().any { it.startsWith("我们已收到您的反馈") } }
    }
}
