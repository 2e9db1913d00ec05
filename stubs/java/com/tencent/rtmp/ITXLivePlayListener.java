// Stand-in for the live streaming SDK (not served by the registries): the listener a live player reports
// its play events and network status to.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
