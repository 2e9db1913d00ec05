/*
 * Controls log reporting: reports on demand, keeps deferred tasks for checkAndReportFutureTask to
 * run later, and takes an enable switch, a viewer id and a result listener.
 */
package com.pelrinex.foundationsdk.log.report;

public interface IPLVLogReportManager {
    /**
     * 检查是否需要上报日志，如果需要就执行上报操作
     */
    void checkAndReportIfNeed();

    /**
     * 检测日志是否可以上报了，如果还有暂存下来的未上报的日志任务，执行这些任务
     */
    void checkAndReportFutureTask();

    /**
     * 是否有暂存的日志上报任务
     */
    boolean hasFutureTask();

    void setLogReportListener(IPLVLogReportListener listener);

    /**
     * 设置是否启用日志上报
     */
    void setEnabled(boolean enabled);

    /**
     * 设置观众id
     *
     * @param viewerId 观众id
     */
    void setViewerId(String viewerId);
}
