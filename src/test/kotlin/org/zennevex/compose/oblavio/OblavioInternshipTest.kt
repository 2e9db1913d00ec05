package org.zennevex.compose.oblavio

import androidx.recyclerview.widget.RecyclerView
import com.github.library.utils.ext.Pref
import oblavio.com.education.R
import oblavio.com.education.ui.activity.HomePracticeActivity
import oblavio.com.education.ui.activity.InternshipSearchActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * 首页 -> 实习 lists the stand-in's positions; its search (搜索职位) finds by keyword: the post whose
 * name holds it and not the other. A search with nothing typed lists every post and is not kept
 * among the recent searches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioInternshipTest {

    @Test
    fun searchesPostsByKeyword() {
        val program = OldProgram().startSignedIn()
        program.tap("首页")
        program.tap("实习")
        program.awaitScreen<HomePracticeActivity>()
        program.awaitText("软件测试实习生")
        program.tap("搜索职位")
        val search = program.awaitScreen<InternshipSearchActivity>()
        // Nothing typed: every post.
        program.type(0, "")
        program.enter()
        program.await("every post") { program.findOnTop("软件测试实习生") != null && program.findOnTop("新媒体运营实习生") != null }
        program.type(0, "测试")
        program.enter()
        program.await("the matching post only") { program.findOnTop("软件测试实习生") != null && program.findOnTop("新媒体运营实习生") == null }
        // The field cleared: the recent searches hold the keyword only.
        program.type(0, "")
        program.await("最近搜索: 测试") { program.findOnTop("最近搜索") != null && program.findOnTop("测试") != null }
        assertEquals(1, search.findViewById<RecyclerView>(R.id.mRecentRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aFilterGroupResetTwiceKeepsItsNamesAndClearsItsChoices() {
        // A first start again, and again after: the kept settings of a case run before or after in
        // this JVM are cleared.
        Pref.clear()
        val program = OldProgram().startSignedIn()
        program.tap("首页")
        program.tap("实习")
        program.awaitScreen<HomePracticeActivity>()
        program.tap("搜索职位")
        val search = program.awaitScreen<InternshipSearchActivity>()
        program.type(0, "测试")
        program.enter()
        program.await("the search's filter groups") { search.mPresenter.mOtherConditions != null }
        // 日薪, its 不限 chosen by the search; reset twice.
        val wage = search.mPresenter.mOtherConditions!!.first()
        wage.reset()
        wage.reset()
        assertEquals(listOf("不限", "100元以下", "100-200元", "200元以上"), wage.childName!!.map { it.jobName })
        assertEquals(listOf(false, false, false, false), wage.childName!!.map { it.select })
        Pref.clear()
    }
}
