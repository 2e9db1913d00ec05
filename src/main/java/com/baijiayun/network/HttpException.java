/*
 * Unchecked exception that carries a numeric code and a message. It is built from an OkHttp
 * response, from an explicit code and message, or from a wrapped exception. getMessage returns the
 * stored field, because no constructor passes a message to the superclass.
 */
package com.baijiayun.network;

import okhttp3.Response;

public class HttpException extends RuntimeException {

    /**
     * Negative local codes cannot clash with HTTP status codes, which are positive.
     */
    public static final int CODE_ERROR_NETWORK_FAILURE = -1;

    public static final int CODE_ERROR_UNKNOWN = -4;

    public static final int CODE_ERROR_DOWNLOAD_FILE = -5;

    protected int code;

    protected String message;

    protected Exception originException;

    protected Response mResponse;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public Exception getOriginException() {
        return originException;
    }


    public Response getResponse() {
        return mResponse;
    }

    /**
     * Code and message come from the HTTP status line, and the response is kept for getResponse.
     */
    public HttpException(Response response) {
        code = response.code();
        message = response.message();
        mResponse = response;
        originException = null;
    }

    public HttpException(int code, String message) {
        this.code = code;
        this.message = message;
        originException = null;
        mResponse = null;
    }

    /**
     * The cause is kept only in originException and not passed to the superclass, so getCause
     * returns null.
     */
    public HttpException(Exception e) {
        code = CODE_ERROR_UNKNOWN;
        message = e.getMessage();
        originException = e;
        mResponse = null;
    }

}
