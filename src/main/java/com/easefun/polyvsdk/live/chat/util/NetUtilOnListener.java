package com.easefun.polyvsdk.live.chat.util;

/**
 * Run on the caller's thread once a request has succeeded.
 */
public interface NetUtilOnListener {
    void on();
}
