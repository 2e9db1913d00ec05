// Stand-in for the on-demand player SDK (not served by the registries): the play configuration the
// app builds before it creates a player.
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    private int progressInterval;
    private Map<String, String> headers;

    public TXVodPlayConfig() {
    }

    public void setProgressInterval(int intervalMs) {
        progressInterval = intervalMs;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
