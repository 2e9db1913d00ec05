/*
 * Reads the live room from the router view model each time it is invoked.
 */
package com.baijiayun.liveuibase.speaklist.item

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class LocalItemLiveRoomProvider(private val model: RouterViewModel) : () -> LiveRoom {
    override fun invoke(): LiveRoom = model.liveRoom
}
