package com.baijiayun.liveuibase.speaklist;

import android.view.View;

/**
 * A view that can move between the room's places (main screen, speaker list, PPT area): its kind
 * and the view it shows.
 */
public interface Switchable {
    /** Which kind of item it is (main item, speaker, PPT). */
    SwitchableType getSwitchableType();

    /** The view shown for it, or null before it has one. */
    View getView();
}
