package com.easefun.polyvsdk.live.chat.util;

/**
 * Handed the NetUtil a synchronous request was set up with, before it is sent.
 */
public interface NetUtilGetListener {
    void get(NetUtil netUtil);
}
