/*
 * Reads the NDEF message from a tag that starts or reaches this activity and routes the first
 * record whose URI starts with the app's router scheme to BundleCallback. The launching intent and
 * later intents from onNewIntent both go through handleIntent, and every path through it ends in
 * finish(), so the activity never stays open.
 */
package com.syvonix.lib.applet.api.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.urlrouter.BundleCallback

class NfcDispatchActivity : BaseActivity() {

    override fun initStatusBarStyle(): StatusBarStyle {
        return StatusBarStyle.DEFAULT
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(this.intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Needed when the activity is reused, because onCreate does not run again for the new tag.
        handleIntent(intent)
    }

    /**
     * A null intent, an action other than NDEF_DISCOVERED, a missing tag or a tag without Ndef
     * support all just finish.
     */
    fun handleIntent(intent: Intent?) {
        try {
            if (null == intent) {
                finish()
                return
            }
            if (intent?.action == NfcAdapter.ACTION_NDEF_DISCOVERED) {
                val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                if (tag != null) {
                    val ndef = Ndef.get(tag)
                    if (ndef == null) {
                        finish()
                        return
                    }
                    ndef.connect()
                    // The connection is closed even if reading throws, and that exception then
                    // reaches the outer catch.
                    val ndefMessage = try { ndef.ndefMessage } finally { ndef.close() }
                    val scheme = getString(R.string.fin_applet_router_url_scheme)
                    ndefMessage.records.forEach {
                        val url = it.toUri().toString()
                        // Matching is case-insensitive, and only the first matching record is
                        // routed; any later records are ignored.
                        if (url.startsWith(scheme, ignoreCase = true)) {
                            val callback = BundleCallback(this, scheme)
                            callback.handleUrl(url)
                            finish()
                            return
                        }
                    }
                    // No record matched the scheme, so nothing is routed.
                    finish()
                    return
                }
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }
}
