package org.zennevex.compose.home

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.routeModel
import org.zennevex.compose.ui.home.mooc.CourseTopListScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel

/**
 * The ranking page (热门排行榜) with a list longer than the screen: its top bar, clear at first,
 * turns white as the list scrolls up. The stand-in's two courses do not fill a screen, so the page
 * is shown on its own with twelve.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseTopListTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theTopBarTurnsOpaqueAsTheListScrolls() {
        val hot = List(12) {
            MoocIndex.RecommendHot("", "0", it, "课程$it", "1", "", 1, "", "0", "", "课程$it", "1", "示例大学", 0, "0", "100", "", "", "", "")
        }
        val model = routeModel<CourseTopListViewModel>(hot)
        model.prepare()
        // Nothing navigates from the page here.
        val navigator = java.lang.reflect.Proxy.newProxyInstance(Navigator::class.java.classLoader, arrayOf(Navigator::class.java)) { _, _, _ -> null } as Navigator
        rule.runOnUiThread { rule.activity.setContent { CourseTopListScreen().modelContent(model, navigator, 0.dp) } }
        Taps(rule).await("课程0")
        rule.onAllNodes(hasScrollToNodeAction())[0].performTouchInput { swipeUp() }
        rule.waitUntil(30_000) { model.alpha > 0f }
    }
}
