package com.baijiayun.videoplayer.ui.activity;

/**
 * The playback room screen as the parts of its page see it (handed to their presenters).
 */
public interface PBRoomRouterListener {
}
