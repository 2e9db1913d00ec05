/*
 * Error value for the live-room SDK that carries a numeric code, a message, an optional cause,
 * optional JSON params and an optional audition link. It extends Throwable so it can travel
 * through Throwable-typed callbacks. The getNewError factories mirror the constructors. The
 * Throwable overload converts an LPException or HttpException while keeping its code and message,
 * and wraps any other throwable under CODE_ERROR_HTTP. shouldRetry sorts codes by a single
 * threshold.
 */
package com.baijiayun.livebase.context;

import androidx.annotation.NonNull;

import com.baijiayun.network.HttpException;
import com.google.gson.JsonObject;

public class LPError extends Throwable {
    /**
     * Checked one by one, every named code here is below -256, so shouldRetry() returns false for
     * each, except IJK_PREPARE_ERROR and IJK_OPEN_VIDEO_ERROR, which are positive and return true.
     */
    public static final int CODE_ERROR_NETWORK_FAILURE = -1001;
    public static final int CODE_ERROR_NETWORK_MOBILE = -1002;
    public static final int CODE_ERROR_HTTP = -1004;
    public static final int CODE_ERROR_INVALID_PARAMS = -1006;
    public static final int IJK_PREPARE_ERROR = 10080;
    public static final int IJK_OPEN_VIDEO_ERROR = 10081;
    public static final int IJK_LOOP_PLAY_RESTART_ERROR = -10001;
    public static final int IJK_HTTP_LOAD_ERROR = -10002;
    public static final int IJK_LOCAL_UNKNOWN_ERROR = -10003;
    public static final int IJK_UNKNOWN_ERROR = -10000;

    public static final int CODE_ERROR_ROOMSERVER_FAILED = -1007;
    public static final int CODE_ERROR_OPEN_AUDIO_RECORD_FAILED = -1008;
    public static final int CODE_ERROR_OPEN_AUDIO_CAMERA_FAILED = -1009;
    public static final int CODE_ERROR_MAX_STUDENT = -1010;
    public static final int CODE_ERROR_ROOMSERVER_LOSE_CONNECTION = -1011;
    public static final int CODE_ERROR_LOGIN_CONFLICT = -1013;
    public static final int CODE_ERROR_PERMISSION_DENY = -1014;
    public static final int CODE_ERROR_STATUS_ERROR = -1015;
    public static final int CODE_ERROR_MEDIA_PLAY_FAILED = -1016;
    /**
     * 聊天禁言
     */
    public static final int CODE_ERROR_MESSAGE_SEND_FORBID = -1017;
    public static final int CODE_ERROR_LOGIN_KICK_OUT = -1018;
    /**
     * 举手禁言
     */
    public static final int CODE_ERROR_FORBID_RAISE_HAND = -1019;
    public static final int CODE_ERROR_INVALID_SIGNAL_KEY = -1020;
    public static final int CODE_ERROR_INVALID_SIGNAL_VALUE = -1021;
    /**
     * 发送信令或群聊消息，频率超过限制
     */
    public static final int CODE_ERROR_SIGNAL_FREQUENCY_TOO_HIGH = -1022;
    public static final int CODE_ERROR_INVALID_USER_ROLE = -1023;
    /**
     * 接口参数错误
     */
    public static final int CODE_ERROR_INVALID_ARGUMENT = -1024;
    /**
     * 播放窗口不足
     */
    public static final int CODE_ERROR_EXCEED_MAX_STREAM_NUMBER = -1036;
    public static final int CODE_WARNING_PLAYER_LAG = -1025;
    public static final int CODE_WARNING_PLAYER_MEDIA_SUBSCRIBE_TIME_OUT = -1026;
    /**
     * 提问禁止发送
     */
    public static final int CODE_ERROR_QUESTION_SEND_FORBID = -1028;
    /**
     * 视频分辨率过低
     */
    public static final int CODE_ERROR_OUTOF_VIDEO_RESOLUTION_LOW = -1029;
    /**
     * 视频分辨率过高
     */
    public static final int CODE_ERROR_OUTOF_VIDEO_RESOLUTION_HIGH = -1030;
    public static final int CODE_ERROR_LOGIN_UNIQUE_CONFLICT = -1031;
    public static final int CODE_ERROR_LOGIN_AUDITION = -1032;
    public static final int CODE_UPLOAD_IJK_LOG_FAIL = -2008;
    public static final int CODE_ERROR_HOST_UNKNOW = -1033;
    public static final int CODE_ERROR_MASTERSERVER_LOSE_CONNECTION = -1034;
    public static final int CODE_ERROR_NO_CAMERA_PERMISSION = -1035;
    public static final int CODE_ERROR_DELETE_WHITE_BOARD = -2005;

    public static final int CODE_ERROR_NOT_SUPPORT_MULTI_WHITE_BOARD = -2006;
    /**
     * 动画ppt加载超时
     */
    public static final int CODE_ERROR_ANIMPPT_LOAD_TIMEOUT = -2007;
    public static final int CODE_ERROR_ADD_WHITE_BOARD = -2004;

