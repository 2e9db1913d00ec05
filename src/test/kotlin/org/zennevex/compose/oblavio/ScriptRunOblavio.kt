package org.zennevex.compose.oblavio

import java.io.File
import org.zennevex.compose.lastSentCode
import org.zennevex.compose.saveScreen
import org.zennevex.compose.scriptSteps
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's start command (README, build/start-oblavio.sh): starts it as its manifest
 * (src/oblavio/AndroidManifest.xml) says, with the server stand-in, carries out the steps of the
 * file named by -Dsteps and after each step saves a PNG of the screen and the texts it shows into
 * the folder named by -Dout. Not part of the test run (surefire excludes ScriptRun*).
 *
 * Steps, one a line ('#' starts a comment), acting on what is on top: the activity on top with its
 * dialogs and pop-ups, only the dialog when one is up (the screens under it are not reached):
 *   click TEXT    tap what shows TEXT (a view or a tab; else a web page's button showing TEXT)
 *   tap X Y       tap the point X, Y of the saved screen's picture (its pixels), as a user taps what they see
 *   hold TEXT     press and hold what shows TEXT (a long press)
 *   clickid NAME  tap the view whose resource id is NAME (a button that shows no text)
 *   type N TEXT   type TEXT into the N-th text field on screen (0 is the first)
 *   code N ACCOUNT  type into the N-th text field the code the server stand-in last sent to ACCOUNT
 *   enter         press the enter key in the field that has the focus
 *   switch TEXT   tap the switch of the row labelled TEXT
 *   swipe         swipe to the next page
 *   back          press back
 *   wait MS       let MS milliseconds pass
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class ScriptRunOblavio {

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("-Dsteps=FILE is needed"))
        val out = File(System.getProperty("out") ?: "target/screens-oblavio").apply { mkdirs() }
        val program = OldProgram().start()
        var n = 0
        program.pass(1_000)
        save(program, out, n++, "start")
        scriptSteps(steps).forEach { (line, word, rest) ->
            when (word) {
                "click" -> program.tap(rest)
                "tap" -> program.tapAt(rest.substringBefore(' ').toFloat(), rest.substringAfter(' ').toFloat())
                "hold" -> program.longPress(rest)
                "clickid" -> program.tapId(rest)
                "type" -> program.type(rest.substringBefore(' ').toInt(), rest.substringAfter(' ', ""))
                "code" -> rest.substringAfter(' ').let { account ->
                    program.await("a code sent to $account") { lastSentCode(account) != null }
                    program.type(rest.substringBefore(' ').toInt(), lastSentCode(account)!!)
                }
                "enter" -> program.enter()
                "switch" -> program.tapSwitch(rest)
                "swipe" -> program.swipeLeft()
                "back" -> program.back()
                "wait" -> program.pass(rest.toLong())
                else -> error("unknown step: $line")
            }
            program.pass(500)
            save(program, out, n++, line)
        }
    }

    private fun save(program: OldProgram, out: File, index: Int, step: String) =
        saveScreen(out, index, step, program.top.window.decorView, program.windows(), { it() }, program.dump())
}
