/*
 * Breakout room URI constants; three share the page/breakout_room prefix.
 */
package com.tencent.wemeet.sdk.appcommon.define

object BreakoutRoomSchemeDefine {
    const val SCHEME_BREAKOUT_ROOM = "wemeet://page/breakout_room" // 分组讨论
    const val SCHEME_BREAKOUT_ROOM_ASSIGNMENT = "wemeet://page/breakout_room/assignment" // 分配分组
    const val SCHEME_BREAKOUT_ROOM_CREATE_SELECT =
        "wemeet://page/breakout_room/create_select" // 创建分组选择页
    /**
     * This path lacks the page/ segment that the other three have.
     */
    const val SCHEME_BREAKOUT_ROOM_INIT = "wemeet://breakout_room/init" // 分组界面初始化
}
