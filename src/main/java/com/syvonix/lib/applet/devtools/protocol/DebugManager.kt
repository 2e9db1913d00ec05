/*
 * Keeps process-wide debugger state: the socket for outgoing frames, a DebuggerAgent and
 * DebugSessionListener created by init, and weak references to a page and Handler from attach.
 * dispatchCommand routes incoming protocol method names to the agent, and sendRuntimeEvent wraps,
 * serializes and sends runtime events over the socket. Handlers are bound only after both init and
 * attach have run, so whichever of them runs second does the binding. reset drops every reference,
 * so later sends and dispatches do nothing until init and setSender run again.
 */
package com.syvonix.lib.applet.devtools.protocol

import android.os.Handler
import com.facebook.stetho.inspector.jsonrpc.protocol.JsonRpcRequest as CommunicateCtrlHelper
import com.syvonix.lib.applet.debugger.json.ObjectMapper as DebugSession
import okhttp3.WebSocket as SocketConnection
import com.syvonix.lib.applet.debugger.remote.message.DevToolsRequest as DebugMessage
import com.syvonix.lib.applet.debugger.remote.message.DevToolsTarget as MessageSource
import com.syvonix.lib.applet.storage.EngineStorage
import org.json.JSONObject
import java.lang.ref.WeakReference

object DebugManager {

    private var sender: SocketConnection? = null
    private var bridge: DebuggerAgent? = null
    private var domainHandler: BreakpointIdSource? = null

    private var sessionListener: DebugSessionListener? = null
    private var pageRef: WeakReference<MoreOptItemListener>? = null
    private var handlerRef: WeakReference<Handler>? = null

    private var messageCodec = DebugSession()

    /**
     * Read by getBaseUrl on every URL conversion, so changing it shifts all app URLs and the
     * relative paths in breakpoint ids.
     */
    var target: String = ""

    /**
     * Binds to the existing agent and listener before storing. A sender set before init is kept
     * here but is not passed to the agent that init later creates.
     */
    fun setSender(sender: SocketConnection) {
        bridge?.bindSender(sender)
        sessionListener?.bindSender(sender)
        this.sender = sender
    }

    @JvmStatic
    fun init(domainHandler: BreakpointIdSource) {
        this.domainHandler = domainHandler
        this.bridge = DebuggerAgent(domainHandler)
        this.sessionListener = DebugSessionListener()
        // Binds the handlers at once if attach has already run.
        reattachHandlers()
    }

    fun onPause() {
        bridge?.resume()
    }

    fun onResume() {
        bridge?.disconnect()
    }

    fun attach(p: MoreOptItemListener, h: Handler) {
        this.pageRef = WeakReference(p)
        this.handlerRef = WeakReference(h)
        reattachHandlers()
    }

    /**
     * Method names not listed here are ignored, and args is passed on unchanged even when null.
     */
    fun dispatchCommand(method: String, args: JSONObject?) {
        when (method) {
            DebuggerDomain.enableMethod -> {
                bridge?.enable()
            }
            DebuggerDomain.disconnectedEvent -> {
                // 终端断开
                bridge?.disconnect()
            }
            DebuggerDomain.setBreakpointByUrlMethod -> {
                bridge?.setBreakpointByUrl(args)
            }
            DebuggerDomain.removeBreakpointMethod -> {
                bridge?.removeBreakpoint(args)
            }
        }
    }

    /**
     * Clears the weak references and drops the agent, listener and sender, but keeps target.
     */
    fun reset() {
        pageRef?.clear()
        pageRef = null
        handlerRef?.clear()
        handlerRef = null

        domainHandler = null
        bridge = null
        sessionListener = null
        sender = null
    }

    /**
     * Data is stored only when the handler given to init is also an EngineStorage; otherwise it is
     * dropped.
     */
    fun forwardMessage(tag: String, data: String) {
        if (domainHandler is EngineStorage) {
            (domainHandler as EngineStorage).putEntry(tag, data)
        }
    }

    /**
     * A CommunicateCtrlHelper with null id is placed as the data of a MessageSource targeted at
     * "runtime". Nothing is sent when no sender is set.
     */
    fun sendRuntimeEvent(method: String?, data: JSONObject?) {
        val ctrl = CommunicateCtrlHelper(null, method, data)
        val wrapped = DebugMessage(MessageSource(target = "runtime", data = ctrl))
        val jsonString = messageCodec.convertValue(wrapped, JSONObject::class.java).toString()
        sender?.send(jsonString)
    }

    fun sendMessage(jsonString: String) {
        sender?.send(jsonString)
    }

    /**
     * Reads the weak references and fields into locals once, so the null checks still hold during
     * binding. If the page or Handler has been collected, nothing is bound.
     */
    private fun reattachHandlers() {
        val page = pageRef?.get()
        val handler = handlerRef?.get()
        val b = bridge
        val s = sessionListener

        if (page != null && handler != null && b != null && s != null) {
            bindAll(b, s, handler, page)
        }
    }

    private fun bindAll(
        b: DebuggerAgent,
        s: DebugSessionListener,
        handler: Handler,
        page: MoreOptItemListener
    ) {
        b.bindHandler(handler, page)
        s.bindHandler(handler, page)
    }
}
