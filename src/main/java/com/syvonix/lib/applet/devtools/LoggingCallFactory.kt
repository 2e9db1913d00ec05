/*
 * Wraps OkHttp web sockets so their traffic is reported to the Stetho network event reporter.
 * newWebSocket takes one request id from the reporter and passes it to both a callback wrapper,
 * which sees incoming events, and a socket wrapper, which sees outgoing frames. Because they share
 * the id, opening, frames and closing of one socket are grouped under it. Every report is guarded
 * by isEnabled, so nothing is built while reporting is off.
 */
package com.syvonix.lib.applet.devtools

import com.facebook.stetho.inspector.network.NetworkEventReporterImpl as MoreOptItemListener
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame as PageCountCollector
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame as PageSnapScrollListener
import okhttp3.WebSocket as Call2
import okhttp3.WebSocketListener as Callback2
import okhttp3.Request as HttpRequest
import okhttp3.OkHttpClient as OkHttpClient2
import okhttp3.Response as Response2
import okio.ByteString as Payload2

/**
 * Wraps the calls of [client] so that their lifecycle and messages are
 * reported to the devtools logger while it is enabled.
 */
class LoggingCallFactory(private val client: OkHttpClient2) : Call2.Factory {

    /**
     * The reporter is fetched once per factory and is read by every callback wrapper it creates.
     */
    private val logger = MoreOptItemListener.get()

    override fun newWebSocket(request: HttpRequest, callback: Callback2): Call2 {
        // A fresh id per socket, so two sockets opened from the same factory are reported
        // separately.
        val tag = logger.nextRequestId()
        val call = client.newWebSocket(request, LoggingCallback(callback, tag))
        return LoggingCall(call, tag)
    }

    private inner class LoggingCallback(
            private val delegate: Callback2,
            private val tag: String
    ) : Callback2() {
        /**
         * The app's callback runs before the report in every override here, so it sees each event
         * first.
         */
        override fun onOpen(call: Call2, response: Response2) {
            delegate.onOpen(call, response)
            // The URL is read from the socket passed to onOpen, not from the original request
            // argument.
            if (logger.isEnabled())
                logger.webSocketCreated(tag, call.request().url.toString())
        }

        override fun onClosed(call: Call2, code: Int, reason: String) {
            delegate.onClosed(call, code, reason)
            if (logger.isEnabled())
                logger.webSocketClosed(tag)
        }

        override fun onFailure(call: Call2, t: Throwable, response: Response2?) {
            delegate.onFailure(call, t, response)
            if (logger.isEnabled())
                logger.webSocketFrameError(tag, t.message)
        }

        override fun onMessage(call: Call2, bytes: Payload2) {
            delegate.onMessage(call, bytes)
            if (logger.isEnabled())
                // The payload is copied into a byte array only when reporting is enabled.
                logger.webSocketFrameReceived(PageSnapScrollListener(tag, bytes.toByteArray()))
        }

        override fun onMessage(call: Call2, text: String) {
            delegate.onMessage(call, text)
            if (logger.isEnabled())
                logger.webSocketFrameReceived(PageCountCollector(tag, text))
        }
    }

    private inner class LoggingCall(
            private val delegate: Call2,
            private val tag: String
    ) : Call2 {
        /**
         * This shadows the outer logger but comes from the same get() call.
         */
        private val logger = MoreOptItemListener.get()

        /**
         * The frame is reported before the send, so it appears as sent even when delegate.send
         * returns false.
         */
        override fun send(text: String): Boolean {
            if (logger.isEnabled())
                logger.webSocketFrameSent(PageCountCollector(tag, text))
            return delegate.send(text)
        }

        override fun send(bytes: Payload2): Boolean {
            if (logger.isEnabled())
                logger.webSocketFrameSent(PageSnapScrollListener(tag, bytes.toByteArray()))
            return delegate.send(bytes)
        }

        /**
         * Close forwards unchanged; the closing is reported later through onClosed of the wrapped
         * callback.
         */
        override fun close(code: Int, reason: String?): Boolean {
            return delegate.close(code, reason)
        }

        override fun request(): HttpRequest {
            return delegate.request()
        }

        override fun queueSize(): Long = delegate.queueSize()

        override fun cancel() = delegate.cancel()
    }
}
