// Stand-in for the live-class SDK's chat message interface (the SDK core is not here): a message
// of a room's chat as the UI layers and LPMessageReferenceModel read it.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;

import java.util.Date;
import java.util.List;

public interface IMessageModel {
    String getChannel();

    void setWallState(int state);

    int getWallState();

    List<LPMessageAtUserModel> getAtUserList();

    boolean isPrivateChat();

    LPMessageReferenceModel getReference();

    Date getTimestamp();

    String getId();

    String getKey();

    IUserModel getFrom();

    String getTo();

    IUserModel getToUser();

    LPConstants.MessageType getMessageType();

    LPMessageDataModel getData();

    String getContent();

    String getUrl();
}
