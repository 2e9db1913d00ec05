package com.baijiayun.liveuibase.toolbox.redpacket.widget;

/**
 * A view that draws on its own thread when told: the red-packet rain's surface starts and stops its
 * drawing through this, driven by {@link DrawHandler}'s messages.
 */
public interface DrawInterface {
    void startDraw();

    void stopDraw();
}
