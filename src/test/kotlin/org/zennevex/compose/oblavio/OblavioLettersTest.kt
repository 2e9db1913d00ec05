package org.zennevex.compose.oblavio

import android.view.View
import oblavio.com.education.R
import oblavio.com.education.ui.activity.MessageCenterActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.oblavioPost
import org.zennevex.compose.oblavioSignIn

/**
 * The older program's private letters (我的 -> 我的消息 -> 私信): another student writes to the first
 * from another device; the first opens 私信 and finds the dialog with the writer, marked unread.
 * A tap on it (a letter has no page link) opens nothing and takes the mark away.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioLettersTest {

    @Test
    fun aLetterFromAnotherStudentShowsUnderPrivateLetters() {
        val program = OldProgram().startSignedIn()
        val other = oblavioSignIn("13800000003", "secret789")
        oblavioPost("oblavio/send_pri_msg", mapOf("content" to "周三下午一起复习吗？", "to_uid" to "1001"), other)
        program.tap("我的消息")
        program.awaitScreen<MessageCenterActivity>()
        program.tap("私信")
        program.awaitText("第三学员")
        val mark = { (program.find("第三学员")!!.parent as View).findViewById<View>(R.id.iv_head).visibility }
        assertEquals(View.VISIBLE, mark())
        program.tap("第三学员")
        program.pass(1_000)
        program.awaitScreen<MessageCenterActivity>()
        program.await("the unread mark gone") { mark() == View.GONE }
    }
}
