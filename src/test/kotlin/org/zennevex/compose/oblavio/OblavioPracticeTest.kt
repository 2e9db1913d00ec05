/*
 * Opens 我的实习 for the first seed student and checks its three tabs in turn. The applied post is
 * listed, the collected post is deleted after a confirming question, and the résumé attachment is
 * renamed through its edit screen.
 */
package org.zennevex.compose.oblavio

import oblavio.com.education.ui.activity.MyPracticeActivity
import oblavio.com.education.ui.activity.MyPracticeEditActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * 我的实习 (我的 -> 我的实习) for the first seed student: the post applied to, the post collected
 * (deleted after its question) and the résumé attachment (renamed; an empty name is refused).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioPracticeTest {

    @Test
    fun listsSavesAndDeletesPosts() {
        val program = OldProgram().startSignedIn()
        program.tap("我的实习")
        program.awaitScreen<MyPracticeActivity>()
        program.awaitText("软件测试实习生")
        program.tap("职位收藏")
        // A long press asks before deleting; 删除 confirms it.
        program.longPress("新媒体运营实习生")
        program.awaitText("确定删除吗？")
        program.tap("删除")
        program.await("the collected post gone") { program.find("新媒体运营实习生") == null }
        program.tap("简历管理")
        program.longPress("resume.pdf")
        program.tap("编辑")
        program.awaitScreen<MyPracticeEditActivity>()
        // The field is emptied so that 保存 is refused, and the screen stays open for the new name
        // typed next.
        program.type(0, "")
        program.tap("保存")
        program.awaitToast("请输入附件名称")
        program.type(0, "实习简历")
        program.tap("保存")
        program.awaitToast("提交成功")
        program.back()
        program.awaitScreen<MyPracticeActivity>()
        // The list shows the new name after returning from the edit screen.
        program.awaitText("实习简历")
    }
}
