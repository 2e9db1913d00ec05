// Stand-in for the on-demand player SDK (not served by the registries): the play configuration the
// app builds before it creates a player.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public TXVodPlayConfig() {
    }
}
