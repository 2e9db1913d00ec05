// Stand-in for the ThumbPlayer SDK (not served by the registries): makes players, here played by the platform MediaPlayer.
package com.tencent.thumbplayer.api;

import android.content.Context;
import android.os.Looper;

public final class TPPlayerFactory {
    private TPPlayerFactory() {
    }

    public static ITPPlayer createTPPlayer(Context context, Looper looper) {
        return new MediaPlayerTPPlayer(context);
    }
}
