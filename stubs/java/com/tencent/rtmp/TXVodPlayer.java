// Stand-in for the on-demand player SDK (not served by the registries): the player object the app's
// player holder keeps. Playback members come with the code that calls them.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }
}
