/*
 * Drives the applet's file calls through a dispatcher over a test host. The synchronous calls go
 * through invokeSync, whose JSON string answer sync parses, and the callback calls go through
 * answer. Paths are finfile URLs: usr holds the applet's own files, saved files are named store_,
 * and a bare name such as tmp_1.txt is a temporary file; the host's app config maps each one to
 * disk. The calls depend on order: a file is written before it is read or stat'ed, opened before
 * readSync and closeSync use its descriptor, and saved before it is listed and removed.
 */
package org.zennevex.compose.applet

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import java.io.File

/**
 * The applet's file calls: it writes and reads its user files (at once and through callbacks),
 * makes and lists folders, reads a file's stats, saves a temporary file and lists and removes its
 * saved files, reads back through a file descriptor, and may not climb out of its folders.
 */
@RunWith(RobolectricTestRunner::class)
class AppletFileTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    /**
     * invokeSync answers a JSON string, and the !! fails the test if it answers null.
     */
    private fun sync(dispatcher: ApiDispatcher, event: String, params: JSONObject): JSONObject =
        JSONObject(dispatcher.invokeSync(Event(event, params.toString()))!!)

    @Test
    fun theAppletWritesReadsListsSavesAndRemovesItsFiles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity)
        val dispatcher = ApiDispatcher(host)

        val note = JSONObject().put("filePath", "finfile://usr/notes/a.txt")
        // Data is added to a copy made from note's string, so note itself keeps only the filePath
        // for the later reads.
        assertEquals("writeFileSync:ok", sync(dispatcher, "writeFileSync", JSONObject(note.toString()).put("data", "hello")).getString("errMsg"))
        assertEquals("hello", sync(dispatcher, "readFileSync", note).getString("data"))
        // With encoding base64 the data is decoded before it is written, so the next read gives hi
        // and hello is gone.
        assertEquals("ok", answer(dispatcher, "writeFile", JSONObject(note.toString()).put("data", "aGk=").put("encoding", "base64")).first)
        assertEquals("hi", sync(dispatcher, "readFileSync", note).getString("data"))
        // A size of 2 is the byte count of hi, which shows the write replaced the file rather than
        // adding to it.
        assertEquals(2, sync(dispatcher, "statSync", JSONObject().put("path", "finfile://usr/notes/a.txt")).getJSONObject("data").getInt("size"))

        assertEquals("ok", answer(dispatcher, "mkdir", JSONObject().put("dirPath", "finfile://usr/pics")).first)
        val (listed, dir) = answer(dispatcher, "readdir", JSONObject().put("dirPath", "finfile://usr"))
        assertEquals("ok", listed)
        val names = (0 until dir!!.getJSONArray("files").length()).map { dir.getJSONArray("files").getString(it) }.toSet()
        // readdir lists only the direct entries of usr: the notes folder that the first write made
        // and the pics folder.
        assertEquals(setOf("notes", "pics"), names)

        // openSync answers the descriptor in data, and readSync and closeSync name the file by it.
        val fd = sync(dispatcher, "openSync", JSONObject().put("filePath", "finfile://usr/notes/a.txt").put("flag", "r")).getString("data")
        val read = sync(dispatcher, "readSync", JSONObject().put("fd", fd).put("arrayBufferLength", 2).put("length", 2))
        // Only the :ok ending is checked; the bytes read are not compared.
        assertTrue(read.toString(), read.getString("errMsg").endsWith(":ok"))
        assertEquals("closeSync:ok", sync(dispatcher, "closeSync", JSONObject().put("fd", fd)).getString("errMsg"))

        // A temporary file (as a photo or a download leaves it) is saved, listed and removed.
        val temp = File(host.appConfig.getLocalFileAbsolutePath(activity, "finfile://tmp_1.txt"))
        temp.parentFile!!.mkdirs()
        temp.writeText("kept")
        val (saved, savedAnswer) = answer(dispatcher, "saveFile", JSONObject().put("tempFilePath", "finfile://tmp_1.txt"))
        assertEquals("ok", saved)
        val savedPath = savedAnswer!!.getString("savedFilePath")
        // The saved name starts with store_ and keeps the temporary file's .txt extension.
        assertTrue(savedPath, savedPath.startsWith("finfile://store_") && savedPath.endsWith(".txt"))
        val (_, list) = answer(dispatcher, "getSavedFileList")
        assertEquals(savedPath, list!!.getJSONArray("fileList").getJSONObject(0).getString("filePath"))
        // A size of 4 is the byte count of kept.
        assertEquals(4, list.getJSONArray("fileList").getJSONObject(0).getLong("size"))
        assertEquals("ok", answer(dispatcher, "removeSavedFile", JSONObject().put("filePath", savedPath)).first)
        // After the removal the saved list is empty again.
        assertEquals(0, answer(dispatcher, "getSavedFileList").second!!.getJSONArray("fileList").length())

        assertEquals("unlinkSync:ok", sync(dispatcher, "unlinkSync", note).getString("errMsg"))
        // After unlinkSync, accessSync's errMsg reports no such file.
        assertTrue(sync(dispatcher, "accessSync", JSONObject().put("path", "finfile://usr/notes/a.txt")).getString("errMsg").contains("no such file"))
        // A path that climbs out of usr with .. is refused with permission denied.
        assertTrue(sync(dispatcher, "readFileSync", JSONObject().put("filePath", "finfile://usr/../../secret")).getString("errMsg").contains("permission denied"))
    }

    @Test
    fun theAppletReadsAFileFromAPositionToItsEnd() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))

        val note = JSONObject().put("filePath", "finfile://usr/notes/b.txt")
        assertEquals("writeFileSync:ok", sync(dispatcher, "writeFileSync", JSONObject(note.toString()).put("data", "hello")).getString("errMsg"))
        // With no length given the read runs from the position to the end of the file.
        val read = sync(dispatcher, "readFileSync", JSONObject(note.toString()).put("position", 1))
        // From position 1 of hello, the read gives ello.
        assertEquals(read.toString(), "ello", read.optString("data"))
    }
}
