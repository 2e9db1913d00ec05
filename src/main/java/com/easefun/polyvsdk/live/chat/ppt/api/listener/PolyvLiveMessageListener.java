package com.easefun.polyvsdk.live.chat.ppt.api.listener;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes a channel's live type: whether it is a slides live, with the whole answer. */
public interface PolyvLiveMessageListener extends NetUtilApiListener {
    void success(boolean isPPTLive, PolyvLiveMessageEntity messageEntity);
}
