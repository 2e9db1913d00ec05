package org.zennevex.compose.shell

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.screenFaults
import org.zennevex.compose.windowsOnTop

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: the splash with the privacy terms,
 * the home tab, the sign-in the study tab opens (and its terms dialog), then each bottom tab signed
 * in. On each screen every control a user can tap must be there to tap: no clickable node 0 px,
 * outside its window or clipped away (rows of a list or pager scroll into view), nor under another
 * clickable node drawn after it at its centre (a touch there reaches the other one); and the views
 * of the windows on top show no fault [screenFaults] lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    @Test
    fun eachScreenFromTheStartHasItsControlsWhereATouchReachesThem() {
        arrive("同意并继续")
        taps.click("同意并继续")
        arrive("热门排行榜")
        taps.click("学习")
        arrive("账号密码登录")
        taps.type("13800000001", 0)
        taps.type("secret123", 1)
        taps.click("登录")
        arrive("确定")
        taps.click("确定")
        rule.waitUntil(10_000) { !taps.shown("确定") }
        taps.click("登录")
        rule.waitUntil(30_000) { !taps.shown("账号密码登录") }
        for ((tab, shows) in listOf("首页" to "热门排行榜", "学习" to "已学", "任务" to "第一章测验", "我的" to "测试学员")) {
            taps.click(tab)
            arrive(shows)
        }
    }

    /** Once [text] shows, the screen's faults: none expected. */
    private fun arrive(text: String) {
        taps.await(text, substring = true)
        rule.waitForIdle()
        val faults = composeFaults() + rule.runOnIdle { screenFaults(windowsOnTop(reached = true)) }
        assertEquals("faults on the screen showing \"$text\"", emptyList<String>(), faults)
    }

    /** The clickable Compose nodes of the windows on top that are 0 px, off their window, clipped away or covered at their centre. */
    private fun composeFaults(): List<String> {
        val clickable = taps.onTop(hasClickAction(), useUnmergedTree = false).map { it.fetchSemanticsNode() }
        val drawn = clickable.map { root(it) }.distinctBy { it.id }.flatMap { preOrder(it) }
        val order = drawn.withIndex().associate { it.value.id to it.index }
        val clickableIds = clickable.map { it.id }.toSet()
        val display = rule.activity.resources.displayMetrics
        val screen = Rect(0f, 0f, display.widthPixels.toFloat(), display.heightPixels.toFloat())
        // A scrim over the whole window (a dialog drawn in it) takes the touches meant for what lies under it.
        val scrim = clickable.filter { it.boundsInRoot.inflate(1f).contains(root(it).boundsInRoot) && it.parent != null }
            .maxOfOrNull { order.getValue(it.id) } ?: -1
        return clickable.filter { order.getValue(it.id) > scrim }.mapNotNull { node ->
            val name = describe(node)
            val window = root(node).boundsInWindow.intersect(screen)
            val whole = Rect(node.positionInWindow, node.size.toSize())
            val seen = node.boundsInRoot
            val list = ancestors(node).firstOrNull { it.scrolls() }
            when {
                // A row of a list or a page of a pager out of its view scrolls in when the user moves it.
                list != null && !list.boundsInRoot.inflate(1f).contains(node.positionInRoot) -> null
                node.size.width == 0 || node.size.height == 0 -> "0 px: $name"
                list == null && !window.inflate(1f).contains(whole) -> "outside the screen: $name at $whole"
                seen.isEmpty -> if (list != null) null else "clipped away: $name"
                // A link of a text takes the touches on its words, not all of its box (a link over two lines spans both).
                else -> drawn.lastOrNull { other ->
                    other.id in clickableIds && other.parent?.config?.getOrNull(SemanticsProperties.Text) == null && other.id != node.id && order.getValue(other.id) > order.getValue(node.id) &&
                        other.boundsInRoot.contains(seen.center) && ancestors(other).none { it.id == node.id } && ancestors(node).none { it.id == other.id }
                }?.let { "not reached by a touch: $name (it goes to ${describe(it)})" }
            }
        }
    }

    private fun androidx.compose.ui.unit.IntSize.toSize() = androidx.compose.ui.geometry.Size(width.toFloat(), height.toFloat())

    private fun Rect.contains(other: Rect) = left <= other.left && top <= other.top && right >= other.right && bottom >= other.bottom

    private fun SemanticsNode.scrolls() =
        config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null || config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null

    private fun ancestors(node: SemanticsNode) = generateSequence(node.parent) { it.parent }

    private fun root(node: SemanticsNode) = generateSequence(node) { it.parent }.last()

    private fun preOrder(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { preOrder(it) }

    private fun describe(node: SemanticsNode): String {
        val label = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString()
        return "node #${node.id} \"$label\" ${node.boundsInRoot}"
    }
}
