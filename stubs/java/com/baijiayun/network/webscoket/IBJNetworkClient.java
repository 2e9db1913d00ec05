// Stand-in for the live-class SDK's room socket client (the SDK's network layer is not in the
// tree): the connection a room message came in on.
package com.baijiayun.network.webscoket;

public interface IBJNetworkClient {
    boolean sendMessage(String message);
}
