package org.zennevex.compose

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput

/**
 * A user's taps on the running app: only nodes shown on top are read or tapped (those of the
 * activity on top, the window [top] gives, else the last activity window shown, and of its pop-ups;
 * only the dialog's when one is up), and every step waits for what the app shows, never for a fixed
 * time.
 */
internal class Taps(private val rule: ComposeTestRule, private val top: () -> android.view.View? = { null }) {
    /** The nodes matching [matcher] shown on top (pages not shown stay in the tree). */
    fun onScreen(matcher: SemanticsMatcher): List<SemanticsNodeInteraction> =
        onTop(matcher).filter { runCatching { it.assertIsDisplayed() }.isSuccess }

    /** The nodes matching [matcher] in the windows a tap reaches on top, shown or not (see [windowsOnTop]). */
    fun onTop(matcher: SemanticsMatcher, useUnmergedTree: Boolean = true): List<SemanticsNodeInteraction> {
        val reached = windowsOnTop(top(), reached = true)
        val nodes = rule.onAllNodes(matcher, useUnmergedTree)
        return List(nodes.fetchSemanticsNodes().size) { nodes[it] }.filter { node ->
            runCatching { (node.fetchSemanticsNode().root as? ViewRootForTest)?.view?.rootView in reached }.getOrDefault(false)
        }
    }

    fun shown(text: String, substring: Boolean = false) = onScreen(hasText(text, substring)).isNotEmpty()

    fun await(text: String, substring: Boolean = false) {
        try {
            rule.waitUntil(30_000) { shown(text, substring) }
        } catch (e: Throwable) {
            // What the screen showed instead, for the report.
            val texts = onTop(SemanticsMatcher("any") { true }).map { it.fetchSemanticsNode() }
                .mapNotNull { it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.joinToString() }
            throw AssertionError("\"$text\" not shown; on screen: $texts", e)
        }
    }

    fun click(text: String, substring: Boolean = false) = click(hasText(text, substring))

    fun click(matcher: SemanticsMatcher) {
        rule.waitUntil(30_000) { onScreen(matcher).isNotEmpty() }
        onScreen(matcher).first().performClick()
    }

    /**
     * A user's pause before tapping the same control again: rippleClickable takes one tap per
     * 500 ms of the wall clock, and the steps here, timed by Compose's test clock, can come faster.
     */
    fun pauseBeforeNextTap() = Thread.sleep(500)

