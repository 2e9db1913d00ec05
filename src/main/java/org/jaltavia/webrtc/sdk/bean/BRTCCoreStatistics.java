/*
 * Aggregate statistics delivered by native code: process and system CPU, up and down loss, RTT and
 * byte counters. It also holds arrays of per-stream local and remote statistics, whose counts are
 * passed in separately.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

/**
 * 统计数据
 */
public class BRTCCoreStatistics {
    public final int appCpu;         // 应用CPU使用率
    public final int systemCpu;      // 系统CPU使用率
    public final int upLoss;         // 上行丢包率
    public final int downLoss;       // 下行丢包率
    public final int rtt;            // 客户端到BRTC SVR的RTT
    /**
     * These counters are boxed Long, so they may be null, in which case toString prints null.
     */
    public final Long sendBytes;     // 累计发送字节数
    public final Long recvBytes;     // 累计接收字节数
    /**
     * The counts come from the constructor arguments, not from the arrays' length, so toString
     * prints whatever count native code supplied, even if it differs from the array length.
     */
    public final int localStatisticsArraySize;
    public final int remoteStatisticsArraySize;
    public final BRTCCoreLocalStatistics[] localStatistics;      // 本地流统计数据
    public final BRTCCoreRemoteStatistics[] remoteStatistics;    // 远端流统计数据

    @CalledByNative
    public BRTCCoreStatistics(int appCpu, int systemCpu, int upLoss, int downLoss, int rtt, Long sendBytes, Long recvBytes, BRTCCoreLocalStatistics[] localStatistics, int localArrSize, BRTCCoreRemoteStatistics[] remoteStatistics, int remoteArrSize) {
        this.appCpu = appCpu;
        this.systemCpu = systemCpu;
        this.upLoss = upLoss;
        this.downLoss = downLoss;
        this.rtt = rtt;
        this.sendBytes = sendBytes;
        this.recvBytes = recvBytes;
        this.localStatisticsArraySize = localArrSize;
        this.remoteStatisticsArraySize = remoteArrSize;
        this.localStatistics = localStatistics;
        this.remoteStatistics = remoteStatistics;
    }

    @Override
    public String toString() {
        StringBuilder localStatStr = new StringBuilder();
        // Concatenates each entry's own toString with no separator between entries. Both arrays
        // must be non-null, and a null entry throws when its toString is called.
        for (BRTCCoreLocalStatistics stat: localStatistics) {
            localStatStr.append(stat.toString());
        }

        StringBuilder remoteStatStr = new StringBuilder();
        for (BRTCCoreRemoteStatistics stat: remoteStatistics) {
            remoteStatStr.append(stat.toString());
        }

        return "[localSize: "  + localStatisticsArraySize
                + ", stats:{" + localStatStr
                + "}; remoteSize: " + remoteStatisticsArraySize
                + ", stats: {" + remoteStatStr
                + "}; sendBytes: " + sendBytes + "; recvBytes: " + recvBytes + "; rtt: " + rtt + "; upLoss: " + upLoss + "; downLoss: " + downLoss + "; appCpu: " + appCpu + "; systemCpu: " + systemCpu + "]";
    }
}
