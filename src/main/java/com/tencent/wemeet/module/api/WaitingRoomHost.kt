/*
 * Contract that shows the waiting room and sets its padding on all four sides.
 */
package com.tencent.wemeet.module.api

interface WaitingRoomHost {
    fun setWaitingRoomVisible()
    fun setRoomPadding(left: Int, top: Int, right: Int, bottom: Int)
}
