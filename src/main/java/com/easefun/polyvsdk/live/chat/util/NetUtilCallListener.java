package com.easefun.polyvsdk.live.chat.util;

/**
 * Takes a request's answer text; throwing reports the request as failed.
 */
public interface NetUtilCallListener {
    void success(String data) throws Exception;
}
