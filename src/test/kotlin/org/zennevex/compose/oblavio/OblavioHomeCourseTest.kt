package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.CommonWebActivity
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's 首页: its 精选, 免费课 and 学分课 tabs list the stand-in's courses; a student in no
 * course opens one, its page's 加入学习 joins it and opens the course, which 课程表 then shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioHomeCourseTest {

    @Test
    fun listsTheCoursesAndJoinsOne() {
        val program = OldProgram().startSignedIn("13800000003", "secret789", "第三学员")
        program.tap("首页")
        // 精选: the hot list, each course with its school, teacher and hours.
        program.awaitText("热门排行")
        program.awaitText("示例大学/李老师(副教授)")
        program.tap("免费课")
        program.awaitText("免费")
        program.tap("学分课")
        program.awaitText("副教授/李老师")
        // A course's page: 加入学习 joins it and opens it.
        program.tap("大学计算机基础")
        program.awaitScreen<CommonWebActivity>()
        program.tap("加入学习")
        program.awaitScreen<StudyActivity>()
        program.awaitText("示例大学/王老师(教授)")
        // A user's look at the page: its catalogue request answered before leaving (leaving first is not this job).
        program.pass(3_000)
        // Back on the main screen, 课程表 offers the course (its first unit) to study on.
        program.back()
        program.back()
        program.tap("课程表")
        program.awaitText("1.1 计算机的发展")
    }
}
