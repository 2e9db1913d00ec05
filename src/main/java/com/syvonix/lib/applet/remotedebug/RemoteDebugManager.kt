/*
 * Bridges a remote debugging server and the WebView's local devtools endpoints for an applet
 * container. startRemoteDebug opens a WebSocket to every given server URL, and the first one to
 * open becomes serverSocket while the rest are closed. handleMessage parses frames from that
 * server and routes them by target. Targets are a network inspector socket, a per-page runtime
 * socket (or an Android Handler once one is set) and a per-page DOM socket, each reached through
 * LocalSocketFactory. Messages for a channel that has not opened yet are queued under that
 * channel's lock and flushed in arrival order when it opens. Failures and disconnects end in a
 * confirm dialog that stops debugging and lets the user close the applet.
 */
package com.syvonix.lib.applet.remotedebug

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Handler
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.debugger.WebViewDebugHelper
import com.syvonix.lib.applet.debugger.inspector.protocol.message.DevToolsEvent
import com.syvonix.lib.applet.debugger.json.ObjectMapper
import com.syvonix.lib.applet.debugger.remote.message.DevToolsRequest
import com.syvonix.lib.applet.debugger.remote.message.DevToolsTarget
import com.syvonix.lib.applet.debugger.remote.protocol.SocketPathBuilder
import com.syvonix.lib.applet.debugger.runtime.DisconnectedEvent
import com.syvonix.lib.applet.debugger.runtime.RuntimeKeys
import com.syvonix.lib.applet.debugger.util.ChannelNames
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.webview.WebView
import com.syvonix.lib.applet.widget.ConfirmDialog
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
internal object RemoteDebugManager {
    private const val TAG = "RemoteDebugManager"

    /**
     * Kept so the exit dialog can be built. Both are set at the very start of startRemoteDebug,
     * before the argument checks, so showIllegalArgument has an activity and host to use;
     * stopRemoteDebug clears them.
     */
    private var host: Host? = null
    private var activity: Activity? = null

    /**
     * Written by start and stop and read from OkHttp callback threads. stopRemoteDebug returns at
     * once while it is false, so a second stop does nothing.
     */
    @Volatile
    internal var enabled: Boolean = false
    /**
     * Set to true once WebViewDebugHelper finishes its one-time init and never reset here, so
     * later calls to startRemoteDebug open the network socket directly.
     */
    internal var autoConnect: Boolean = false
    /**
     * Makes the WebView debugging setup run only once per process, however many debugging sessions
     * start.
     */
    private var webViewInitialized = false
    /**
     * Set by startRemoteDebug after validation. It is read when the server socket opens and when a
     * peerSocketClosed event arrives, so neither may happen before a successful start.
     */
    private lateinit var channelId: String
    /**
     * Recreated on every start and cleared by stop. Devtools connections and page list requests
     * are skipped while it is null.
     */
    private var client: LocalSocketFactory? = null
    internal var exitDialog: Dialog? = null

    /**
     * Reset to false by startRemoteDebug, so setMessageHandler must be called after start for
     * runtime messages to reach the handler instead of the runtime socket.
     */
    private var runtimeHandlerReady = false
    private var messageHandler: Handler? = null

    /**
     * The single server connection that won the race. Candidates still being opened live in
     * serverSockets, which is guarded by this object's monitor.
     */
    internal var serverSocket: WebSocket? = null
    private var networkSocket: WebSocket? = null
    private var runtimeSocket: WebSocket? = null
    private var domSocket: WebSocket? = null

    /**
     * Each readiness flag is true only while the matching socket has opened; until then messages
     * for that channel are queued.
     */
    @Volatile
    internal var networkReady = false

    @Volatile
    internal var runtimeReady = false

    /**
     * Holds the title given to the DOM socket when it opened, which is the URL passed to
     * onPageNavigated. A non-null value also means DOM messages can be sent directly.
     */
    @Volatile
    internal var currentPageId: String? = null

    internal val serverSockets = mutableListOf<WebSocket>()

    /**
     * Per-channel queues of messages that arrived before their socket opened. Each is only
     * modified while holding the matching lock below.
     */
    private val pendingNetworkMessages by lazy { CopyOnWriteArrayList<String>() }
    private val pendingRuntimeMessages by lazy { CopyOnWriteArrayList<String>() }
    private val pendingDomMessages by lazy { CopyOnWriteArrayList<String>() }

