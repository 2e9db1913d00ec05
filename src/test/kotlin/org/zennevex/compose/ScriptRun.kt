package org.zennevex.compose

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.UoocRepositoryImpl
import org.zennevex.compose.oblavio.OldProgram

/**
 * The program's start command (see README): opens MainActivity under Robolectric, follows the
 * activities the program starts and finishes (results go back to the caller), carries out the
 * steps of the file named by -Dsteps, and after each step saves a PNG of the screen and a text dump
 * of what it shows into the folder named by -Dout. As the OS does, a bind of the meeting service
 * reaches it, and its :wemeet process starts once the privacy terms are granted. A step that fails
 * saves the screen as NN-FAILED-step and says what was on it. Not part of the test run (surefire
 * excludes it).
 *
 * Steps, one a line ('#' starts a comment), acting on the screen on top (Compose or views): the
 * activity on top with its dialogs and pop-ups, only the dialog when one is up; what lies under it
 * is not reached:
 *   click TEXT        click the first thing on screen showing TEXT (whole text, else a part of it,
 *                     else an icon whose description holds it; a button before a title), or the
 *                     button TEXT of the web page shown (through the page's bridge)
 *   tap X Y           tap the point X, Y of the saved screen's picture (its pixels), as a user taps
 *                     what they see (a button that shows no text)
 *   type N TEXT       type TEXT into the N-th text field on the screen (0 is the first)
 *   code N ACCOUNT    type into field N the code the server stand-in last sent to ACCOUNT (a phone
 *                     number or mail address), as the SMS or mail would carry it
 *   scroll TEXT       scroll the list on screen that holds TEXT until it shows (Compose screens)
 *   back              press back
 *   wait MS           let MS milliseconds of the app's time pass
 *   live SCHEDULE_ID  the teacher opens that class now (the stand-in's debug/begin): it is live
 * A step waits at most 30 s for what it acts on (code 15 s, a view screen's click 60 s).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h720dp-xhdpi",
    // The meeting engine's stand-in (as in the meeting tests).
    shadows = [
        com.tencent.wemeet.sdk.appcommon.ShadowVariant::class,
        com.tencent.wemeet.sdk.appcommon.ShadowService::class,
        com.tencent.wemeet.sdk.appcommon.ShadowLocalStatefulViewModel::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowModuleRuntime::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowServiceProvider::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowViewModelProvider::class,
        com.tencent.wemeet.module.tmsdk.modules.ShadowTmSdkModuleInitBridge::class,
        com.tencent.wemeet.module.member.modules.ShadowMemberModuleInitBridge::class,
        com.tencent.wemeet.module.chat.modules.ShadowChatModuleInitBridge::class,
        com.tencent.wemeet.sdk.libraryloader.ShadowLibraryLoaderHolder::class,
        org.zennevex.compose.meeting.MeetingJoinTest.ShadowProcessUtil::class,
    ],
    instrumentedPackages = ["com.tencent.wemeet"],
)
class ScriptRun {
    init {
        AppHost.start()
    }

    /** Composition and its effects run on the main thread, as in the tests (see [AppHost.composeRule]). */
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(AppHost.EffectQueue.next())

    private val taps = Taps(rule) { program.top.window.decorView }

    /** The activities on screen, as a device runs them (the older program's runner, over this program's manifest). */
    private val program = OldProgram(ownManifest = false)

    /** The meeting service's intent while its :wemeet process has not started. */
    private var meetingService: Intent? = null

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("-Dsteps=FILE is needed"))
        val out = File(System.getProperty("out") ?: "target/screens").apply { mkdirs() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        meetingService = bindMeetingServiceAsTheOsDoes()
        program.launch(Intent(app, MainActivity::class.java))
        var n = 0
        settle(1_000)
        save(out, n++, "start")
        scriptSteps(steps).forEach { (line, word, rest) ->
            val number = rest.substringBefore(' ')
            try {
                when (word) {
                    "click" -> click(rest)
                    "tap" -> program.tapAt(number.toFloat(), rest.substringAfter(' ').toFloat())
                    "type" -> type(number.toInt(), rest.substringAfter(' ', ""))
                    "code" -> type(number.toInt(), sentCode(rest.substringAfter(' ', "")))
                    "scroll" -> if (composeOnTop()) taps.scrollTo(rest) else error("scroll works on a Compose screen")
                    "back" -> program.back()
                    "wait" -> settle(rest.toLong())
                    "live" -> org.json.JSONObject(java.net.URL(StubServer.url + "debug/begin?scheduleId=" + rest).readText())
                        .let { check(!it.isNull("data")) { it.optString("msg") } }
                    else -> error("unknown step: $line")
                }
            } catch (e: Throwable) {
                runCatching { save(out, n, "FAILED-$line") }
                throw AssertionError("step $n \"$line\" failed: ${e.message}\n${shown()}", e)
            }
            settle(500)
            save(out, n++, line)
        }
    }

    /** Whether what a tap reaches on top (the activity, or its dialog) shows Compose content (else its views are acted on). */
    private fun composeOnTop() = program.reached().any { it.findViewsOf(ViewRootForTest::class.java).isNotEmpty() }

    private fun click(text: String) {
        if (!composeOnTop()) return program.tap(text)
        // Whole text, then part of a text, then an icon's description, each on something that takes
        // clicks first (a button before a title saying the same); then a web page's button.
        val matchers = listOf(hasText(text), hasText(text, substring = true), hasContentDescription(text, substring = true))
            .flatMap { listOf(it and (hasClickAction() or hasAnyAncestor(hasClickAction())), it) }
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            matchers.firstNotNullOfOrNull { taps.onScreen(it).firstOrNull() }?.let { it.performClick(); return }
            if (taps.pageButtons().any { it.first == text }) return taps.clickInPage(text)
            settle(200)
        }
        val hidden = matchers.any { taps.onTop(it).isNotEmpty() }
        error("\"$text\" not on screen within 30 s" + if (hidden) " (it is below or beside what shows: scroll to it)" else "")
    }

    private fun type(field: Int, text: String) = if (composeOnTop()) taps.type(text, field) else program.type(field, text)

    /** Lets [millis] of the app's time pass: Compose's clock, the looper, the activities started, real time for requests. */
    private fun settle(millis: Long) {
        rule.mainClock.autoAdvance = false
        var left = millis
        while (left > 0) {
            val step = minOf(left, 100L)
            rule.mainClock.advanceTimeBy(step)
            program.pass(step)
            startMeetingProcessOnceGranted()
            Thread.sleep(step)
            left -= step
        }
        rule.mainClock.autoAdvance = true
        runCatching { rule.waitForIdle() }
    }

    /** As on a device, the :wemeet process starts after the privacy terms are granted and reads them (MeetingJoinTest). */
    private fun startMeetingProcessOnceGranted() {
        val intent = meetingService ?: return
        val granted = (GlobalContext.getOrNull()?.getOrNull<UoocRepository>() as? UoocRepositoryImpl)?.tencentMeeting?.value?.isPrivacyNeedGrant?.value
        if (granted != true) return
        meetingService = null
        startMeetingServiceProcess(intent)
        // Its activity manager sees that process's activities only (both processes share this JVM here).
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = com.tencent.wemeet.sdk.app.ProcessActivityManager
        app.unregisterActivityLifecycleCallbacks(manager)
        app.registerActivityLifecycleCallbacks(java.lang.reflect.Proxy.newProxyInstance(
            manager.javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)
        ) { _, method, args ->
            val activity = args?.firstOrNull() as? android.app.Activity
            val process = activity?.let { runCatching { app.packageManager.getActivityInfo(it.componentName, 0).processName }.getOrNull() }
            if (process != app.packageName + ":wemeet") return@newProxyInstance null
            // Its screens run in that process from then on.
            org.zennevex.compose.meeting.MeetingJoinTest.ShadowProcessUtil.current = process
            method.invoke(manager, *args)
        } as Application.ActivityLifecycleCallbacks)
    }

    /** What the screen on top shows: its activity, texts, web page buttons and Compose nodes. */
    private fun shown(): String {
        val compose = if (!composeOnTop()) "" else runCatching {
            val texts = taps.onScreen(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
                .flatMap { it.fetchSemanticsNode().config[SemanticsProperties.Text].map { text -> text.text } }
            "compose texts on screen: $texts\n" + taps.onTop(isRoot()).joinToString("\n") { it.printToString() }
        }.getOrElse { "(no compose content: ${it.message})" }
        val pages = program.windows().flatMap { it.findViewsOf(android.webkit.WebView::class.java) }.filter { it.isShown }.map { view ->
            val page = org.robolectric.Shadows.shadowOf(view)
            val text = page.lastLoadDataWithBaseURL?.data.orEmpty().replace(Regex("(?s)<(script|style).*?</\\1>|<[^>]*>"), " ")
            "web page ${page.lastLoadedUrl ?: page.lastLoadDataWithBaseURL?.baseUrl}: ${text.replace(Regex("\\s+"), " ").trim().take(600)}" +
                (page.lastEvaluatedJavascript?.let { "; last script: ${it.take(400)}" } ?: "")
        }
        return "${program.dump()}\npage buttons: ${taps.pageButtons().map { it.first }}\n${pages.joinToString("\n")}\n$compose"
    }

    private fun save(out: File, index: Int, step: String) {
        saveScreen(out, index, step, program.top.window.decorView, program.windows(), { rule.runOnUiThread(it) },
            "${shown()}\n\nviews:\n${program.windows().joinToString("") { views(it, "") }}")
    }

    private fun views(view: android.view.View, indent: String): String {
        val own = "$indent${view.javaClass.simpleName} ${view.width}x${view.height} visible=${view.visibility == android.view.View.VISIBLE}\n"
        return own + ((view as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { views(group.getChildAt(it), "$indent  ") }
        } ?: "")
    }
}

