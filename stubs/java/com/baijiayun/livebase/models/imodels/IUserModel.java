// Stand-in for the live-class SDK's user model interface (the SDK core is not here): a user of a
// room as the UI layers read it, with what LPUserModel answers.
package com.baijiayun.livebase.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

public interface IUserModel {
    LPConstants.LPUserType getType();

    String getName();

    String getAvatar();

    LPConstants.LPEndType getEndType();

    int getGroup();

    String getUserId();

    String getNumber();

    String getUserNumberReplaceMe();

    String getReplaceNumber();

    boolean canReplaceOtherUser(IUserModel userInList);
}
