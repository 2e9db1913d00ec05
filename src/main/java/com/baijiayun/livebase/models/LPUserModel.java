/*
 * Represents one room user as Gson reads it from JSON, mapping snake_case keys and their camelCase
 * alternates onto public fields that the IUserModel getters expose. newLPUserModel builds one from
 * any IUserModel, and setUser overwrites a subset of fields from another instance. Identity is
 * loose: equals treats two users as the same when either the userId or the number matches.
 * canReplaceOtherUser compares this user's replace numbers with another user's numbers.
 */
package com.baijiayun.livebase.models;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 用户基本信息
 */
public class LPUserModel implements IUserModel {
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "avatar")
    public String avatar;
    @SerializedName(value = "type")
    public LPConstants.LPUserType type;
    @SerializedName(value = "end_type", alternate = "endType")
    public LPConstants.LPEndType endType;
    /**
     * joinTime, ip and groupItem carry no SerializedName, so Gson matches them by their field
     * names.
     */
    public Date joinTime;
    @SerializedName(value = "audio_state", alternate = "audioState")
    public LPConstants.MediaState audioState;
    @SerializedName(value = "video_state", alternate = "videoState")
    public LPConstants.MediaState videoState;
    @SerializedName(value = "session_id", alternate = "sessionId")
    public String session;
    public String ip;
    public GroupItem groupItem;
    @SerializedName(value = "group")
    public int groupId;
    @SerializedName(value = "id")
    public String userId;
    @SerializedName(value = "number")
    public String number;
    @SerializedName(value = "user_number_replace_me")
    public String userNumberReplaceMe;
    @SerializedName(value = "replace_user_number")
    public String replaceUserNumber;
    @SerializedName(value = "is_audition", alternate = "isAudition")
    public boolean isAudition;
    @SerializedName(value = "audition_duration", alternate = "auditionDuration")
    public int audition_duration; //试听时长
    @SerializedName(value = "video_fit")
    public int videoFit;
    @SerializedName(value = "camera_cover")
    public String cameraCover;
    @SerializedName(value = "status")
    public LPConstants.LPUserState status;
    /**
     * Transient fields are skipped by Gson on both reading and writing, so they only hold values
     * set locally.
     */
    transient public boolean isForbidChat;
    transient public String customStr;
    transient public String extraInfo;

    public LPUserModel(String userId) {
        this.userId = userId;
    }

    public LPUserModel() {
    }

    public LPUserModel(String name, String avatar, LPConstants.LPUserType type) {
        this.name = nullToEmpty(name);
        this.avatar = nullToEmpty(avatar);
        this.type = type;
    }
    /**
     * Returns "" for both null and "", and otherwise returns the input unchanged, so the string
     * fields copied through it are never null.
     */
    public static String nullToEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }


    /**
     * Copies six identity fields from any IUserModel implementation. name, number and avatar are
     * null-safe, while userId and the enums keep whatever the source returns, including null.
     */
    public static LPUserModel newLPUserModel(IUserModel userModel) {
        LPUserModel lpUserModel = new LPUserModel(userModel.getUserId());
        lpUserModel.type = userModel.getType();
        lpUserModel.name = LPUserModel.nullToEmpty(userModel.getName());
        lpUserModel.number = LPUserModel.nullToEmpty(userModel.getNumber());
        lpUserModel.avatar = LPUserModel.nullToEmpty(userModel.getAvatar());
        lpUserModel.endType = userModel.getEndType();
        return lpUserModel;
    }

    /**
     * Overwrites only nine fields. groupId, session, media states, audition data and the transient
     * flags keep their current values, and every field except type, endType, status and videoFit
     * is turned from null into "".
     */
    public void setUser(LPUserModel userModel) {
        this.userId = nullToEmpty(userModel.userId);
        this.number = nullToEmpty(userModel.number);
        this.type = userModel.type;
        this.name = nullToEmpty(userModel.name);
        this.avatar = nullToEmpty(userModel.avatar);
        this.endType = userModel.endType;
        this.status = userModel.status;
        this.videoFit = userModel.videoFit;
        this.cameraCover = LPUserModel.nullToEmpty(userModel.cameraCover);
    }

    public LPUserModel getUser() {
        return this;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LPUserModel) {
            LPUserModel userModel = (LPUserModel) obj;
            // A match on either key is enough, so two models whose userId values are both null
            // count as equal even when their numbers differ, because TextUtils.equals(null, null)
            // is true.
            return (android.text.TextUtils.equals(userId, userModel.userId) || android.text.TextUtils.equals(number, userModel.number));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // equals matches on userId or number, so no per-field hash stays consistent with it; a
        // single shared value keeps equal users in the same bucket.
        return 31;
    }

    @Override
    public String toString() {
        return "LPUserModel{" +
                "userId='" + userId + '\'' +
                ", number='" + number + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", endType=" + endType +
                ", status=" + status +
                ", groupId=" + groupId +
                ", isForbidChat=" + isForbidChat +
                '}';
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public LPConstants.LPEndType getEndType() {
        return endType;
    }

    @Override
    public int getGroup() {
        return groupId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getUserNumberReplaceMe() {
        return userNumberReplaceMe;
    }

    @Override
    public String getReplaceNumber() {
        return replaceUserNumber;
    }

    @Override
    public boolean canReplaceOtherUser(IUserModel userInList) {
        // Both directions must agree. A user with number "1" and replace_user_number "2" can
        // replace a listed user whose number is "2" and whose user_number_replace_me is "1".
        return TextUtils.equals(getReplaceNumber(), userInList.getNumber())
                && TextUtils.equals(getNumber(), userInList.getUserNumberReplaceMe());
    }
}
