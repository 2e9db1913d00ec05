package com.baijiayun.network;

/**
 * The HTTP method of a request built by OkHttpHelper, with its name as OkHttp takes it.
 */
public enum HttpMethod {
    GET("GET"),
    POST("POST");

    private final String method;

    HttpMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
