/*
 * Holds a copy of a chat message that another message refers to, and serves it through the message
 * interface. The copy is filled from any IMessageModel by newReferenceModel or setReferenceModel,
 * or by Gson using the serialized names on the fields. Only content, data, sender, recipient and
 * state carry stored values. Most other getters return null or false, so callers get no id, key,
 * channel, URL or nested reference from it.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class LPMessageReferenceModel extends LPDataModel implements IMessageModel {

    @SerializedName("user_number")
    public String userNumber;
    /**
     * Gson accepts either key name, so a payload that sends wall_state fills the same field as one
     * that sends state.
     */
    @SerializedName(value = "state", alternate = {"wall_state"})
    public int state;
    @SerializedName("content")
    public String content;
    @SerializedName("from")
    public LPUserModel from;
    @SerializedName("to")
    public String to;
    @SerializedName("data")
    public LPMessageDataModel data;

    /**
     * Copies content, data and recipient. The sender is copied only when it is an LPUserModel;
     * otherwise from stays null. userNumber and state are not copied, so state starts at 0.
     */
    public static LPMessageReferenceModel newReferenceModel(IMessageModel messageModel) {
        LPMessageReferenceModel newMsgModel = new LPMessageReferenceModel();
        newMsgModel.content = messageModel.getContent();
        newMsgModel.data = messageModel.getData();
        if (messageModel.getFrom() instanceof LPUserModel) {
            newMsgModel.from = (LPUserModel) messageModel.getFrom();
        }
        newMsgModel.to = messageModel.getTo();
        return newMsgModel;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public void setWallState(int state) {
        this.state = state;
    }


    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return null;
    }

    @Override
    public boolean isPrivateChat() {
        return false;
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return null;
    }

    /**
     * A new Date is made on each call, so the value is the time of the call, not the time of the
     * quoted message.
     */
    @Override
    public Date getTimestamp() {
        return new Date();
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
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
        return null;
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        // For example, a data.type of "reward-cash" yields Reward, while null data or a type of
        // "text" yields Text.
        if (data != null && ("reward-gift".equals(data.type) || "reward-cash".equals(data.type))) {
            return LPConstants.MessageType.Reward;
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
        return null;
    }

    @Override
    public int getWallState() {
        return state;
    }

    /**
     * Overwrites the same fields as newReferenceModel, but on this instance. When the new sender
     * is not an LPUserModel, the previous from is kept rather than cleared.
     */
    public void setReferenceModel(IMessageModel messageModel) {
        this.content = messageModel.getContent();
        this.data = messageModel.getData();
        if (messageModel.getFrom() instanceof LPUserModel) {
            this.from = (LPUserModel) messageModel.getFrom();
        }
        this.to = messageModel.getTo();
    }
}