/** The steps of a script file (ScriptRun, ScriptRunOblavio): each line with its first word and the rest; '#' starts a comment. */
internal fun scriptSteps(file: File): List<Triple<String, String, String>> =
    file.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
        .map { Triple(it, it.substringBefore(' '), it.substringAfter(' ', "")) }

/** Saves one step: every window on screen drawn bottom first (on the thread [onUi] gives) into NN-step.png, [text] into NN-step.txt. */
internal fun saveScreen(out: File, index: Int, step: String, decor: android.view.View, windows: List<android.view.View>,
                        onUi: (() -> Unit) -> Unit, text: String) {
    val name = "%02d-%s".format(index, step.replace(Regex("[^A-Za-z0-9_-]+"), "_").take(40))
    val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
    onUi {
        val canvas = Canvas(bitmap)
        windows.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            // No frame draws under Robolectric, so the drawing time view animations run on (a layout
            // animation's rows) stays 0 unless set to the clock's now, as a frame would.
            org.robolectric.util.ReflectionHelpers.getField<Any?>(root, "mAttachInfo")
                ?.let { org.robolectric.util.ReflectionHelpers.setField(it, "mDrawingTime", android.os.SystemClock.uptimeMillis()) }
            root.draw(canvas)
            canvas.restore()
        }
    }
    File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    File(out, "$name.txt").writeText("step: $step\n$text\n")
    println("saved $name")
}
