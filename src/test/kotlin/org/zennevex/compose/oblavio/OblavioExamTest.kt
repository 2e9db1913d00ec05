package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.ExamCenterActivity
import oblavio.com.education.ui.activity.ExamEnterActivity
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The older program's exam: a signed-in user opens the course studied last, its 考试 tab lists the
 * course's tests from the server stand-in; a test's overview opens from its row, and 进入测验 starts the
 * exam service, which opens the paper with its questions. An answer picked and saved comes back
 * with the paper from the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioExamTest {

    @Test
    fun takesATestOfTheCourse() {
        val program = OldProgram().startSignedIn()
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.awaitScreen<StudyActivity>()
        program.awaitText("示例大学/王老师(教授)")
        // The 考试 tab: the course's tests under 测验.
        program.tap("考试")
        program.tap("第一章测验")
        program.awaitScreen<ExamEnterActivity>()
        // The overview, then the start button opens the paper through the exam service.
        program.tap("进入测验")
        // The paper has subjective questions: the program asks first, and 继续答题 goes on.
        program.tap("继续答题")
        program.awaitScreen<ExamCenterActivity>()
        // The first question and its options; the answer is picked and the paper saved on the server.
        program.awaitText("1 字节等于几位？")
        program.awaitText("8")
        program.tap("B")
        program.tap("保存")
        program.await("the answers saved") { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // The paper is loaded again from the server with the answer kept.
        program.awaitText("1 字节等于几位？")
        program.await("B still chosen") { program.find("B")?.let { (it.parent as android.view.View).isSelected } == true }
    }
}
