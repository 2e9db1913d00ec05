package org.zennevex.compose.oblavio

import android.widget.TextView
import oblavio.com.education.R
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.ui.activity.StudyLaunchActivity
import oblavio.com.education.ui.activity.StudyPostingActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.oblavioPost
import org.zennevex.compose.oblavioSignIn

/**
 * The older program's topic page: a question asked from a course page's note button is listed under
 * the next question's form; tapped, its page shows it, an empty reply sends nothing, a reply is shown
 * under it, and a like of the reply is counted at once and, once the server holds it, again when the
 * page is opened anew.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioPostingTest {

    @Test
    fun repliesToAQuestionAndLikesTheReply() {
        val program = OldProgram().startSignedIn()
        program.tap("课程表")
        program.tap("大学计算机基础")
        program.awaitScreen<StudyActivity>()
        program.tap("笔记")
        program.pass(1_500)
        program.tap("提问")
        program.awaitScreen<StudyLaunchActivity>()
        program.type(0, "二进制怎么换算")
        program.type(1, "十进制的10是多少")
        program.tap("回复")
        program.awaitScreen<StudyActivity>()
        // The next question's form (from the note button's sheet again) lists the one asked; its page
        // opens from the list.
        program.tap("笔记")
        program.pass(1_500)
        program.tap("提问")
        program.awaitScreen<StudyLaunchActivity>()
        program.tap("二进制怎么换算")
        val page = program.awaitScreen<StudyPostingActivity>()
        program.awaitText("十进制的10是多少")
        // The reply box: 回复 with nothing typed sends nothing.
        program.tap("回复")
        program.tap("回复")
        program.pass(1_000)
        check(program.viewById(R.id.author) == null) { "an empty reply was posted\n${program.dump()}" }
        program.type(0, "是1010")
        program.tap("回复")
        program.awaitText("是1010")
        // The like row (button and count) takes the tap that sends the like.
        program.viewById(R.id.mLikeLayout)!!.performClick()
        program.await("the like counted") { (program.viewById(R.id.mLikeCount) as? TextView)?.text?.toString() == "1" }
        // The row counts the like before the server answers; leaving sooner would cancel the request.
        // The server holds it when the topic read by another device of the student shows it.
        val token = oblavioSignIn("13800000001", "secret123")
        program.await("the like held by the server") {
            val replies = (oblavioPost("oblavio/threads_details", mapOf("cid" to page.mCid, "tid" to page.mTid, "page" to "1"), token)
                as JSONObject).getJSONObject("posts").getJSONArray("data")
            (0 until replies.length()).map { replies.getJSONObject(it) }.any { it.getString("content") == "是1010" && it.getBoolean("is_like") }
        }
        program.back()
        program.awaitScreen<StudyLaunchActivity>()
        program.tap("二进制怎么换算")
        program.awaitScreen<StudyPostingActivity>()
        program.awaitText("是1010")
        program.await("the like kept") { (program.viewById(R.id.mLikeCount) as? TextView)?.text?.toString() == "1" }
    }
}
