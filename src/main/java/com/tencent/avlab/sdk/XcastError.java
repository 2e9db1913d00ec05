package com.tencent.avlab.sdk;

/**
 * Status codes from the native SDK. 0 means success and every error is negative. The numbers are
 * not contiguous, so compare against the named constants rather than ranges.
 */
public interface XcastError {
    int XCAST_OK                        = 0;
    int XCAST_ERR_FAILED                = -1;     ///< General failure on unspecified error
    /**
     * The only code documented as temporary: the call may succeed if retried.
     */
    int XCAST_ERR_AGAIN                 = -2;     ///< Temporary failure, caller is suggested to try again later.
    int XCAST_ERR_INVALID               = -3;     ///< Invalid parameter type or value.
    int XCAST_ERR_CANCELED              = -4;     ///< Request was canceled by server or client.
    int XCAST_ERR_UNKNOWN               = -5;     ///< Underlying error that is not mapped to error code.

    int XCAST_ERR_CONFIG_NOT_FOUND      = -6;     ///< Unable to found xcast.json config file.
    int XCAST_ERR_KEY_EXPIRED           = -8;     ///< SSO key is expired.
    int XCAST_ERR_KEY_INVALID           = -12;    ///< SSO key is unacceptable by application server.

    /**
     * The groups follow the native numbering: -50 and -150 to -153 are connection codes, -100
     * onward are state and argument codes, -130s are device codes.
     */
    int XCAST_ERR_PROTO_FAILED          = -50;    ///< Alive connection failed
    int XCAST_ERR_SERVER_KICK_OUT       = -150;
    int XCAST_ERR_CONNECTION_CLOSED     = -151;   ///< Normal connection close.
    int XCAST_ERR_CONNECTION_FAILED     = -152;
    int XCAST_ERR_APP_SERVER_FAILED     = -153;

    int XCAST_ERR_PENDING               = -100;   ///< Pending state
    int XCAST_ERR_BUSY                  = -101;   ///< Busy state
    int XCAST_ERR_ALREADY_EXISTS        = -103;   ///< Instance is already exists.
    int XCAST_ERR_INVALID_ARGUMENT      = -104;   ///< Invalid argument for function or method.
    int XCAST_ERR_INVALID_HANDLE        = -105;   ///< Handle is invalid.
    int XCAST_ERR_NOT_FOUND             = -106;   ///< Instance is not found.
    int XCAST_ERR_TIMED_OUT             = -107;   ///< Operation timed out.

    /**
     * Returned when a start is attempted while Xcast is already running.
     */
    int XCAST_ERR_OT_STARTED            = -110;   ///< Xcast is already started.
    int XCAST_ERR_NOT_IMPLEMENTED       = -111;   ///< The capability is not implemented yet.
    int XCAST_ERR_INSUFFICIENT_RESOURCES = -112;  ///< Resources are insufficient. e.g. GPU quota is exceeded.
    int XCAST_ERR_OUT_OF_MEMORY         = -113;   ///< Out of memory
    int XCAST_ERR_NOT_SUPPORTED         = -114;   ///< Current is not supported, please issue an application request.
    int XCAST_ERR_STREAM_BAN            = -115;
    int XCAST_ERR_STREAM_VIDEO_FULL     = -116;

    int XCAST_ERR_INTERFACE_SERVER_NOT_EXIST = -117;
    int XCAST_ERR_OPERATION_IN_PROGRESS = -118;
    int XCAST_ERR_INVALID_STREAM        = -119;

    int XCAST_ERR_INITSDKFAIL           = -120;
    int XCAST_ERR_DEVICE_START_FAILED   = -130;
    int XCAST_ERR_DEVICE_STOP_FAILED   = -131;
    int XCAST_ERR_DEVICE_VOLUME_FAILED  = -132;

    /**
     * Stands apart from the other groups at -201.
     */
    int XCAST_ERR_PERMISSION_DENIED     = -201;
}
