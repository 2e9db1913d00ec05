package org.zennevex.compose.oblavio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.github.library.widget.java.richeditor.RichEditor
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabView
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.GuideActivity
import oblavio.com.education.ui.activity.LoginActivity
import org.zennevex.compose.StubServer

/**
 * Runs the older program under Robolectric as a device runs it: the launcher activity and the
 * theme its own manifest (src/oblavio/AndroidManifest.xml) names, then every activity the program
 * starts on top of the one that started it; finish() and back return to the one below. Taps go to
 * what is on top, as touches: the activity on top and its windows (views and tabs showing a text,
 * web pages of HTML by their text), only the dialog when one is up; the screens under it are not
 * reached.
 * Tests need `@Config(application = ProxyApplication::class)`; [start] points the program at the
 * server stand-in first. With [ownManifest] false it runs the program of the manifest Robolectric
 * reads (the Compose program's start command, ScriptRun): its activities take their themes from there.
 */
class OldProgram(ownManifest: Boolean = true) {
    private val manifest = if (ownManifest) File("src/oblavio/AndroidManifest.xml").readText() else ""
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val resumed = mutableSetOf<ActivityController<out Activity>>()
    /** Who started each activity, and with which intent (its result goes back there). */
    private val startedBy = mutableMapOf<ActivityController<out Activity>, Pair<Activity, Intent>>()

    /** The activity on top. */
    val top: Activity get() = stack.last().get()

    fun start(): OldProgram {
        System.setProperty("OBLAVIO_SERVER", StubServer.start())
        val launcher = Regex("""<activity\s+android:name="([^"]+)"[^>]*>\s*<intent-filter>\s*<action android:name="android.intent.action.MAIN"""")
            .find(manifest)!!.groupValues[1]
        launch(Intent(app, Class.forName(launcher)))
        return this
    }

    /** The first start (terms, guide), then a seed student (the first by default) signs in from 我的: back on the main screen. */
    @JvmOverloads
    fun startSignedIn(account: String = "13800000001", password: String = "secret123", name: String = "测试学员"): OldProgram {
        start()
        tap("同意")
        awaitScreen<GuideActivity>()
        repeat(3) { swipeLeft() }
        tap("立即体验")
        awaitScreen<MainActivity>()
        tap("我的")
        tap("未登录")
        awaitScreen<LoginActivity>()
        type(0, account)
        type(1, password)
        tap("我已阅读并同意用户协议")
        tap("登录")
        awaitScreen<MainActivity>()
        awaitText(name)
        return this
    }

    private fun theme(): Int {
        val name = Regex("""<application[^>]*?android:theme="@style/([^"]+)"""").find(manifest)!!.groupValues[1]
        return app.resources.getIdentifier(name, "style", app.packageName)
    }

    /** Starts the activity [intent] names on top of the one on top, as startActivity on a device. */
    fun launch(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val caller = stack.lastOrNull()
        caller?.takeIf { it in resumed }?.let { it.pause().stop(); resumed.remove(it) }
        val controller = Robolectric.buildActivity(type, intent)
        caller?.let { startedBy[controller] = it.get() to intent }
        if (manifest.isNotEmpty()) controller.get().setTheme(theme())
        controller.setup()
        stack += controller
        resumed += controller
    }

    /** Follows the activities (and services) started and finished since the last look. */
    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            launch(next)
        }
        // A started service is created and given its start command, as a device does.
        while (true) {
            val service = shadowOf(app).nextStartedService ?: break
            runCatching {
                val type = Class.forName(service.component!!.className).asSubclass(android.app.Service::class.java)
                Robolectric.buildService(type, service).create().startCommand(0, 1)
            }.onFailure { System.err.println("service ${service.component} not started: $it") }
        }
        stack.filter { it.get().isFinishing }.forEach { finished ->
            if (finished in resumed) finished.pause().stop()
            // Its result goes to the activity that started it (when that one asked for a result).
            startedBy.remove(finished)?.let { (caller, intent) ->
                val child = shadowOf(finished.get())
                if (!caller.isDestroyed) runCatching { shadowOf(caller).receiveResult(intent, child.resultCode, child.resultIntent) }
            }
            resumed.remove(finished)
            finished.destroy()
            stack.remove(finished)
        }
        stack.lastOrNull()?.takeIf { it !in resumed }?.let { it.restart().resume(); resumed += it }
    }

    /** Lets [millis] of the program's time pass: its clock and looper, and real time for its requests. */
    fun pass(millis: Long) {
        var left = millis
        while (left > 0) {
            val step = minOf(left, 50L)
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
            follow()
            Thread.sleep(10)
            left -= step
        }
    }

