package com.easefun.polyvsdk.live.vo;

/**
 * The wrapper of the live API's answers: their data as a JSON text of its own (read by the caller
 * into its class).
 */
public class PolyvLiveBaseData {
    private String data;

    public String getData() {
        return data;
    }
}
