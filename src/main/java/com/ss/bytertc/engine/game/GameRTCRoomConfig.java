package com.ss.bytertc.engine.game;

/**
 * @brief 游戏房间配置
 */
public class GameRTCRoomConfig {

    /**
     * @locale zh
     * @type api
     * @brief 房间类型。
     */
    public RoomType roomType;

    /**
     * @locale zh
     * @brief 设定远端语音音量提示间隔
     */
    public int audioVolumeIndicationInterval;

    /**
     * 是否开启空间音频
     */
    public boolean enableSpatialAudio;

    /**
     * 是否开启范围音频
     */
    public boolean enableRangeAudio;

    /**
     * 是否开启远端用户方位信息监听
     */
    public boolean enableRemoteOrient;
    /**
     * Each constant carries its own integer code, returned by value(). Reordering constants does
     * not change the codes.
     */
    public enum RoomType {

        /**
         * 0:RTC_ROOM_TEAM - 组队房间
         */
        RTC_ROOM_TEAM(0),

        /**
         * 1:RTC_ROOM_WORLD - 世界房间
         */
        RTC_ROOM_WORLD(1);
        private int value;
        RoomType(int value) { this.value = value; }
        public int value() { return value; }
    }
}