    /** Waits (generously) until [condition] holds, letting the program run meanwhile. */
    fun await(what: String, timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "not shown within ${timeoutMs / 1000} s: $what\n${dump()}" }
            pass(100)
        }
    }

    /** Waits until a view showing [text] is on screen. */
    fun awaitText(text: String, timeoutMs: Long = 60_000) = await(text, timeoutMs) { find(text) != null }

    /** Waits until the activity on top is of type [T]. */
    inline fun <reified T : Activity> awaitScreen(timeoutMs: Long = 60_000): T {
        await(T::class.java.simpleName, timeoutMs) { top is T }
        return top as T
    }

    /**
     * Taps what shows [text]: a tab of a tab bar or a view (its nearest clickable parent takes the tap),
     * else a button of that label in the web page shown (see [pageButton]). A view is tapped once one
     * is in view, as a user waits to see it: one on a page the pager keeps aside is out of the touch's reach.
     */
    fun tap(text: String) {
        var tapIt: (() -> Unit)? = null
        await(text) { tapIt = find(text)?.takeIf { it.getGlobalVisibleRect(android.graphics.Rect()) }?.let { view -> { tapView(view) } } ?: pageButton(text); tapIt != null }
        tapIt!!()
        pass(400)
    }

    /** Presses and holds what shows [text] (its nearest long-clickable parent takes the long press). */
    fun longPress(text: String) {
        awaitText(text)
        tapView(find(text)!!, holdMs = android.view.ViewConfiguration.getLongPressTimeout() + 200L)
        pass(400)
    }

    /** Presses the enter key in the text field that has the focus (a search field searches). */
    fun enter() {
        val field = top.currentFocus ?: reached().reversed().firstNotNullOfOrNull { it.findFocus() } ?: error("no field has the focus\n${dump()}")
        field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER))
        pass(400)
    }

    /** Taps the view with the resource id [name] (a button that shows no text), touching it itself. */
    fun tapId(name: String) {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        await(name) { viewById(id) != null }
        val view = viewById(id)!!
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        pass(400)
    }

    /**
     * The tap on a button labelled [text] in the page a web view on screen loaded (fetched again
     * with the headers it was loaded with): the platform web view here runs no page script, so the
     * call the button's onclick makes goes to the page's bridge object as the script makes it: the
     * method its data-bridge message names, with the message's args one by one (or its params as
     * one JSON text).
     */
    private fun pageButton(text: String): (() -> Unit)? {
        for ((view, page) in shownPages()) {
            val bridge = shadowOf(view).getJavascriptInterface("android") ?: continue
            val message = org.zennevex.compose.pageButtonsOf(page).firstOrNull { it.first == text }?.second ?: continue
            val args = message.optJSONArray("args") ?: org.json.JSONArray().put(message.get("params").toString())
            val method = bridge.javaClass.methods.first {
                it.name == message.getString("method") && it.parameterCount == args.length() &&
                    it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java)
            }
            return { method.invoke(bridge, *Array(args.length()) { args.get(it) }) }
        }
        return null
    }

    /** Waits until a web page on screen shows [text] (its HTML, as the server gives it now). */
    fun awaitPageText(text: String) = await("$text in a page") {
        shownPages().any { (_, page) -> android.text.Html.fromHtml(page, 0).toString().contains(text) }
    }

    /** The web views on screen, each with the page it loaded, fetched again with the headers it was loaded with. */
    private fun shownPages(): List<Pair<android.webkit.WebView, String>> {
        val out = mutableListOf<Pair<android.webkit.WebView, String>>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is android.webkit.WebView) {
                val shadow = shadowOf(v)
                val url = shadow.lastLoadedUrl?.takeIf { it.startsWith("http") } ?: return
                val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
                shadow.lastAdditionalHttpHeaders?.forEach { (k, value) -> connection.setRequestProperty(k, value) }
                runCatching { connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) } }.getOrNull()?.let { out += v to it }
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        reached().reversed().forEach { walk(it) }
        return out
    }

    /** The switch of the row labelled [label] (the row's own compound button). */
    fun switchOf(label: String): android.widget.CompoundButton {
        awaitText(label)
        var row: View? = find(label)
        while (row != null) {
            val found = (row as? ViewGroup)?.let { firstSwitch(it) }
            if (found != null) return found
            row = row.parent as? View
        }
        error("no switch in the row of $label\n${dump()}")
    }

    private fun firstSwitch(group: ViewGroup): android.widget.CompoundButton? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is android.widget.CompoundButton) return child
            if (child is ViewGroup) firstSwitch(child)?.let { return it }
        }
        return null
    }

    /** Taps the switch of the row labelled [label]. */
    fun tapSwitch(label: String) {
        tapView(switchOf(label))
        pass(400)
    }

    /** The view with the id [id] on top (the topmost window first), or null. */
    fun viewById(id: Int): View? = reached().reversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }

    /** Taps the view with the id [id] (a row or button its layout gives no text). */
    fun tapId(id: Int) {
        await("view $id") { viewById(id) != null }
        tapView(viewById(id)!!)
        pass(400)
    }

    /** Waits until a toast showing [text] was shown last. */
    fun awaitToast(text: String) = await("toast $text") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == text }

    /** Swipes from right to left across the middle of the activity on top, or of its dialog (to the next page). */
    fun swipeLeft() {
        val root = reached().first()
        val y = root.height / 2f
        val from = root.width * 0.85f
        val to = root.width * 0.1f
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0))
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0))
        pass(800)
    }

    /** Types [text] into the [index]-th text field of the screen on top (its window and the dialogs over it; 0 is the first). */
    fun type(index: Int, text: String) {
        val fields = mutableListOf<android.widget.EditText>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is android.widget.EditText) fields += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        reached().forEach { walk(it) }
        val field = fields.getOrNull(index) ?: error("no text field $index\n${dump()}")
        field.requestFocus()
        field.setText(text)
        pass(200)
    }

    /** Presses back on the activity on top. */
    fun back() {
        top.onBackPressed()
        pass(300)
    }

    /** The windows of the activity on top, bottom first: its own, then its dialogs and pop-ups. */
    fun windows(): List<View> = org.zennevex.compose.windowsOnTop(top.window.decorView)

    /** The windows of [windows] a tap reaches: from the topmost dialog up when one is up. */
    fun reached(): List<View> = org.zennevex.compose.windowsOnTop(top.window.decorView, reached = true)

    /** The topmost view on top showing [text] (one in view first), or the tab view of a tab showing it. */
    fun find(text: String): View? {
        for (root in reached().reversed()) {
            val found = mutableListOf<View>()
            collect(root, text, found)
            // One in view comes first (a pager keeps its other pages beside the one shown).
            (found.firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: found.firstOrNull())?.let { return it }
        }
        // Else a button that shows an icon only, by what it says to a screen reader.
        for (root in reached().reversed()) {
            described(root, text)?.let { return it }
        }
        return null
    }

    /** The view of the activity on top showing [text] (none of the screens under it). */
    fun findOnTop(text: String): View? = mutableListOf<View>().also { collect(top.window.decorView, text, it) }.firstOrNull()

    private fun described(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view !is TextView && view.contentDescription?.toString()?.trim() == text) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> described(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    private fun collect(view: View, text: String, out: MutableList<View>) {
        if (!view.isShown) return
        if (view is QMUIBasicTabSegment) {
            val tabViews = mutableListOf<View>()
            fun tabs(v: View) {
                if (v is QMUITabView) tabViews += v else if (v is ViewGroup) (0 until v.childCount).forEach { tabs(v.getChildAt(it)) }
            }
            tabs(view)
            (0 until view.tabCount).firstOrNull { view.getTab(it).text?.toString() == text }
                ?.let { tabViews.getOrNull(it) }?.let { out += it; return }
        }
        if (view is TextView && view.text?.toString()?.trim() == text) out += view
        if (view is RichEditor && shownText(view) == text) out += view
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), text, out) }
    }

    /** The text a web page of HTML shows (the exam's questions and options). */
    private fun shownText(view: RichEditor): String =
        android.text.Html.fromHtml(view.html, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim()

    /** The texts of the activity on top and its windows, for messages. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is RichEditor && shownText(v).isNotEmpty()) out += shownText(v)
            if (v is QMUIBasicTabSegment) (0 until v.tabCount).forEach { out += v.getTab(it).text.toString() }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        windows().forEach { walk(it) }
        return out
    }

    fun dump(): String = "on top: ${stack.lastOrNull()?.get()?.javaClass?.simpleName}" +
        (if (stack.isNotEmpty() && reached().size < windows().size) " (a dialog over it takes the taps)" else "") + "; texts: ${texts()}; " +
        "last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}"

    private fun tapView(view: View, holdMs: Long = 50) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f, holdMs)
    }

    /**
     * A tap at [x], [y], pixels of the saved screen (the activity on top with its windows drawn over
     * it), as a user taps what they see: the topmost window a tap reaches that holds the point takes
     * it through its root (Compose content too), else the dialog that takes every touch.
     */
    fun tapAt(x: Float, y: Float) {
        val windows = reached()
        val on = { root: View -> IntArray(2).also { root.getLocationOnScreen(it) } }
        val root = windows.lastOrNull { root -> on(root).let { x >= it[0] && y >= it[1] && x < it[0] + root.width && y < it[1] + root.height } }
            ?: windows.first()
        on(root).let { touch(root, x - it[0], y - it[1]) }
        pass(400)
    }

    /** A touch down and up at [x], [y] of the window [root], held [holdMs]. */
    private fun touch(root: View, x: Float, y: Float, holdMs: Long = 50) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(holdMs, TimeUnit.MILLISECONDS)
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }
}
