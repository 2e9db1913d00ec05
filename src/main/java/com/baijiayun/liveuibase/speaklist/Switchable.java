package com.baijiayun.liveuibase.speaklist;

import android.view.View;

/**
 * A view that can move between the room's places (main screen, speaker list, PPT area): its kind
 * and the view it shows, where it is now and the moves between places.
 */
public interface Switchable {
    /** Which kind of item it is (main item, speaker, PPT). */
    SwitchableType getSwitchableType();

    /** The view shown for it, or null before it has one. */
    View getView();

    /** The id of the user (or stream) it shows. */
    String getIdentity();

    /** Where it is now. */
    SwitchableStatus getSwitchableStatus();

    void setSwitchableStatus(SwitchableStatus state);

    /** Its index in the container it is in, or -1 when it is in none. */
    int getPositionInParent();

    /** Swaps places (and full screen) with [item]. */
    void replaceVideoSync(Switchable item);

    void switchToMainScreen();

    void switchToSpeakList();

    void switchToMaxScreen();

    /** Goes to (true) or leaves full screen. */
    void switchToFullScreen(boolean screen);

    boolean isInFullScreen();

    /** Swaps with the PPT area for everyone (when the room syncs it) or here only. */
    void switchPPTVideoSync();

    /** Swaps with the PPT area here only. */
    void switchPPTVideoWithoutSync();

    /** Takes the place and full screen of [item] (the PPT with its outside camera). */
    void syncPPTExtCamera(Switchable item);

    /** Whether it only holds the place of a video that is not there. */
    boolean isPlaceholderItem();
}
