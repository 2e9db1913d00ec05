package com.baijiayun.liveuibase.widgets.setting;

import android_serialport_api.ZXYBDeviceInfo;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPBleDevice;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.models.LPPartnerConfig;

import java.util.List;
import java.util.Set;

/**
 * The room's settings window: what the window shows (BaseSettingView) and the room state it
 * reads and changes (BaseSettingPresenter).
 */
public interface BaseSettingContract {

    interface BaseSettingView {
        /** Keeps the beauty switch's choice in the room's config. */
        void setEnableBeauty(boolean enableBeauty);

        /** Lets the front/back camera switch be used or not. */
        void setWhichCameraEnable(boolean isFront);

        /** Shows everyone's mirror mode; openSet/closeSet hold the users mirrored one by one. */
        void onMirrorModeChange(LPMirrorModeModel mirrorMode, Set<String> openSet, Set<String> closeSet);
    }

    interface BaseSettingPresenter {
        LiveRoom getLiveRoom();

        LPPartnerConfig getPartnerConfig();

        String getRoomId();

        /** The media engine the room runs on. */
        int getWebrtcType();

        boolean isClassStart();

        boolean isVideoAttached();

        /** Whether the beauty filter is on in the room's config. */
        boolean enableBeauty();

        void setBeautyLevel(float level);

        float getBeautyLevel();

        void setWhitenessLevel(float level);

        float getWhitenessLevel();

        boolean isMusicModeOn();

        void changeMusicMode(boolean on);

        /** The Bluetooth boards connected before, the latest first (never null). */
        List<LPBleDevice> getRecentBleDevices();

        /** The handwriting board connected now, or null. */
        ZXYBDeviceInfo getConnectedDevice();

        /** Opens the list of handwriting boards to connect. */
        void showBleDialog();
    }
}
