package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's course page: a signed-in user opens the course studied last from the 课程表 tab;
 * the page shows the course from the server stand-in with its tabs, and its 课程 tab the catalogue.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioCourseTest {

    @Test
    fun opensAnEnrolledCourseFromTheSchedule() {
        val program = OldProgram().startSignedIn()
        // The 课程表 tab's panel of the course studied last opens it.
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.awaitScreen<StudyActivity>()
        // The course page's head: the school and the teacher from the server, shown once the
        // course's state and its catalogue are in; its tabs under it.
        program.awaitText("示例大学/王老师(教授)")
        program.awaitText("考试")
        // The 课程 tab lists the catalogue: its chapters with their sections.
        program.awaitText("第一章 计算机概述")
        program.awaitText("1.2 数制与编码")
        program.awaitText("第二章 操作系统")
    }
}
