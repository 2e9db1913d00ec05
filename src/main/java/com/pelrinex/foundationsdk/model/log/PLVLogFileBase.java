package com.pelrinex.foundationsdk.model.log;

/**
 * The text part of an error log entry: a message, the exception's stack, the player's options and
 * the system log at the time of the error.
 */
public class PLVLogFileBase {
    private String information;
    private String exception;
    private String playerParam;
    private String systemLog;

    public PLVLogFileBase(String information) {
        this.information = information;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getPlayerParam() {
        return playerParam;
    }

    public void setPlayerParam(String playerParam) {
        this.playerParam = playerParam;
    }

    public String getSystemLog() {
        return systemLog;
    }

    public void setSystemLog(String systemLog) {
        this.systemLog = systemLog;
    }
}
