package org.zennevex.compose.applet

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import java.io.File

/**
 * The applet reads a file of its own back as base64, and drives its audio contexts (create, pause,
 * stop, destroy) and its voice calls through the dispatcher.
 */
@RunWith(RobolectricTestRunner::class)
class AppletAudioAndBase64Test {

    /**
     * Every test ends by stopping AppHost, so the next test begins with it stopped.
     */
    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun fileToBase64AnswersTheFileContentAndAudioCallsAreAnswered() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity)
        val dispatcher = ApiDispatcher(host)

        // The host's app config turns the finfile URL into a real path, so the bytes land where
        // fileToBase64 looks for that same URL.
        val file = File(host.appConfig.getLocalFileAbsolutePath(activity, "finfile://usr/a.bin"))
        // The folders above the file are made first, since writeBytes does not create them.
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3, 4, 5))
        val (base64, data) = answer(dispatcher, "fileToBase64", JSONObject().put("url", "finfile://usr/a.bin"))
        assertEquals("ok", base64)
        // NO_WRAP keeps the encoded text on one line with no line break; five bytes give eight
        // characters, the last one padding.
        assertEquals(Base64.encodeToString(byteArrayOf(1, 2, 3, 4, 5), Base64.NO_WRAP), data!!.getString("data"))

        assertEquals("ok", answer(dispatcher, "setInnerAudioOption", JSONObject().put("speakerOn", false)).first)
        val audio = JSONObject().put("method", "create").put("innerAudioContextId", "a1")
            .put("data", JSONObject().put("src", "").put("volume", 0.5))
        // Creating context a1 answers ok even with an empty src.
        assertEquals("ok", answer(dispatcher, "innerAudio", audio).first)
        val byId = JSONObject().put("innerAudioContextId", "a1").put("data", JSONObject().put("position", 1.0))
        // Each pass puts its method into a fresh copy of byId made from its string, so byId itself
        // never changes; the method name is the assertion message, so a failure says which call
        // failed.
        for (method in listOf("pause", "seek", "stop", "destroy")) {
            assertEquals(method, "ok", answer(dispatcher, "innerAudio", JSONObject(byId.toString()).put("method", method)).first)
        }
        // A create with no innerAudioContextId fails.
        assertEquals("fail", answer(dispatcher, "innerAudio", JSONObject().put("method", "create").put("data", JSONObject().put("src", ""))).first)
        // playVoice on the five raw bytes written above fails.
        val voice = answer(dispatcher, "playVoice", JSONObject().put("filePath", "finfile://usr/a.bin").put("duration", 0))
        assertEquals("fail", voice.first)
        // stopVoice, sent with no params after that failed playVoice, fails too.
        assertEquals("fail", answer(dispatcher, "stopVoice").first)
    }

    @Test
    fun fileToBase64ReadsAPlainFileUrl() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity)
        val dispatcher = ApiDispatcher(host)

        val file = File(host.appConfig.getLocalFileAbsolutePath(activity, "finfile://usr/b.bin"))
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(6, 7, 8))
        val (base64, data) = answer(dispatcher, "fileToBase64", JSONObject().put("url", "file://" + file.absolutePath))
        assertEquals("ok", base64)
        assertEquals(Base64.encodeToString(byteArrayOf(6, 7, 8), Base64.NO_WRAP), data!!.getString("data"))
    }
}
