/*
 * Wraps a BJWebSocketClient that reports to this object and gives subclasses default listener
 * callbacks, most of which do nothing. The client is built with certificate checking on and pings
 * every PING_INTERVAL_SECONDS. connect re-reads the address through getCurrentIpAddress, so the
 * backup list and backupIndex decide which server the next attempt reaches.
 */
package com.baijiayun.blive.network;

import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiayun.network.webscoket.BJMessageBody;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientListener;
import com.baijiayun.network.webscoket.BJNetworkClientState;
import com.baijiayun.network.webscoket.IBJNetworkClient;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.utils.BLiveLogger;
import com.baijiayun.blive.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

import okio.ByteString;

public abstract class WSServer implements BJNetworkClientListener {

    protected final Gson gson = JsonUtils.gson;
    protected final JsonParser jsonParser = new JsonParser();
    protected List<Agent> backupIpAddrs;
    /**
     * -1 means no backup is selected; any value of 0 or more picks that entry in
     * getCurrentIpAddress.
     */
    protected int backupIndex = -1;
    protected int reconnectCount = 0;

    public static final int PING_INTERVAL_SECONDS = 10;
    protected BJWebSocketClient wsClient;

    public WSServer() {
        this("");
    }

    public WSServer(String host) {
        this(host, 0);
    }

    public WSServer(String host, int port) {
        BJNetworkClient networkRequest
                = new BJNetworkClient.Builder()
                .setUnCheckCertificate(false)
                .pingIntervalAtSeconds(PING_INTERVAL_SECONDS)
                .build();
        wsClient = new BJWebSocketClient(host, networkRequest);
        wsClient.setListener(this);
        if (port == 0) {
            wsClient.setAddress("wss://" + host);
        } else {
            wsClient.setAddress("wss://" + host + ":" + port);
        }
        wsClient.setLogLevel(BLiveLogger.enable ? BJWebSocketClient.LogLevel.Info : BJWebSocketClient.LogLevel.None);
    }

    public void connect() {
        wsClient.setAddress(getCurrentIpAddress());
        wsClient.connect();
    }

    public void disconnect() {
        wsClient.disconnect();
    }

    /**
     * Without a selected backup this returns the client's current address, so connect re-applies
     * it unchanged.
     */
    public String getCurrentIpAddress() {
        if (backupIpAddrs != null && !backupIpAddrs.isEmpty() && backupIndex >= 0) {
            return backupIpAddrs.get(backupIndex).getUrl();

        }
        return wsClient.getAddress();
    }

    public BJNetworkClientState getWSConnectionState() {
        return wsClient.getState();
    }

    @Override
    public void onClose(IBJNetworkClient client) {

    }

    @Override
    public void onMessage(IBJNetworkClient client, String data) {

    }

    @Override
    public void onMessage(IBJNetworkClient client, ByteString data) {

    }

    @Override
    public void onReconnect(IBJNetworkClient client) {
        // Calls the client directly, so a subclass override of disconnect, such as RoomServer
        // clearing its queues, does not run here.
        wsClient.disconnect();
    }

    @Override
    public void onSentMessageFailure(IBJNetworkClient client, BJMessageBody messageBody) {

    }

    @Override
    public void onStateChanged(IBJNetworkClient client, final BJNetworkClientState state) {

    }

    public void sendMessage(String msg) {

        wsClient.sendMessage(msg);
    }

    public void setAddress(String address) {
        wsClient.setAddress(address);
    }

    public void setAddress(String address, int port) {
        if (address.contains(":")) {
            wsClient.setAddress("wss://" + address);
        } else {
            wsClient.setAddress("wss://" + address + ":" + port);
        }
    }

    public void setClientName(String name) {
        wsClient.setClientName(name);
    }


}
