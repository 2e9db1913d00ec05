/*
 * Deprecated runtime exception carrying an integer error code, which
 * LPError.getNewError(Throwable) copies together with its message.
 */
package com.baijiayun.livebase.context;

@Deprecated
public class LPException extends RuntimeException {
    public int errorCode;

    public LPException(int errorCode) {
        // Uses an empty message, so toString() shows "[msg: ]".
        this(errorCode, "");
    }

    public LPException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "[errorCode : " + errorCode + "]\t[msg: " + getLocalizedMessage() + "]";
    }
}
