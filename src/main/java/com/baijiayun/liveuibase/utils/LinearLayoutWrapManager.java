package com.baijiayun.liveuibase.utils;

import android.content.Context;

/**
 * The room's vertical list layout: the player UI's one, which survives a list changed before its
 * adapter was told (see its description).
 */
public class LinearLayoutWrapManager extends com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager {
    public LinearLayoutWrapManager(Context context) {
        super(context);
    }
}
