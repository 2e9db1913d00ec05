package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.PlayRecordDetailsActivity
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's recording of a live (课程表 -> the course -> 直播 -> an ended live): the
 * recording's page with its title and the clips of the recording from the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioPlayRecordTest {

    @Test
    fun opensTheRecordingOfAnEndedLive() {
        val program = OldProgram().startSignedIn()
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.awaitScreen<StudyActivity>()
        program.tap("直播")
        program.tap("第一章直播答疑")
        program.awaitScreen<PlayRecordDetailsActivity>()
        program.awaitText("第一章直播答疑")
        program.tap("视频列表")
        program.awaitText("视频片段0")
        program.awaitText("视频片段1")
    }
}
