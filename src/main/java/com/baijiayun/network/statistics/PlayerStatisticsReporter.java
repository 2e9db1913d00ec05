/*
 * Callbacks that take a player's events, status changes, video setup, definition and CDN switches,
 * and user details, with setInternalPlayer linking the player and release ending use.
 */
package com.baijiayun.network.statistics;

import android.os.Bundle;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;

public interface PlayerStatisticsReporter {
    void onPlayEvent(int event, Bundle data);

    void onStatusChange(PlayerStatus newStatus);

    void onVideoInit(String vid, VideoItem videoItem, VideoDefinition definition, String videoType, long mediaID);

    /**
     * The new definition arrives as an index, with the play position in milliseconds.
     */
    void onVideoDefinitionChange(int targetDefinitionIndex, long playPositionMS);

    void onCDNChange(String oldCDN, String targetCDN);

    void setInternalPlayer(IPlayer player);

    void needReportSeek();

    void setUserInfo(String userId, String userName);

    void setUserGroup(int userGroupType);

    void release();
}