    private val networkLock = Any()
    private val runtimeLock = Any()
    private val domLock = Any()

    /**
     * Used to turn DevToolsRequest objects into JSON for the server.
     */
    internal val objectMapper: ObjectMapper by lazy { ObjectMapper() }

    /**
     * Used only for server sockets; local devtools connections use a client from buildHttpClient
     * instead.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The exit dialog is shown at most once at a time. Debugging is stopped before the dialog
     * appears, so confirming only has to finish the container.
     * setCancelable(false) keeps the dialog up until the user picks a button.
     */
    private fun showExitConfirmDialog(title: Int) {
        // Both are read into locals first because stopRemoteDebug below clears the activity and
        // host fields.
        val act = activity ?: return
        val host = this.host ?: return

        if (exitDialog?.isShowing == true) {
            return
        }

        stopRemoteDebug()

        val content = act.getString(R.string.fin_applet_remote_debug_confirm_exit)
            .replaceAppletNameWithText()
        // Kept in exitDialog so stopRemoteDebug can dismiss it and so the isShowing check above
        // can find it.
        exitDialog = ConfirmDialog(act).apply {
            setTitleText(act.getString(title))
            setContent(content, false, null)
            setConfirmButton(act.getString(R.string.fin_applet_confirm), object : ConfirmDialog.ConfirmDialogAction {
                // Confirm closes the applet through the host captured above. Cancel only dismisses
                // the dialog, leaving debugging stopped.
                override fun onConfirm(inputContent: String, hasInputContent: Boolean) = host.closeApplet()
            })
            setCancelButton(act.getString(R.string.fin_applet_cancel), null)
            // Clearing on dismiss lets a later failure show a fresh dialog.
            setOnDismissListener {
                exitDialog = null
            }
            setCancelable(false)
        }.also {
            it.show()
        }
    }

    /**
     * The three public entry points differ only in the title resource and share the
     * stop-and-confirm flow above.
     */
    fun showConnectFailure() {
        showExitConfirmDialog(R.string.fin_applet_remote_debug_connect_failure)
    }

    fun showDisconnected() {
        showExitConfirmDialog(R.string.fin_applet_remote_debug_disconnected)
    }

    fun showIllegalArgument() {
        showExitConfirmDialog(R.string.fin_applet_remote_debug_illegal_argument)
    }

