package com.baijiayun.blive.listener;

import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.context.BLiveDef;

import org.jaltavia.sdk.BRTCListener;

/**
 * The room events of BLive: the RTC room's, plus entering and leaving the live room, the user's role
 * and the mixed streams and transcode tasks of the room.
 */
public interface BLiveListener extends BRTCListener {
    void onEnterBLiveRoom(long result);

    void onExitBLiveRoom(int reason);

    void onSwitchRole(BLiveDef.BLiveRoleType role);

    void onMixStreamAdded(String taskId, MixSteamAddressBean address);

    void onMixStreamUpdate(String taskId, MixSteamAddressBean address);

    void onMixStreamRemoved(String taskId);

    void onStartTranscode(String taskId);

    void onStopTranscode(String taskId);
}
