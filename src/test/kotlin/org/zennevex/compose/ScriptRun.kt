package org.zennevex.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start command (see README): opens MainActivity under Robolectric, carries out the
 * steps of the file named by -Dsteps, and after each step saves a PNG of the screen and a text dump
 * of what it shows into the folder named by -Dout. Not part of the test run (surefire excludes it).
 *
 * Steps, one a line ('#' starts a comment):
 *   click TEXT        click the first node showing TEXT (whole text, else a part of it, else an
 *                     icon whose description holds it)
 *   type N TEXT       type TEXT into the N-th text field on the screen (0 is the first)
 *   back              press back
 *   wait MS           let MS milliseconds of the app's time pass
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ScriptRun {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("-Dsteps=FILE is needed"))
        val out = File(System.getProperty("out") ?: "target/screens").apply { mkdirs() }
        var n = 0
        settle(1_000)
        save(out, n++, "start")
        scriptSteps(steps).forEach { (line, word, rest) ->
            when (word) {
                "click" -> node(rest).performClick()
                "type" -> rule.onAllNodes(hasSetTextAction())[rest.substringBefore(' ').toInt()]
                    .performTextInput(rest.substringAfter(' ', ""))
                "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                "wait" -> settle(rest.toLong())
                else -> error("unknown step: $line")
            }
            settle(500)
            save(out, n++, line)
        }
    }

    private fun node(text: String): SemanticsNodeInteraction {
        // Whole text, then part of a text, then an icon's description.
        val matchers = listOf(hasText(text), hasText(text, substring = true), hasContentDescription(text, substring = true))
        val found = matchers.firstOrNull { rule.onAllNodes(it, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val nodes = rule.onAllNodes(found ?: matchers[0], useUnmergedTree = true)
        // Pages of the tabs not shown stay in the tree: the node on screen is taken first.
        val count = nodes.fetchSemanticsNodes().size
        return (0 until count).map { nodes[it] }.firstOrNull { runCatching { it.assertIsDisplayed() }.isSuccess }
            ?: nodes[0]
    }

    private fun settle(millis: Long) {
        rule.mainClock.autoAdvance = false
        var left = millis
        while (left > 0) {
            val step = minOf(left, 100L)
            rule.mainClock.advanceTimeBy(step)
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(step)
            left -= step
        }
        rule.mainClock.autoAdvance = true
        runCatching { rule.waitForIdle() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun rootViews(): List<android.view.View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<android.view.View>).filter { it.isShown }
    }

    private fun views(view: android.view.View, indent: String): String {
        val own = "$indent${view.javaClass.simpleName} ${view.width}x${view.height} visible=${view.visibility == android.view.View.VISIBLE}\n"
        return own + ((view as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { views(group.getChildAt(it), "$indent  ") }
        } ?: "")
    }

    private fun save(out: File, index: Int, step: String) {
        val dump = runCatching {
            val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true)
            (0 until roots.fetchSemanticsNodes().size).joinToString("\n") { roots[it].printToString() }
        }.getOrElse { "(no compose content: ${it.message})" }
        saveScreen(out, index, step, rule.activity.window.decorView, rootViews(), { rule.runOnUiThread(it) },
            "$dump\n\nviews:\n${rootViews().joinToString("") { views(it, "") }}")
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
            root.draw(canvas)
            canvas.restore()
        }
    }
    File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    File(out, "$name.txt").writeText("step: $step\n$text\n")
    println("saved $name")
}
