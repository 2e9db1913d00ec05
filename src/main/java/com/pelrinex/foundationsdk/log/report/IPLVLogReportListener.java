/*
 * Callback for the three outcomes of a log report: interrupted, failed or succeeded.
 */
package com.pelrinex.foundationsdk.log.report;

/**
 * 日志上报情况监听器
 */
public interface IPLVLogReportListener {

    void onInterrupt();

    void onFail(Throwable throwable);

    void onSuccess();
}
