/*
 * Live-scene Elog report entity. It adds live SDK client values and fixed live-scene version tags
 * on top of the base statistics record, and marks the record for the live Elog send channel.
 */
package com.pelrinex.livescenes.log;

import com.easefun.polyv.livescenes.config.PolyvLiveSDKClient;
import com.pelrinex.foundationsdk.model.log.PLVELogSendType;
import com.pelrinex.foundationsdk.model.log.PLVElogVersionTag;
import com.pelrinex.foundationsdk.model.log.PLVLogFileBase;
import com.pelrinex.foundationsdk.model.log.PLVStatisticsBase;

import java.io.File;

/**
 * 直播 Elog上报实体类
 */
public class PLVStatisticsBaseLive extends PLVStatisticsBase {

    public PLVStatisticsBaseLive(PLVLogFileBase logFileBase) {
        super(logFileBase);
    }

    @Override
    public void addLogInfo() {
        // The base fields are filled first, so every value set below replaces whatever the base
        // class wrote for the same field.
        super.addLogInfo();
        // The version string is the live SDK version, then the platform file separator, then the
        // platform, device, framework and project tag codes joined with no separator.
        setVersion2(PolyvLiveSDKClient.getInstance().getTorlevoLiveAndroidVersion()
                + File.separator + PLVElogVersionTag.VersionInfo.PLATFORMA_ANDROID.getCode()
                + PLVElogVersionTag.VersionInfo.DEVICE_TYPE_PHONE.getCode()
                + PLVElogVersionTag.VersionInfo.FRAMEWORK_ORIGIN.getCode()
                + PLVElogVersionTag.VersionInfo.PROJECT_LIVE_SCENE.getCode()
        );
        setAppId(PolyvLiveSDKClient.getInstance().getAppId());
        setUserId2(PolyvLiveSDKClient.getInstance().getUserId());
        setViewerId(PolyvLiveSDKClient.getInstance().getViewerId());
        setChannelId2(PolyvLiveSDKClient.getInstance().getChannelId());
        setProject(PLVElogVersionTag.VersionInfo.PROJECT_LIVE_SCENE.getContent());
        setFramework(PLVElogVersionTag.VersionInfo.FRAMEWORK_ORIGIN.getContent());
        setDeviceType(PLVElogVersionTag.VersionInfo.DEVICE_TYPE_PHONE.getContent());

        setELogSendType(PLVELogSendType.LIVE_ELOG);
    }

    public PLVStatisticsBaseLive(PLVLogFileBase logFileBase, String sourceVersion) {
        super(logFileBase, sourceVersion);
    }
}
