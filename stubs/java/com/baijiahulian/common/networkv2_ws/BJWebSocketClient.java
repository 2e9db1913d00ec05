// Stand-in for the live-class SDK's socket library (its maker's, not in the tree): one WebSocket over
// OkHttp to the address set, its state and events passed to the listener.
package com.baijiahulian.common.networkv2_ws;

import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientListener;
import com.baijiayun.network.webscoket.BJMessageBody;
import com.baijiayun.network.webscoket.BJNetworkClientState;
import com.baijiayun.network.webscoket.IBJNetworkClient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class BJWebSocketClient implements IBJNetworkClient {
    public enum LogLevel { None, Info }

    private final BJNetworkClient networkClient;
    private String address;
    private String clientName;
    private LogLevel logLevel = LogLevel.None;
    private BJNetworkClientListener listener;
    private WebSocket socket;
    private BJNetworkClientState state = BJNetworkClientState.Offline;

    public BJWebSocketClient(String name, BJNetworkClient client) {
        clientName = name;
        networkClient = client;
    }

    public void setListener(BJNetworkClientListener l) { listener = l; }

    public void setAddress(String a) { address = a; }

    public String getAddress() { return address; }

    public void setClientName(String name) { clientName = name; }

    public void setLogLevel(LogLevel level) { logLevel = level; }

    public BJNetworkClientState getState() { return state; }

    private void setState(BJNetworkClientState s) {
        state = s;
        if (listener != null) listener.onStateChanged(this, s);
    }

    public synchronized void connect() {
        if (socket != null) socket.cancel();
        setState(BJNetworkClientState.Connecting);
        socket = networkClient.getOkHttpClient().newWebSocket(new Request.Builder().url(address).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (ws == socket) setState(BJNetworkClientState.Connected);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (ws == socket && listener != null) listener.onMessage(BJWebSocketClient.this, text);
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                if (ws == socket && listener != null) listener.onMessage(BJWebSocketClient.this, bytes);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                if (ws != socket) return;
                setState(BJNetworkClientState.Offline);
                if (listener != null) listener.onClose(BJWebSocketClient.this);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                if (ws != socket) return;
                socket = null;
                setState(BJNetworkClientState.Offline);
                if (listener != null) listener.onFailure(BJWebSocketClient.this, t);
            }
        });
    }

    public synchronized void disconnect() {
        WebSocket ws = socket;
        socket = null;
        if (ws != null) ws.close(1000, null);
        if (state != BJNetworkClientState.Offline) setState(BJNetworkClientState.Offline);
    }

    @Override
    public boolean sendMessage(String message) {
        WebSocket ws = socket;
        boolean sent = ws != null && state == BJNetworkClientState.Connected && ws.send(message);
        if (!sent && listener != null) listener.onSentMessageFailure(this, new BJMessageBody(message, 0));
        return sent;
    }
}