    /** [seconds] of the device's time for the app's loopers (players, timers) and Compose's clock together. */
    fun pass(seconds: Int) {
        repeat(seconds) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            rule.mainClock.advanceTimeBy(1_000)
        }
    }

    /**
     * The player view whose video address ends with [mediaPath] (one that plays first, if several
     * show it), or null while none is on screen.
     */
    fun player(mediaPath: String): com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer? {
        val root = (rule as androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>).activity.window.decorView
        val players = root.findViewsOf(com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer::class.java)
            .filter { it.url.orEmpty().endsWith(mediaPath) }
        return players.firstOrNull { it.currentState == com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
            ?: players.firstOrNull()
    }

    /**
     * For each of [labels], whether the screen as drawn has the app's blue just left of that label
     * (an answer sheet fills an answered question's circle with it; an open one is white). Needs
     * the test class under @GraphicsMode(NATIVE); a label not on screen counts as not filled.
     */
    fun blueBeside(labels: List<String>): List<Boolean> {
        val activity = (rule as androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>).activity
        val view = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(android.graphics.Canvas(bitmap)) }
        return labels.map { label ->
            val node = onScreen(hasText(label)).firstOrNull() ?: return@map false
            val bounds = node.fetchSemanticsNode().boundsInWindow
            val pixel = bitmap.getPixel((bounds.left - 4).toInt(), bounds.center.y.toInt())
            android.graphics.Color.red(pixel) < 60 && android.graphics.Color.green(pixel) in 80..140 &&
                android.graphics.Color.blue(pixel) > 220
        }
    }

    /** Scrolls the list shown on screen that holds [text] until it is in view. */
    fun scrollTo(text: String) {
        rule.waitUntil(30_000) {
            onScreen(hasScrollToNodeAction()).any { list ->
                runCatching { list.performScrollToNode(hasText(text)) }.isSuccess
            } && shown(text)
        }
    }

    /**
     * The buttons of the web pages shown (in the test's activity, else in the windows on top):
     * each label with the page's bridge object and the bridge message its onclick sends (its
     * data-bridge JSON), first on the page first.
     */
    fun pageButtons(): List<Triple<String, Any, org.json.JSONObject>> {
        val activity = runCatching { (rule as androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>).activity }.getOrNull()
        val roots = activity?.let { listOf(it.window.decorView) } ?: windowsOnTop(top(), reached = true)
        return roots.flatMap { it.findViewsOf(android.webkit.WebView::class.java) }.flatMap { view ->
            val shadow = org.robolectric.Shadows.shadowOf(view)
            val page = shadow.lastLoadDataWithBaseURL?.data ?: return@flatMap emptyList()
            val bridge = shadow.getJavascriptInterface("android") ?: return@flatMap emptyList()
            pageButtonsOf(page).map { (label, message) -> Triple(label, bridge, message) }
        }
    }

    /**
     * A tap on the button labelled [text] in the web page shown: the platform web view here runs
     * no page script, so the bridge message the button's onclick sends goes through the page's
     * bridge object (window.android.callNative), as the script would send it.
     */
    fun clickInPage(text: String) {
        var call: Triple<String, Any, org.json.JSONObject>? = null
        rule.waitUntil(30_000) {
            call = pageButtons().firstOrNull { it.first == text }
            call != null
        }
        val (_, bridge, message) = call!!
        val callNative = bridge.javaClass.getMethod("callNative", String::class.java, String::class.java, Int::class.javaPrimitiveType)
        callNative.isAccessible = true
        rule.runOnUiThread { callNative.invoke(bridge, message.getString("method"), message.get("params").toString(), 0) }
    }

    /** The first field that takes text, given [text]. */
    fun type(text: String, field: Int = 0) {
        rule.waitUntil(30_000) { onTop(hasSetTextAction(), useUnmergedTree = false).size > field }
        onTop(hasSetTextAction(), useUnmergedTree = false)[field].performTextInput(text)
    }

    /** From the privacy dialog to the log-in page opened from [tab], then the form sent with [account] and [password]. */
    fun logInWith(password: String, account: String = "13800000001", tab: String = "我的") {
        click("同意并继续")
        click(tab)
        await("账号密码登录")
        type(account, 0)
        type(password, 1)
        click("登录")
        // The first tap asks to accept the terms; the second sends the form.
        click("确定")
        rule.waitUntil(10_000) { !shown("确定") }
        click("登录")
    }

    /** The seed account's log-in from the privacy dialog, as on the study tab's log-in page. */
    fun logIn() {
        logInWith("secret123", tab = "学习")
        rule.waitUntil(30_000) { !shown("账号密码登录") && !shown("人机验证") }
    }

    /**
     * The course [name] opened from the study tab on the day's first visit, as a user finds it: the
     * visit signs in (签到成功, confirmed), and 学前必读 opens over the page (closed by its button).
     */
    fun openCourse(name: String) {
        click("学习")
        click(name)
        await("签到成功")
        click("确定")
        rule.waitUntil(30_000) { !shown("签到成功") }
        click(hasContentDescription("Close"))
        rule.waitUntil(30_000) { !shown("开课时间") }
    }

    /** The study tab's 学历提升 page, once its day's classes are loaded. */
    fun openDegreeStudy() {
        click("学习")
        click("学历提升")
        await("今日课表")
    }
}

/** The buttons of the HTML [page], first first: each label with its data-bridge message (entities decoded). */
internal fun pageButtonsOf(page: String) = Regex("<button[^>]*data-bridge=\"([^\"]*)\"[^>]*>\\s*([^<]*?)\\s*</button>").findAll(page).mapNotNull { b ->
    runCatching { b.groupValues[2] to org.json.JSONObject(b.groupValues[1].replace("&quot;", "\"").replace("&#x27;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")) }.getOrNull()
}.toList()
