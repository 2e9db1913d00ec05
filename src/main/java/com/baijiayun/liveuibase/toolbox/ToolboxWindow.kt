package com.baijiayun.liveuibase.toolbox

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.utils.enableRollCall
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom

/**
 * The class toolbox (answerer, timer, responder, roll call, web page).
 */
object ToolboxWindow {
    /**
     * Which toolbox entries this user may open, in the order answerer, timer, responder, roll call,
     * web page. Only teachers and assistants (not group staff in the parent room) get the tools;
     * an enterprise (EE) live room has no answerer or responder.
     */
    fun getEnableArray(liveRoom: LiveRoom, isLiveEE: Boolean): BooleanArray {
        val admin = liveRoom.isAdmin() && !liveRoom.isGroupAuthInParentRoom()
        return booleanArrayOf(
            admin && !isLiveEE,
            admin,
            admin && !isLiveEE,
            liveRoom.enableRollCall(),
            admin && !liveRoom.partnerConfig.toolboxOpenUrlTemplateWebpage.isNullOrEmpty()
        )
    }
}
