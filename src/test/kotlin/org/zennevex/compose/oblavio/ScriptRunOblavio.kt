package org.zennevex.compose.oblavio

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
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
 * Steps, one a line ('#' starts a comment):
 *   click TEXT    tap what shows TEXT (a view or a tab)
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
        steps.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }.forEach { line ->
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            when (word) {
                "click" -> program.tap(rest)
                "swipe" -> program.swipeLeft()
                "back" -> program.back()
                "wait" -> program.pass(rest.toLong())
                else -> error("unknown step: $line")
            }
            program.pass(500)
            save(program, out, n++, line)
        }
    }

    private fun save(program: OldProgram, out: File, index: Int, step: String) {
        val name = "%02d-%s".format(index, step.replace(Regex("[^A-Za-z0-9_-]+"), "_").take(40))
        val view = program.top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        program.windows().forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$name.txt").writeText("step: $step\n${program.dump()}\n")
        println("saved $name")
    }
}
