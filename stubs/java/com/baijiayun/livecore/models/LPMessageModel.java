// Stand-in for the live-class SDK's chat message (the SDK core is not here): a message of the
// room's chat as the server sends it and the chat list shows it.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;

import java.util.Date;
import java.util.List;

public class LPMessageModel extends LPDataModel implements IMessageModel {
    public String id;
    public String key;
    public String channel;
    public String content;
    public String url;
    public LPUserModel from;
    public String to;
    public LPUserModel toUser;
    public LPMessageDataModel data;
    public LPMessageReferenceModel reference;
    public List<LPMessageAtUserModel> atUserList;
    public Date time;
    public int state;
    /** The language the message was last translated into, null before any translation. */
    public String translateLanguage;

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public void setWallState(int state) {
        this.state = state;
    }

    @Override
    public int getWallState() {
        return state;
    }

    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return atUserList;
    }

    /** A whisper: sent to one user rather than to the room ("-1"). */
    @Override
    public boolean isPrivateChat() {
        return to != null && !to.isEmpty() && !"-1".equals(to);
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return reference;
    }

    @Override
    public Date getTimestamp() {
        return time;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public IUserModel getToUser() {
        return toUser;
    }

    /** Emoji and image payloads by their data type, rewards as in a quoted message, else text. */
    @Override
    public LPConstants.MessageType getMessageType() {
        if (data != null && data.type != null) {
            for (LPConstants.MessageType type : LPConstants.MessageType.values()) {
                if (type.name().equalsIgnoreCase(data.type)) return type;
            }
            if ("reward-gift".equals(data.type) || "reward-cash".equals(data.type)) {
                return LPConstants.MessageType.Reward;
            }
        }
        return LPConstants.MessageType.Text;
    }

    @Override
    public LPMessageDataModel getData() {
        return data;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getUrl() {
        return url != null ? url : data != null ? data.url : null;
    }

    /** The message's kind (text, picture, ...). */
    public LPConstants.MessageType getType() {
        return getMessageType();
    }

    /** Reads the content's kind (an expression, a picture) with [parser]. */
    public void parse(com.baijiayun.livebase.utils.LPChatMessageParser parser) {
        parser.parseContent(content);
        if (data == null && parser.type == com.baijiayun.livebase.utils.LPChatMessageParser.MESSAGE_TYPE_IMG) {
            data = new LPMessageDataModel();
            data.type = "image";
            data.url = parser.url;
            url = parser.url;
        }
    }
}
