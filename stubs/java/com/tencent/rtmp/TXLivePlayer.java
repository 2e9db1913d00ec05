// Stand-in for the live streaming SDK's player (not served by the registries): with no engine here it
// keeps its view, settings and play state, decodes nothing and reports loading when a play starts.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private String url;
    private int renderMode;
    private int renderRotation;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        if (listener != null) {
            listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_LOADING, new Bundle());
        }
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        url = null;
        return 0;
    }
}
