package org.zennevex.compose.oblavio

import android.widget.EditText
import com.github.library.utils.ext.Pref
import oblavio.com.education.R
import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.SettingNoteActivity
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.ui.activity.StudyLaunchActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The older program's course page: from its note button a signed-in user starts a discussion, which
 * the 讨论 tab then lists, and writes a note, which 我的笔记 then shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioNoteTest {

    @Test
    fun postsADiscussionAndANote() {
        val program = OldProgram().startSignedIn()
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.awaitScreen<StudyActivity>()
        // The 讨论 tab seen once lists what is posted from then on; the note button is on the 课程 tab.
        program.tap("讨论")
        program.tap("课程")
        // The note button opens its sheet: 发起讨论, a title and the text, 回复 posts it.
        program.tap("笔记")
        program.pass(1_500)
        program.tap("发起讨论")
        program.awaitScreen<StudyLaunchActivity>()
        program.type(0, "第一章怎么复习")
        program.type(1, "请问第一章的重点是什么")
        program.tap("回复")
        program.awaitScreen<StudyActivity>()
        program.awaitText("第一章怎么复习")
        // The sheet closed behind the form; opened again, 记笔记: the note's text, 回复 keeps it.
        program.tap("笔记")
        program.pass(1_500)
        program.tap("记笔记")
        program.awaitScreen<StudyLaunchActivity>()
        program.type(1, "二进制逢二进一")
        program.tap("回复")
        program.await("the note added") { ShadowToast.getTextOfLatestToast() == "添加成功" }
        program.awaitScreen<StudyActivity>()
        // Back leaves the course page (its sheet closed after the form).
        program.back()
        program.awaitScreen<MainActivity>()
        program.tap("我的")
        program.tap("我的笔记")
        program.awaitScreen<SettingNoteActivity>()
        program.awaitPageText("二进制逢二进一")
    }

    @Test
    fun aNoteOverTheLimitKeepsItsFirst500Characters() {
        // A first start again: the kept settings of a case run before in this JVM are cleared.
        Pref.clear()
        val program = OldProgram().startSignedIn()
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.awaitScreen<StudyActivity>()
        program.tap("笔记")
        program.pass(1_500)
        program.tap("记笔记")
        program.awaitScreen<StudyLaunchActivity>()
        // A pasted text of 600 characters: the field keeps its first 500.
        val text = (1..600).joinToString("") { (it % 10).toString() }
        program.type(1, text)
        program.await("the first 500 characters kept") {
            (program.viewById(R.id.mContentInput) as EditText).text.toString() == text.take(500)
        }
    }
}
