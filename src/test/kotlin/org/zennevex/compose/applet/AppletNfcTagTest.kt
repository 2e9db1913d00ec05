package org.zennevex.compose.applet

import android.nfc.Tag
import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.TagTechApi
import com.syvonix.lib.applet.api.nfc.tech.TagTechWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An applet's NFC connection to a tag technology (the runtime's TagTechWrapper over the phone's
 * tag): closed, it is no longer connected, and the applet can connect to the tag again.
 */
@RunWith(RobolectricTestRunner::class)
class AppletNfcTagTest {

    /** The phone's side of a tag technology: connects and closes. */
    private class PhoneTech : TagTechnology {
        var connected = false
        override fun getTag(): Tag? = null
        override fun connect() { connected = true }
        override fun close() { connected = false }
        override fun reconnect() = Unit
        override fun isConnected(): Boolean = connected
    }

    private class Wrapper(override val tech: PhoneTech) : TagTechWrapper<PhoneTech>() {
        override fun transceive(bytes: ByteArray, callback: TagTechApi.TagTechCallback<ByteArray>) = Unit
        override fun getMaxTransceiveLength(callback: TagTechApi.TagTechCallback<Int>) = Unit
        override fun setTimeout(timeout: Int, callback: TagTechApi.TagTechCallback<Unit>) = Unit
    }

    private val outcomes = ArrayList<String>()

    private val recorder = object : TagTechApi.TagTechCallback<Unit> {
        override fun onSuccess(data: Unit) { outcomes.add("ok") }
        override fun onFail(code: NfcErrorCode, msg: String?) { outcomes.add(code.name) }
    }

    @Test
    fun aClosedTagConnectsAgain() {
        val tech = PhoneTech()
        val wrapper = Wrapper(tech)
        wrapper.connect(recorder)
        wrapper.close(recorder)
        assertFalse(wrapper.isConnected)
        wrapper.connect(recorder)
        assertEquals(listOf("ok", "ok", "ok"), outcomes)
        assertEquals(true, tech.connected)
    }
}
