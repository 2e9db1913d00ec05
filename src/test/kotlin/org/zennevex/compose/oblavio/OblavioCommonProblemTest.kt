package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.CommonProblemActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's common questions (我的 -> 常见问题): the questions from the server stand-in,
 * and the filter by theme, picked from the pop-up of the bar over the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioCommonProblemTest {

    @Test
    fun listsTheQuestionsAndFiltersThemByTheme() {
        val program = OldProgram().start()
        program.tap("同意")
        program.awaitScreen<GuideActivity>()
        repeat(3) { program.swipeLeft() }
        program.tap("立即体验")
        program.awaitScreen<MainActivity>()
        program.tap("我的")
        program.tap("常见问题")
        program.awaitScreen<CommonProblemActivity>()
        program.awaitText("如何注册账号？")
        program.awaitText("考试中途退出还能继续吗？")
        // The bar's pop-up offers the themes by kind; picking one shows only its questions.
        program.tap("全部问题")
        program.tap("考试")
        program.awaitText("考试中途退出还能继续吗？")
        program.await("the other questions gone") { program.find("如何注册账号？") == null }
        assertNull(program.find("忘记密码怎么办？"))
    }
}
