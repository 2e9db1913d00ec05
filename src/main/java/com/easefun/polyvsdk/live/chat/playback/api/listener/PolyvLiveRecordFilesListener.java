package com.easefun.polyvsdk.live.chat.playback.api.listener;

import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveRecordFilesEntity;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes a page of a channel's recorded files. */
public interface PolyvLiveRecordFilesListener extends NetUtilApiListener {
    void success(TorlevoLiveRecordFilesEntity recordFilesEntity);
}
