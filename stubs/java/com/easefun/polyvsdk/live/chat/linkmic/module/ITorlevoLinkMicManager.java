// Stand-in for the live-class provider's link-mic manager interface (its SDK is not served): the
// calls the link-mic manager answers.
package com.easefun.polyvsdk.live.chat.linkmic.module;

import android.view.ViewGroup;

public interface ITorlevoLinkMicManager {
    int enableLocalVideo(boolean enabled);

    void addEventHandler(AGEventHandler handler);

    void removeEventHandler(AGEventHandler handler);

    void joinChannel(String channel);

    void leaveChannel();

    void destroy(ViewGroup viewGroup);

    String getLinkMicUid();

    boolean isJoinStatus();

    void setupParentView(ViewGroup linkMicContainerFL);
}
