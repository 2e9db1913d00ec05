package com.syvonix.lib.applet.devtools

import com.syvonix.lib.applet.devtools.inspector.network.MoreOptItemListener
import com.syvonix.lib.applet.devtools.inspector.network.PageCountCollector
import com.syvonix.lib.applet.devtools.inspector.network.PageSnapScrollListener
import com.syvonix.lib.applet.thirdparty.http.Call2
import com.syvonix.lib.applet.thirdparty.http.Callback2
import com.syvonix.lib.applet.thirdparty.http.HttpRequest
import com.syvonix.lib.applet.thirdparty.http.OkHttpClient2
import com.syvonix.lib.applet.thirdparty.http.Response2
import com.syvonix.lib.applet.thirdparty.io.Payload2

/**
 * Wraps the calls of [client] so that their lifecycle and messages are
 * reported to the devtools logger while it is enabled.
 */
class LoggingCallFactory(private val client: OkHttpClient2) : Call2.BundleCallback {

    private val logger = MoreOptItemListener.getInstance()

    override fun newCall(request: HttpRequest, callback: Callback2): Call2 {
        // One tag per call, shared by its callback and its wrapper, so every log entry for the
        // call carries the same tag.
        val tag = logger.nextId()
        val call = client.newCall(request, LoggingCallback(callback, tag))
        return LoggingCall(call, tag)
    }

    private inner class LoggingCallback(
            private val delegate: Callback2,
            private val tag: String
    ) : Callback2() {
        override fun onOpen(call: Call2, response: Response2) {
            // The delegate runs before logging, so if the delegate throws, nothing is logged.
            delegate.onOpen(call, response)
            if (logger.isEnabled())
                // This logs the request body's toString(), not the response.
                logger.logOpen(tag, call.request().body().toString())
        }

        override fun onClosed(call: Call2, code: Int, reason: String) {
            delegate.onClosed(call, code, reason)
            if (logger.isEnabled())
                logger.logClose(tag)
        }

        override fun onFailure(call: Call2, t: Throwable, response: Response2?) {
            delegate.onFailure(call, t, response)
            if (logger.isEnabled())
                // t.message may be null.
                logger.logFailure(tag, t.message)
        }

        override fun onMessage(call: Call2, bytes: Payload2) {
            delegate.onMessage(call, bytes)
            if (logger.isEnabled())
                logger.post(PageSnapScrollListener(tag, bytes.body()))
        }

        override fun onMessage(call: Call2, text: String) {
            delegate.onMessage(call, text)
            if (logger.isEnabled())
                logger.post(PageCountCollector(tag, text))
        }
    }

    private inner class LoggingCall(
            private val delegate: Call2,
            private val tag: String
    ) : Call2 {
        /**
         * This shadows the outer logger but comes from the same getInstance() call.
         */
        private val logger = MoreOptItemListener.getInstance()

        /**
         * Logged before forwarding, so the message is recorded even when send returns false.
         */
        override fun send(text: String): Boolean {
            if (logger.isEnabled())
                logger.publish(PageCountCollector(tag, text))
            return delegate.send(text)
        }

        override fun send(bytes: Payload2): Boolean {
            if (logger.isEnabled())
                logger.publish(PageSnapScrollListener(tag, bytes.body()))
            return delegate.send(bytes)
        }

        /**
         * Close is not logged here; the callback's onClosed logs it.
         */
        override fun close(code: Int, reason: String?): Boolean {
            return delegate.close(code, reason)
        }

        override fun request(): HttpRequest {
            return delegate.request()
        }
    }
}
