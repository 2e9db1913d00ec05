package com.pelrinex.foundationsdk.net;

/**
 * The frame of the SDK servers' answers: the code, the status word and the message.
 */
public class PLVBaseResponseBean {
    private int code;
    private String status;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** A code of 200 with the status "success". */
    public boolean isSuccess() {
        return code == 200 && "success".equalsIgnoreCase(status);
    }

    @Override
    public String toString() {
        return "PLVBaseResponseBean{code=" + code + ", status='" + status + "', message='" + message + "'}";
    }
}
