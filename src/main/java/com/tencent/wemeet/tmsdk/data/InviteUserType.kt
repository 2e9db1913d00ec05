/*
 * Maps invite user types to fixed integer codes and converts codes back to types.
 */
package com.tencent.wemeet.tmsdk.data

enum class InviteUserType(val value: Int) {
    InviteTypeUnknown(0), // 缺省值（未知）
    InviteTypeScheduleHost(1), // 设置会议的联席主持人
    InviteTypeScheduleNormal(2), // 设置会议的邀请人
    InviteTypeInMeetingJoin(3), // 在会中邀请
    ;

    companion object {
        @JvmStatic
        fun enumFrom(value: Int): InviteUserType {
            // Linear search over the values; an unknown code such as 7 throws instead of returning
            // InviteTypeUnknown.
            return values().find { it.value == value }
                ?: throw IllegalArgumentException("no such value")
        }
    }
}
