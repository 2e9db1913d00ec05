/*
 * Carries an SDK error as an integer code, an optional message, an optional cause and optional
 * JSON parameters, with named constants for the known codes. Instances are built through the
 * constructors or the getNewError factories. All fields stay public and can also be changed
 * through setters.
 */
package com.baijiayun.blive.context;

import com.google.gson.JsonObject;

public class BLiveError {

    /**
     * All listed codes are negative and not contiguous, ranging from -1 to -73.
     */
    public static final int CODE_ERROR_NEW_SMALL_COURSE = -23;
    public static final int CODE_ERROR_ENTER_ROOM_FORBIDDEN = -24;

    /**
     * 错误码
     */
    public static final int CODE_ERROR_NETWORK_FAILURE = -1;

    /**
     * 网络错误，请检查是否接入外网。
     */
    public static final int CODE_ERROR_HTTP = -4;

    /**
     * json 解析错误
     */
    public static final int CODE_ERROR_JSON_PARSE_FAIL = -5;

    /**
     * 无效的内容
     */
    public static final int CODE_ERROR_INVALID_PARAMS = -6;

    /**
     * 房间服务器连接失败
     */
    public static final int CODE_ERROR_ROOM_SERVER_FAILED = -7;

    /**
     * 房间服务器登录冲突
     */
    public static final int CODE_ERROR_LOGIN_CONFLICT = -12;

    /**
     * 房间服务器掉线
     */
    public static final int CODE_ERROR_ROOM_SERVER_LOSE_CONNECTION = -11;

    public static final int CODE_ERROR_STATUS_ERROR = -15;

    public static final int CODE_ERROR_WEBRTC_TYPE_NOT_SUPPORT = -65;

    public static final int CODE_ERROR_DEVICE_NOT_SUPPORTED = -41;

    /**
     *  RTC房间连接失败
     * */
    public static final int CODE_ERROR_RTC_ROOM_FAIL = -69;

    /**
     * RTC房间掉线
     */
    public static final int CODE_ERROR_RTC_ROOM_LOSS_CONNECTION = -70;

    /**
     * 合流
     */
    public static final int CODE_ERROR_MIX_STREAM_ERROR = -71;

    public static final int CODE_ERROR_ROLE_TYPE_ERROR = -72;


    public static final int CODE_ERROR_PLAY_ERROR = -73;

    /**
     * HOST找不到
     */
    public static final int CODE_ERROR_HOST_UNKNOW = -48;

    public int code;
    public Throwable exception;
    public String message;
    public JsonObject params;

    /**
     * The message defaults to an empty string here, while exception and params stay null.
     */
    public BLiveError(int code) {
        this.code = code;
        this.message = "";
    }

    /**
     * The message is stored as given, so it may be null here, unlike with the single-argument
     * constructor.
     */
    public BLiveError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * throwable must not be null, since its message is read at once; the stored message may still
     * be null when the throwable has none.
     */
    public BLiveError(int code, Throwable throwable) {
        this.code = code;
        this.exception = throwable;
        this.message = throwable.getMessage();
    }

    public static BLiveError getNewError(int code) {
        return new BLiveError(code);
    }

    public static BLiveError getNewError(int code, String msg) {
        return new BLiveError(code,msg);
    }

    /**
     * With no code given, the error is classed as CODE_ERROR_HTTP, so getCode returns -4.
     */
    public static BLiveError getNewError(Throwable throwable) {
        return new BLiveError(CODE_ERROR_HTTP,throwable);
    }

    public static BLiveError getNewError(int code, Throwable throwable) {
        return new BLiveError(code, throwable);
    }

    public Throwable getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * params is only set here; no constructor fills it.
     */
    public void setParams(JsonObject params) {
        this.params = params;
    }

    public JsonObject getParams() {
        return this.params;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
