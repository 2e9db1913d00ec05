/*
 * Numbers the five red-packet entrance points from 0 to 4, with a source-retention @IntDef so lint
 * can check that an entrance parameter holds one of them.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.red_packets;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("all")
public class ViewModelDefine {
    @IntDef({
        RedPacket_kGallery,
        RedPacket_kInMeetingBulletRecipient,
        RedPacket_kInMeetingBulletRedPacket,
        RedPacket_kChattingRedPacket,
        RedPacket_kChattingRecipient,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRedPacketRedPacketEntrance {}

    /**
     * 红包入口
     */
    public static final int RedPacket_kGallery = 0;
    public static final int RedPacket_kInMeetingBulletRecipient = 1;
    public static final int RedPacket_kInMeetingBulletRedPacket = 2;
    public static final int RedPacket_kChattingRedPacket = 3;
    /**
     * The highest value is 4. A new entrance needs both a constant and an entry in the annotation
     * list before lint accepts it.
     */
    public static final int RedPacket_kChattingRecipient = 4;
}
