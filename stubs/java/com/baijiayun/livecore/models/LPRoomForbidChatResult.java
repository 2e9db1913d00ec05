// Stand-in for the live-class SDK's chat-forbid notice (the SDK core is not here): whether the
// room's chat is forbidden now, for the whole room or for one group.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;

public class LPRoomForbidChatResult extends LPDataModel {
    public LPConstants.LPForbidChatType type;
    public boolean isForbid;
}