    /**
     * Starts a session. It validates arguments, resets the queues and the socket factory, sets up
     * WebView debugging once, then dials every server URL at the same time. A null channelId or an
     * empty URL list shows the illegal-argument dialog and leaves enabled false.
     */
    fun startRemoteDebug(
        activity: Activity,
        host: Host,
        channelId: String?,
        serverUrls: List<String>?
    ) {
        this.activity = activity
        this.host = host
        if (channelId == null) {
            FLog.e(TAG, "channelId is null!")
            showIllegalArgument()
            return
        }

        if (serverUrls == null || serverUrls.isEmpty()) {
            FLog.e(TAG, "serverUrls is null or empty!")
            showIllegalArgument()
            return
        }

        // Queues are cleared here so messages from an earlier session are never replayed.
        this.enabled = true
        this.pendingNetworkMessages.clear()
        this.pendingRuntimeMessages.clear()
        this.pendingDomMessages.clear()
        this.runtimeHandlerReady = false
        this.channelId = channelId
        this.client = LocalSocketFactory()

        // The init callback may fire after this method returns. It checks enabled so that a
        // session stopped in the meantime does not open a network socket.
        if (!webViewInitialized) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true)
            WebViewDebugHelper.init(activity.applicationContext) {
                autoConnect = true
                if (enabled) {
                    connectNetworkSocket()
                }
            }
            webViewInitialized = true
        }

        // After the first session autoConnect is already true, so the network socket is opened
        // here unless one exists.
        if (autoConnect && networkSocket == null) {
            connectNetworkSocket()
        }

        // Held on the object's monitor, which onServerSocketOpened also uses, so no candidate can
        // win and clear serverSockets while others are still being added. With two URLs, for
        // example, both sockets are in the list before the first to open is chosen.
        synchronized(this) {
            serverUrls.forEach {
                connectToServerSocket(it)
            }
        }
    }

    /**
     * Switches runtime routing to the handler: from now on every runtime-target message goes to
     * it, not to the runtime socket.
     */
    fun setMessageHandler(handler: Handler) {
        runtimeHandlerReady = true
        messageHandler = handler
    }

    /**
     * Tears down in order: dialog, held references, pending server candidates, the four sockets,
     * then the handler and the queues. enabled is cleared only at the very end.
     */
    fun stopRemoteDebug() {
        if (!enabled) {
            return
        }

        // Dismissing also runs the dialog's dismiss listener, which clears the same field.
        exitDialog?.dismiss()
        exitDialog = null

        activity = null
        host = null
        client = null

        synchronized(this) {
            serverSockets.forEach {
                FLog.i(TAG, "close connecting serverSocket:${it.request().url}")
                it.close(4000, "close connecting serverSocket")
            }
            serverSockets.clear()
        }

        closeServerSocket()
        closeNetworkSocket()
        closeDomSocket()
        closeRuntimeSocket()

        // The handler receives message code 5 before it is dropped, and DisconnectedEvent is then
        // detached.
        messageHandler?.apply {
            sendMessage(obtainMessage(5))
        }

        messageHandler = null
        DisconnectedEvent.detach()
        currentPageId = null

        // Each queue is cleared under its own lock so the clear cannot interleave with a flush
        // running on a socket callback thread.
        synchronized(networkLock) {
            pendingNetworkMessages.clear()
        }
        synchronized(runtimeLock) {
            pendingRuntimeMessages.clear()
        }
        synchronized(domLock) {
            pendingDomMessages.clear()
        }

        enabled = false
    }

    /**
     * Opens a DOM socket for the page whose devtools title equals url. A repeat call for the page
     * already connected is ignored, because currentPageId holds that same string once the DOM
     * socket has opened.
     */
    fun onPageNavigated(url: String) {
        if (!enabled) {
            return
        }

        if (url == currentPageId) {
            return
        }

        // Closing the old DOM socket also clears currentPageId, so DOM messages queue until the
        // new socket opens.
        closeDomSocket()
        fetchPageList(PageLookupCallback(url))
    }

    /**
     * Unlike onPageNavigated there is no same-page check. The runtime socket is always closed and
     * looked up again, and runtimeReady stays false until the new one opens.
     */
    fun switchToPage(url: String) {
        if (!enabled) {
            return
        }

        closeRuntimeSocket()
        fetchPageList(PageSelectCallback(url))
    }

    private fun closeNetworkSocket() {
        // Readiness is dropped before closing so new messages queue instead of going to a closing
        // socket.
        networkReady = false

        networkSocket?.apply {
            close(4000, "close")
        }
        networkSocket = null
    }

    private fun closeRuntimeSocket() {
        runtimeReady = false

        runtimeSocket?.apply {
            close(4000, "close")
        }
        runtimeSocket = null
    }

    private fun closeDomSocket() {
        currentPageId = null
        domSocket?.apply {
            close(4000, "close")
        }
        domSocket = null
    }

    internal fun closeServerSocket() {
        serverSocket?.apply {
            close(4000, "close")
        }
        serverSocket = null
    }

    /**
     * Dials one candidate server. A URL that OkHttp cannot parse shows the connect-failure dialog
     * on the main thread without adding a socket.
     */
    private fun connectToServerSocket(url: String) {
        if (!enabled) {
            return
        }

        // Any server socket already chosen is closed; candidates already in serverSockets are left
        // to race.
        closeServerSocket()

        FLog.i(TAG, "connectToServerSocket url:$url")

        val request = try {
            Request.Builder().url(url).build()
        } catch (exception: Exception) {
            exception.printStackTrace()
            FLog.e(TAG, "connectToServerSocket error:$exception")
            MainThreadHandler.getMainHandler().post { showConnectFailure() }
            return
        }

        // The socket connects asynchronously, and ServerSocketListener decides whether it wins or
        // is dropped.
        val socket = okHttpClient.newWebSocket(request, ServerSocketListener(url))
        serverSockets.add(socket)
    }

    /**
     * Opens a runtime or DOM socket to one devtools page: type "runtime" fills runtimeSocket and
     * any other value fills domSocket. The field is overwritten without closing the old socket, so
     * callers close the previous one of that type first.
     */
    internal fun connectToSocket2(type: String, title: String, pageId: String) {
        if (!enabled) {
            return
        }

        val findByNameBlock = if (type == "runtime") "runtimeSocket" else "domSocket"

        // The local devtools socket name is built from this process id, so only this process's
        // WebViews are reached.
        val findByIDNamePrefixBlock = "webview_devtools_remote_${android.os.Process.myPid()}"
        val c = this.client
        val url = c?.buildDevToolsUrl(
            findByIDNamePrefixBlock,
            path = "devtools",
            type = "page",
            pageId = pageId
        )

        // Nothing is opened when the client is null, which is the case after stopRemoteDebug.
        c?.let {
            FLog.i(TAG, "connectToSocket(${type}) pageId=$pageId")

            val socket = buildHttpClient(c).newWebSocket(
                Request.Builder().url(url!!).build(),
                PageSocketListener(findByNameBlock, type, title)
            )

            if (type == "runtime") {
                runtimeSocket = socket
            } else {
                domSocket = socket
            }
        }
    }

    /**
     * Replaces the network inspector socket. There is no enabled check here, and callbacks from a
     * replaced socket are ignored by the identity checks in NetworkSocketListener.
     */
    internal fun connectNetworkSocket() {
        closeNetworkSocket()

        val channel = ChannelNames.getSocketName("_ide_remote")
        val c = this.client
        c?.let {
            val url = it.buildDevToolsUrl(channel, path = "inspector", type = null, pageId = null)
            FLog.i(TAG, "connectToNetworkSocket")
            networkSocket = buildHttpClient(it).newWebSocket(
                Request.Builder().url(url).build(),
                NetworkSocketListener()
            )
        }
    }

    /**
     * Runs on the OkHttp thread of whichever candidate opened first, on the same monitor as start,
     * stop and the server failure listener. A later open finds serverSocket set and returns at
     * once.
     */
    @Synchronized
    internal fun onServerSocketOpened(webSocket: WebSocket) {
        if (serverSocket != null) {
            return
        }

        // Every other candidate is closed and the list is emptied, so their failures no longer
        // count toward the all-failed check.
        serverSockets.forEach {
            if (it != webSocket) {
                FLog.i(TAG, "close connecting serverSocket:${it.request().url}")
                it.close(4000, "close connecting serverSocket")
            }
        }
        serverSockets.clear()

        // The first frame on the server socket is the path built from channelId. If it cannot be
        // queued, the connect-failure dialog is shown and serverSocket stays null.
        val socketPathBuilder = channelId.let {
            SocketPathBuilder.build(it)
        }
        val sent = webSocket.send(socketPathBuilder)
        FLog.i(TAG, "serverSocket send:$socketPathBuilder \n$sent")
        if (!sent) {
            MainThreadHandler.getMainHandler().post { showConnectFailure() }
            return
        }

        serverSocket = webSocket
        // DisconnectedEvent is attached and message code 3 is sent only when a handler exists.
        messageHandler?.apply {
            DisconnectedEvent.attach(webSocket)
            sendMessage(obtainMessage(3))
        }
    }

    /**
     * Requests the devtools page list over the local socket and hands the JSON body to callback on
     * OkHttp's thread. It returns without calling back when the client is null.
     */
    private fun fetchPageList(callback: FinSimpleCallback<String>) {
        val findByIDNamePrefixBlock = "webview_devtools_remote_${android.os.Process.myPid()}"
        val c = this.client ?: return
        val url = c.buildDevToolsUrl(
            findByIDNamePrefixBlock,
            path = "json",
            type = null,
            pageId = null
        )

        val req = Request.Builder()
            .url(url)
            // Empty Host header for the local devtools socket
            .header("Host", "")
            .build()

        buildHttpClient(c).newCall(req).enqueue(PageListCallback(callback))
    }

    /**
     * Builds a fresh client on each call, because the socket factory and DNS belong to this
     * session's LocalSocketFactory.
     */
    private fun buildHttpClient(client: LocalSocketFactory): OkHttpClient {
        // Every connection goes through the local devtools socket of the client
        return OkHttpClient.Builder().apply {
            socketFactory(client)
            dns(client)
            proxy(Proxy.NO_PROXY)
        }.build()
    }

    /**
     * Selects which queue and lock queuePendingMessage and flushPendingMessages use.
     */
    enum class ChannelType {
        NETWORK,
        RUNTIME,
        DOM
    }

    /**
     * Routes one server frame. Envelope type 0 carries a devtools message in data.data and its
     * destination in data.target, type 2 carries server events, and any other type is ignored. For
     * example, {"type":0,"data":{"target":"dom","data":{"method":"DOM.getDocument"}}} sends the
     * inner object to domSocket, or queues it if no page is connected.
     */
    fun handleMessage(message: String) {
        val obj = JSONObject(message)
        when (obj.optInt("type", -1)) {
            // 服务端转发消息
            0 -> {
                val data = obj.optJSONObject("data")
                val originalMessage = data?.optJSONObject("data")
                if (data != null && originalMessage != null) {
                    val message = originalMessage.toString()
                    val targetName = data.optString("target")
                    when (targetName) {
                        "network" -> {
                            // Under the lock, any leftover queued messages go out before this one,
                            // so the socket sees messages in arrival order.
                            if (!networkReady) {
                                queuePendingMessage(ChannelType.NETWORK, message)
                            } else {
                                synchronized(networkLock) {
                                    if (pendingNetworkMessages.isNotEmpty()) {
                                        flushPendingMessages(ChannelType.NETWORK)
                                    }
                                    FLog.i(TAG, "write to networkSocket:$message \n${networkSocket?.send(message)}")
                                }
                            }
                        }
                        "runtime" -> {
                            // With a handler, every runtime message goes to it as code 1, and
                            // methods equal to RuntimeKeys.RUNTIME_EVALUATE are also sent as code
                            // 4. Without a handler, Network.* methods are dropped and the rest use
                            // the runtime socket.
                            if (runtimeHandlerReady) {
                                messageHandler?.apply {
                                    sendMessage(obtainMessage(1, message))
                                    if (originalMessage.optString("method") ==
                                        RuntimeKeys.RUNTIME_EVALUATE
                                    ) {
                                        sendMessage(obtainMessage(4, message))
                                    }
                                }
                            } else if (!originalMessage.optString("method").startsWith(
                                    "Network."
                                )
                            ) {
                                if (!runtimeReady) {
                                    queuePendingMessage(ChannelType.RUNTIME, message)
                                } else {
                                    synchronized(runtimeLock) {
                                        if (pendingRuntimeMessages.isNotEmpty()) {
                                            flushPendingMessages(ChannelType.RUNTIME)
                                        }
                                        FLog.i(TAG, "write to runtimeSocket:$message \n${runtimeSocket?.send(message)}")
                                    }
                                }

                            }
                        }
                        // dom 消息（非 Network 方法）转发给 domSocket
                        "dom" -> {
                            if (!originalMessage.optString("method").startsWith("Network.")) {
                                // DOM readiness is judged by currentPageId, which is set when the
                                // DOM socket opens and cleared when it closes.
                                if (currentPageId == null) {
                                    queuePendingMessage(ChannelType.DOM, message)
                                } else {
                                    synchronized(domLock) {
                                        if (pendingDomMessages.isNotEmpty()) {
                                            flushPendingMessages(ChannelType.DOM)
                                        }
                                        FLog.i(TAG, "write to domSocket:$message \n${domSocket?.send(message)}")
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 服务端定义的消息类型
            2 -> {
                val serverMessage = obj.optJSONObject("data")
                // Only a peerSocketClosed event for this session's channelId shows the
                // disconnected dialog; events for other channels are ignored.
                if (serverMessage != null && serverMessage.optString("event") == "peerSocketClosed") {
                    val eventData = serverMessage.optJSONObject("data")
                    if (eventData != null) {
                        val channelId = eventData.optString("channelId")
                        if (channelId == this.channelId) {
                            MainThreadHandler.runOnUiThread { showDisconnected() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a DOM.documentUpdated event aimed at the "dom" target up to the server. Nothing is
     * sent while no server socket has been chosen, and the log then shows null.
     */
    fun notifyDomDocumentUpdated() {
        FLog.i("RemoteDebugManager", "notifyDomDocumentUpdated")
        val request = DevToolsRequest(
            DevToolsTarget("dom", DevToolsEvent(null, "DOM.documentUpdated", null))
        )
        val msg = objectMapper.convertValue(request, JSONObject::class.java).toString()
        FLog.i("RemoteDebugManager", "sent to server:$msg \n${serverSocket?.send(msg)}")
    }

    /**
     * Appends under the channel's lock, so an append cannot land between a flush's send loop and
     * its clear and be lost.
     */
    private fun queuePendingMessage(type: ChannelType, message: String) {
        when (type) {
            ChannelType.NETWORK -> {
                pendingNetworkMessages.apply {
                    synchronized(networkLock) {
                        FLog.i(TAG, "pending network message:$message")
                        add(message)
                    }
                }
            }
            ChannelType.RUNTIME -> {
                pendingRuntimeMessages.apply {
                    synchronized(runtimeLock) {
                        FLog.i(TAG, "pending runtime message:$message")
                        add(message)
                    }
                }
            }
            else -> {
                pendingDomMessages.apply {
                    synchronized(domLock) {
                        FLog.i(TAG, "pending dom message:$message")
                        add(message)
                    }
                }
            }
        }
    }

    /**
     * Sends each queued message on the channel's current socket in queue order, then empties the
     * queue, all under the channel's lock. It is called from socket onOpen callbacks and from
     * handleMessage before a direct send.
     */
    internal fun flushPendingMessages(type: ChannelType) {
        when (type) {
            ChannelType.NETWORK -> {
                synchronized(networkLock) {
                    pendingNetworkMessages.forEach { pendingMessage ->
                        FLog.i(TAG, "write pending to networkSocket:$pendingMessage \n${networkSocket?.send(pendingMessage)}")
                    }
                    pendingNetworkMessages.clear()
                }
            }
            ChannelType.RUNTIME -> {
                synchronized(runtimeLock) {
                    pendingRuntimeMessages.forEach { pendingMessage ->
                        FLog.i(TAG, "write pending to runtimeSocket:$pendingMessage \n${runtimeSocket?.send(pendingMessage)}")
                    }
                    pendingRuntimeMessages.clear()
                }
            }
            else -> {
                synchronized(domLock) {
                    pendingDomMessages.forEach { pendingMessage ->
                        FLog.i(TAG, "write pending to domSocket:$pendingMessage \n${domSocket?.send(pendingMessage)}")
                    }
                    pendingDomMessages.clear()
                }
            }
        }
    }

    /**
     * Turns an OkHttp response into a page list string. Transport errors, a null body and a
     * non-2xx status all show the connect-failure dialog; only a successful body reaches the
     * callback.
     */
    private class PageListCallback(
        private val mCallback: FinSimpleCallback<String>
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            FLog.e(TAG, "fetchPageList error, $e")
            MainThreadHandler.getMainHandler().post { showConnectFailure() }
        }

        override fun onResponse(call: Call, response: Response) {
            val body = response.body
            if (body == null) {
                FLog.e(TAG, "fetchPageList failed, body is null")
                MainThreadHandler.getMainHandler().post { showConnectFailure() }
                return
            }

            if (!response.isSuccessful) {
                // The error body is read only for the log.
                FLog.e(TAG, "fetchPageList failed, body:${body.string()}")
                MainThreadHandler.getMainHandler().post { showConnectFailure() }
                return
            }

            val str = body.string()
            FLog.i(
                TAG, """
                |fetchPageList received
                |----------------------------page list begin----------------------------
                |$str
                |----------------------------page list end------------------------------
            """.trimMargin()
            )

            mCallback.onSuccess(str)
        }
    }

    /**
     * Finds the first page whose title equals the given string and opens a DOM socket to its id on
     * the UI thread. No match, or onError, does nothing, so DOM messages stay queued.
     */
    private class PageLookupCallback(private val title: String) : FinSimpleCallback<String>() {
        override fun onError(code: Int, error: String?) {
        }

        override fun onSuccess(result: String) {
            val obj = JSONArray(result)
            val length = obj.length()
            for (i in 0 until length) {
                val item = obj.optJSONObject(i) ?: continue
                val titleValue = item.optString("title")
                if (titleValue == title) {
                    val id = item.optString("id")
                    MainThreadHandler.runOnUiThread {
                        connectToSocket2(
                            "dom", title, id
                        )
                    }
                    return
                }
            }
        }
    }

    /**
     * Does the same lookup as PageLookupCallback but opens a runtime socket instead.
     */
    private class PageSelectCallback(private val title: String) : FinSimpleCallback<String>() {
        override fun onError(code: Int, error: String?) {
        }

        override fun onSuccess(result: String) {
            val obj = JSONArray(result)
            val length = obj.length()
            for (i in 0 until length) {
                val item = obj.optJSONObject(i) ?: continue
                val titleValue = item.optString("title")
                if (titleValue == title) {
                    val id = item.optString("id")
                    MainThreadHandler.runOnUiThread {
                        connectToSocket2(
                            "runtime", title, id
                        )
                    }
                    return
                }
            }
        }
    }

    /**
     * Listens to one server candidate; the url is kept for logs.
     */
    private class ServerSocketListener(private val url: String) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            FLog.i(TAG, "serverSocket opened:$url")
            onServerSocketOpened(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Frames from a candidate that did not win are ignored.
            if (webSocket != serverSocket) {
                return
            }
            handleMessage(text)
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            FLog.e(TAG, "serverSocket error:$url response:$response")
            // Computed under the monitor: it counts as all failed only if this socket was still a
            // candidate, no winner exists and no candidates remain. With two URLs, for example,
            // the first failure leaves one candidate and shows nothing, and the second shows the
            // connect-failure dialog.
            val allFailed = synchronized(RemoteDebugManager) {
                serverSockets.remove(webSocket) && serverSocket == null && serverSockets.isEmpty()
            }
            // A failure of the winning socket is treated as a disconnect rather than a connect
            // failure.
            if (webSocket == serverSocket) {
                MainThreadHandler.getMainHandler().post { showDisconnected() }
            } else if (allFailed) {
                MainThreadHandler.getMainHandler().post { showConnectFailure() }
            }
        }
    }

    /**
     * Listens to runtime and DOM page sockets; type picks which readiness state to set.
     */
    private class PageSocketListener(
        private val socketName: String,
        private val type: String,
        private val title: String
    ) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            FLog.i(TAG, "$socketName opened:$title")
            // Readiness is set before flushing, so messages arriving during the flush take the
            // direct path, which itself flushes first under the same lock.
            if (type == "runtime") {
                runtimeReady = true
                flushPendingMessages(ChannelType.RUNTIME)
            } else {
                currentPageId = title
                flushPendingMessages(ChannelType.DOM)
            }
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            // A failed page socket is only logged. Its readiness is left as it was, so messages
            // keep queuing if it never opened.
            FLog.e(TAG, "$socketName error response:$response")
        }
    }

    /**
     * Listens to the network inspector socket. Each callback first checks that it belongs to the
     * current networkSocket, because connectNetworkSocket can replace the socket while an old one
     * is still reporting.
     */
    private class NetworkSocketListener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (webSocket != networkSocket) {
                FLog.w(TAG, "onOpen：not current networkSocket:${webSocket.request().url}")
                return
            }

            if (networkSocket == null) {
                return
            }
            FLog.i(TAG, "networkSocket opened:${webSocket.request().url}")
            networkReady = true
            flushPendingMessages(ChannelType.NETWORK)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket != networkSocket) {
                FLog.w(
                    TAG,
                    "onMessage：not current networkSocket:${webSocket.request().url} message:$text"
                )
                return
            }

            // Replies from the inspector are only logged, not forwarded to the server.
            FLog.i(TAG, "networkSocket message:$text")
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            if (webSocket != networkSocket) {
                FLog.w(
                    TAG,
                    "onFailure：not current networkSocket:${webSocket.request().url} response:$response"
                )
                return
            }

            FLog.e(TAG, "networkSocket error response:$response")
            // A failure of the current network socket shows the connect-failure dialog.
            MainThreadHandler.getMainHandler().post { showConnectFailure() }
        }
    }
}
