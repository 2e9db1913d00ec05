package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older program's start: splash, privacy terms, the guide of a first start, the main screen's tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioStartTest {

    @Test
    fun startsOnTheSplashAndOpensTheMainScreenWithItsTabs() {
        val program = OldProgram().start()
        // A first start asks for the terms over the splash.
        program.tap("同意")
        // Then the guide of a first start: four pages, the last one leads on.
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        listOf("首页", "课程表", "我的").forEach { program.awaitText(it) }
        // The home page's own tabs.
        listOf("精选", "免费课", "学分课").forEach { assertTrue(program.dump(), program.find(it) != null) }
        // 我的 shows the signed-out head and its rows.
        program.tap("我的")
        program.awaitText("设置")
        assertTrue(program.dump(), program.find("未登录") != null)
    }
}