    /**
     * 下载文件错误
     */
    public static final int CODE_ERROR_DOWNLOAD_FILE = -2009;
    public static final int CODE_ERROR_DOWNLOAD_EXPIRED = -2010;

    /**
     * 文件没有更多可加载
     */
    public static final int CODE_ERROR_FILE_LOAD_NO_MORE = -1048;

    public static final int CODE_ERROR_RED_PACKET_LOW_SENSITIVITY = -1046;
    public static final int CODE_ERROR_LOGOUT_PRESENTER_LEAVE = -1045;//上课老师已离开,请稍等
    public static final int CODE_ERROR_LOGOUT_CLASS_ROOM_CLOSE = -1044;//直播间已关闭，下次再来吧
    public static final int CODE_ERROR_CAMERA_SHARE = -1043;//已有老师在分享摄像头,请稍候
    public static final int CODE_ERROR_SCREEN_SHARE = -1042;//已有老师在分享桌面,请稍候
    public static final int CODE_ERROR_STUDENT_OCCUPIED = -1041;
    public static final int CODE_ERROR_STUDENT_UNAVAILABLE = -1040;
    public static final int CODE_ERROR_STUDENT_BACKSTAGE = -1039;
    public static final int CODE_ERROR_CLASS_NOT_STARTED = -1038;//直播还未开始，请稍后操作
    public static final int CODE_ERROR_CLASS_EXPIRED = -1037;//直播已经结束，不可以再操作哦
    public static final int CODE_ERROR_WEBRTC_TYPE_NOT_SUPPORT = -2001;      // 不支持 WebRTC 音视频
    public static final int CODE_ERROR_DEVICE_NOT_SUPPORTED = -2000;          // 该设备不支持
    public static final int CODE_ERROR_ENTER_ROOM_FORBIDDEN = -2002;        //被禁止进入房间
    public static final int CODE_ERROR_NEW_SMALL_COURSE = -2003;

    public static final int CODE_ERROR_LOGIN_KICK_OUT_WITHOUT_BLOCK = -1047;

    public static final int CODE_ERROR_CLASS_END_KICK_OUT_TIPS = -1049;

    /**
     * 被API踢出了教室
     */
    public static final int CODE_ERROR_KICK_OUT_WITH_API = -1050;

    /**
     * 调节分辨率时因为正在共享屏幕而失败
     */
    public static final int CODE_ERROR_RESOLUTION_CHANGE_WITH_SCREEN_SHARING = -1051;

    /**
     * Only set by the three-argument constructor or its setter, and left out of toString().
     */
    public String auditionEndLink;
    /**
     * getMessage() is overridden to return this field, and no constructor passes a message to
     * Throwable, so this field alone decides what getMessage() reports.
     */
    public String message;
    public int code;
    public Throwable exception;
    /**
     * Filled only through setParams; toString() includes it.
     */
    public JsonObject params;

    public LPError(int code) {
        this.code = code;
        // An empty string rather than null, so getMessage() on a code-only error is never null.
        message = "";
    }

    public LPError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LPError(int code, String message, String auditionEndLink) {
        this.code = code;
        this.message = message;
        this.auditionEndLink = auditionEndLink;
    }

    public LPError(int code, Throwable e) {
        this.code = code;
        exception = e;
        // e must be non-null, or getMessage() throws here; the message is copied once and may
        // itself be null.
        message = e.getMessage();
    }

    public static LPError getNewError(int code) {
        return new LPError(code);
    }

    public static LPError getNewError(int code, String message) {
        return new LPError(code, message);
    }

    public static LPError getNewError(int code, Throwable e) {
        return new LPError(code, e);
    }

    public static LPError getNewError(int code, String message, String auditionEndLink) {
        return new LPError(code, message, auditionEndLink);
    }

    /**
     * Example: an LPException with code -1010 and message "full" gives code -1010, message "full"
     * and exception set to e. An HttpException keeps its own getCode(). Any other throwable, such
     * as an IOException, gets code -1004 and that throwable's message.
     */
    public static LPError getNewError(Throwable e) {
        if (e instanceof LPException) {
            LPError error = new LPError(((LPException) e).getErrorCode(), ((LPException) e).getMessage());
            error.setException(e);
            return error;
        } else if (e instanceof HttpException) {
            LPError error = new LPError(((HttpException) e).getCode(), ((HttpException) e).getMessage());
            error.setException(e);
            return error;
        } else {
            return new LPError(CODE_ERROR_HTTP, e);
        }
    }

    public boolean shouldRetry() {
        // Any code above -256 counts as retryable. For example, -1004 returns false, while 0 or an
        // HttpException code such as 500 returns true.
        return code > -256;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public String getAuditionEndLink() {
        return auditionEndLink;
    }

    public void setAuditionEndLink(String auditionEndLink) {
        this.auditionEndLink = auditionEndLink;
    }

    @NonNull
    @Override
    public String toString() {
        // The audition link is not part of this text.
        return "LPError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", exception=" + exception +
                ", params=" + params +
                '}';
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }
}
