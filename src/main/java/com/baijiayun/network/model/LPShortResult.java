package com.baijiayun.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of a room-server answer: an error number (the success code of
 * OkHttpClientSingleton when the call worked) and its message.
 */
public class LPShortResult {
    @SerializedName("code")
    public int errNo;

    @SerializedName("msg")
    public String message;
}
