/*
 * The three connection states a network client moves between.
 */
package com.baijiayun.network.webscoket;

public enum BJNetworkClientState {
    Offline, Connecting, Connected
}
