/*
 * Supplies device and render metrics to native code: the @CalledByNative getters read CPU, memory,
 * network and Wi-Fi values through utility classes, and getStat serves render figures that
 * renderStatsListener has stored in a shared map. Each utility-backed getter turns an exception
 * into a neutral value, 0 or an empty string, so the native caller still receives a result.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;

import com.baijiayun.CalledByNative;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRenderStatsListener;
import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.jaltavia.webrtc.sdk.util.NetworkUtil;
import org.jaltavia.webrtc.sdk.util.WifiUtil;

/**
 * 此类为设备指标上报的类，请忽略。
 */
public class BRTCCoreDeviceMetrics {
    public static final String logTag = "BRTCCoreDeviceMetrics";
    public Map<String, String> statsMap = new ConcurrentHashMap<>();
    public Context context;

    public BRTCCoreVideoRenderStatsListener renderStatsListener = new BRTCCoreVideoRenderStatsListener() {
        @Override
        public void onStatsUpdate(String statName, int streamIndex, String value) {
            // Stored under statName_streamIndex; a newer value for the same pair overwrites the
            // old one.
            statsMap.put(statName + "_" + streamIndex, value);
        }
    };

    public BRTCCoreDeviceMetrics(Context context) {
        this.context = context;
    }

    @CalledByNative
    public int getSystemCpuUsage() {
        try {
            return CpuUtil.getSystemCpuUsage();
        } catch (Exception ignored) {
        }

        return 0;
    }

    @CalledByNative
    public int getAppCpuUsage() {
        try {
            return CpuUtil.getAppCpuUsage();
        } catch (Exception ignored) {

        }

        return 0;
    }

    @CalledByNative
    public int getMemUsage() {
        try {
            return CpuUtil.getMemUsage(context);
        } catch (Exception ignored) {
        }

        return 0;
    }

    @CalledByNative
    public String getNetworkType() {
        try {
            return NetworkUtil.getNetworkType(context);
        } catch (Exception ignored) {
        }
        return "";
    }

    @CalledByNative
    public int getWifiStrength2() {
        try {
            return WifiUtil.getInstance(context).getWifiStrength();
        } catch (Exception ignored) {
        }
        return 0;
    }

    @CalledByNative
    public int getReservedMetric() {
        // Always 0; no metric is read.
        return 0;
    }

    /**
     * 获取自定义指标数据值
     * 底层会根据不同时刻的指标类型名 和 指标类型索引，找到对应的指标数据值。并上报。
     *
     * @param metricType 指标类型名
     * @param metricIdx  指标类型索引
     * @return 指标数据值
     */
    @CalledByNative
    public String getStat(String metricType, int metricIdx) {
        // Folds the index into two slots: 0 and 1 become 0, anything else, including negatives,
        // becomes 1. Example: getStat("fps", 5) looks up "fps_1", which holds what the listener
        // stored for streamIndex 1.
        switch (metricIdx) {
            case 0:
            case 1:
                metricIdx = 0;
                break;
            default:
                metricIdx = 1;
                break;
        }
        String key = metricType + "_" + metricIdx;
        if (statsMap.containsKey(key)) {
            return statsMap.get(key);
        }
        // A missing key yields an empty string rather than null.
        return "";
    }

    public BRTCCoreVideoRenderStatsListener getRenderStatsListener() {
        return renderStatsListener;
    }
}
