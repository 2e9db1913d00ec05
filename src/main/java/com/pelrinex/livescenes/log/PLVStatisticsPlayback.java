package com.pelrinex.livescenes.log;

import com.pelrinex.foundationsdk.model.log.PLVELogSendType;
import com.pelrinex.foundationsdk.model.log.PLVLogFileBase;

/**
 * An error-log entry of a playback: the live entry sent through the playback channel.
 */
public class PLVStatisticsPlayback extends PLVStatisticsBaseLive {

    public PLVStatisticsPlayback(PLVLogFileBase logFileBase) {
        super(logFileBase);
    }

    @Override
    public void addLogInfo() {
        super.addLogInfo();
        setELogSendType(PLVELogSendType.PLAYBACK_ELOG);
    }
}
