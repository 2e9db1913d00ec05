/*
 * Shows a horse lamp view over the player once playback becomes prepared. A config event stores
 * the player's VideoPlayerConfig. A later status-change event carrying the prepared state passes
 * the player's horse lamp and that stored config to PBUIUtils.checkHorseLampConfig, and the view
 * starts only when a lamp comes back. Because of this order, the config event has to arrive before
 * the prepared status for the config to be taken into account.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.livebase.widgets.HorseLampView;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.utils.PBUIUtils;

public class HorseLampComponent extends BaseComponent {
    public HorseLampView horseLampView;

    public HorseLampComponent(Context context) {
        super(context);
    }

    @Override
    public View onCreateComponentView(Context context) {
        horseLampView = new HorseLampView(context);
        return horseLampView;
    }

    public VideoPlayerConfig videoConfig;

    @Override
    public void onCustomEvent(int code, Bundle bundle) {
        super.onCustomEvent(code, bundle);
        // player config delivered
        if (code == -80049) {
            // Kept for the prepared-state check below; it stays null until this event arrives.
            videoConfig = (VideoPlayerConfig) bundle.getSerializable("videoConfig");
        }
    }

    @Override
    public void onPlayerEvent(int code, Bundle bundle) {
        super.onPlayerEvent(code, bundle);
        // player status changed to prepared
        if (code == -99031 && (PlayerStatus) bundle.getSerializable("serializable_data") == PlayerStatus.STATE_PREPARED) {
            // If no config event has come yet, videoConfig is still null when it is passed here. A
            // null result leaves the lamp unstarted.
            LPHorseLamp usingHorseLamp = PBUIUtils.checkHorseLampConfig(getVideoPlayer().getHorseLamp(), videoConfig);
            if (usingHorseLamp != null) {
                horseLampView.startHorseLamp(usingHorseLamp);
            }
        }
    }

    @Override
    public void setKey() {
        key = "horse_lamp_component";
    }


}
