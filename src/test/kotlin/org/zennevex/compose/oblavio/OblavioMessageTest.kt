package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.MessageCenterActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's messages (我的 -> 我的消息): the course announcements from the server stand-in,
 * then the institution announcements under their tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioMessageTest {

    @Test
    fun listsTheAnnouncementsByTab() {
        val program = OldProgram().startSignedIn()
        program.tap("我的消息")
        program.awaitScreen<MessageCenterActivity>()
        program.awaitText("课程更新")
        program.tap("机构公告")
        program.awaitText("平台维护通知")
        program.awaitText("新学期选课开始")
    }
}
