package com.baijiayun.liveuibase.base;

import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.livecore.context.LiveRoom;

/**
 * The live room screen as its parts see it: views placed in the room follow its lifecycle; the
 * room's windows read the room from it and tell it when they close.
 */
public interface RouterListener extends LifecycleOwner {
    LiveRoom getLiveRoom();

    /** The teacher's timer window was closed. */
    void onDismissAdminTimer();

    /** The question-and-answer window was closed. */
    void onDismissQAInteractive();

    /** The roll-call window was closed; end when the roll call is over. */
    void onDismissRollCall(boolean end);
}
