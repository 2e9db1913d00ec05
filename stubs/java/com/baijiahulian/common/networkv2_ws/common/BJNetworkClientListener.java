// Stand-in for the live-class SDK's socket library (its maker's, not in the tree): the events of a
// socket client.
package com.baijiahulian.common.networkv2_ws.common;

import com.baijiayun.network.webscoket.BJMessageBody;
import com.baijiayun.network.webscoket.BJNetworkClientState;
import com.baijiayun.network.webscoket.IBJNetworkClient;

import okio.ByteString;

public interface BJNetworkClientListener {
    void onReconnect(IBJNetworkClient client);

    void onMessage(IBJNetworkClient client, String data);

    void onMessage(IBJNetworkClient client, ByteString data);

    void onSentMessageFailure(IBJNetworkClient client, BJMessageBody messageBody);

    void onClose(IBJNetworkClient client);

    void onFailure(IBJNetworkClient client, Throwable t);

    void onStateChanged(IBJNetworkClient client, BJNetworkClientState state);
}
