/*
 * Names the network connection states: connecting, none, Wi-Fi, each mobile generation and unknown
 * mobile; getStates returns all eight.
 */
package com.baijiayun.liveuibase.utils;

/**
 * 网络类型和状态
 */
public enum NetworkEnum {
    /**
     * 连接中
     */
    NETWORK_STATE_CONNECTING,

    /**
     * 无网络
     */
    NETWORK_STATE_NONE,

    /**
     * WIFI网络
     */
    NETWORK_STATE_WIFI,

    /**
     * 2G网络
     */
    NETWORK_STATE_2G,

    /**
     * 3G网络
     */
    NETWORK_STATE_3G,

    /**
     * 4G网络
     */
    NETWORK_STATE_4G,

    /**
     * 5G网络
     */
    NETWORK_STATE_5G,

    /**
     * 未知类型的移动网络
     */
    NETWORK_STATE_MOBILE_UNKNOWN;

    //获取状态数组
    public static NetworkEnum[] getStates(){
        // A new array is built on each call, so a caller may modify it without affecting others;
        // its order matches the declaration order.
        return new NetworkEnum[] {NETWORK_STATE_CONNECTING,
                NETWORK_STATE_NONE,
                NETWORK_STATE_WIFI,
                NETWORK_STATE_2G,
                NETWORK_STATE_3G,
                NETWORK_STATE_4G,
                NETWORK_STATE_5G,
                NETWORK_STATE_MOBILE_UNKNOWN};
    }
}
