package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.SearchActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's course search from the home page: the hot words the stand-in computes, and a
 * tap on one searches the catalogue and lists the matching course with its teacher; a word that
 * finds nothing shows the empty state, and the field searches again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioSearchTest {

    @Test
    fun searchesTheCatalogueFromAHotWord() {
        val program = OldProgram().start()
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        program.tap("搜索课程")
        program.awaitScreen<SearchActivity>()
        program.tap("大学英语")
        // The result row: the course, then title/teacher.
        program.awaitText("副教授/李老师")
        // A word no course has: the empty state under the search field, which searches again.
        program.type(0, "物理")
        program.enter()
        program.awaitText("暂无数据")
        program.type(0, "英语")
        program.enter()
        program.awaitText("副教授/李老师")
    }
}
