/*
 * Holds one network endpoint that Gson fills from the "ip" and "port" keys, with getAll joining
 * the two into a "host:port" string.
 */
package com.baijiayun.livebase.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LPIpAddress {
    @SerializedName("port")
    public int port;

    /**
     * Appends the port only when it is positive, so ("host", 8080) gives "host:8080", ("host", 0)
     * gives "host", and an empty ip with port 8080 gives ":8080".
     */
    public String getAll() {
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(ipAddr)){
            stringBuilder.append(ipAddr);
        }
        if (port > 0){
            stringBuilder.append(":");
            stringBuilder.append(port);
        }
        return stringBuilder.toString();
    }

    @SerializedName("ip")
    public String ipAddr;

    public String url;

    public String tag;

    public LPIpAddress(String ipAddr, int port){
        this.port = port;
        this.ipAddr = ipAddr;
    }

    public LPIpAddress(){

    }


}
