// Stand-in for the live-class provider's link-mic event hub (its SDK is not served): hands the
// engine's join and leave events to the listeners added, until it is shut down.
package com.easefun.polyvsdk.live.chat.linkmic.module;

import java.util.concurrent.CopyOnWriteArrayList;

public class MyEngineEventHandler {
    private final CopyOnWriteArrayList<AGEventHandler> handlers = new CopyOnWriteArrayList<>();

    public void addEventHandler(AGEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        handlers.remove(handler);
    }

    /** No listener is told of anything after this. */
    public void shutdown() {
        handlers.clear();
    }

    public void joined(String channel, int uid, int elapsed) {
        for (AGEventHandler handler : handlers) handler.onJoinChannelSuccess(channel, uid, elapsed);
    }

    public void left() {
        for (AGEventHandler handler : handlers) handler.onLeaveChannel();
    }
}
