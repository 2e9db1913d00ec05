package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.ExamCenterActivity
import oblavio.com.education.ui.activity.ExamResultActivity
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The older program's exam handed in: a signed-in user answers a test of the course and hands it in;
 * its row in the 考试 tab then opens the score, and 查看试卷 the paper with the score of each
 * question, the answer given and the key.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioExamResultTest {

    @Test
    fun handsInATestAndSeesItsScoreAndPaper() {
        val program = OldProgram().startSignedIn()
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.tap("考试")
        program.tap("第一章测验")
        program.tap("进入测验")
        program.tap("继续答题")
        program.awaitText("1 字节等于几位？")
        program.tap("B")
        program.tap("保存")
        program.await("the answers saved") { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // 提交: four questions are left unanswered, so the program asks first; once handed in it
        // offers to leave the paper.
        program.tap("提交")
        program.tap("提交")
        program.tap("确定")
        program.awaitScreen<StudyActivity>()
        // The course opened again lists the test handed in; its row opens the score.
        program.back()
        program.tap("大学计算机基础")
        program.tap("考试")
        program.awaitText("待批改")
        program.tap("第一章测验")
        program.awaitScreen<ExamResultActivity>()
        program.awaitText("得分")
        program.awaitText("30")
        // 查看试卷: the paper with the score of each question, the answer given and the key.
        program.tap("查看试卷")
        program.awaitScreen<ExamCenterActivity>()
        program.awaitText("得分：30")
        program.awaitText("1 字节等于几位？")
    }
}
