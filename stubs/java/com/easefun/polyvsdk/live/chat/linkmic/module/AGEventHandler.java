// Stand-in for the live-class provider's link-mic event listener (its SDK is not served): told when
// this user has joined or left the link-mic channel.
package com.easefun.polyvsdk.live.chat.linkmic.module;

public interface AGEventHandler {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel();
}
