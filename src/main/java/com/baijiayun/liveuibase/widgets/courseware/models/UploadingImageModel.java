/*
 * Presents a local picture as an image chat message so it can be listed in the chat before its
 * upload finishes. The id is a random UUID and the timestamp is the moment of construction;
 * neither changes afterwards. Sender, receiver and file path come from the constructor. The status
 * field is public, so callers switch it between uploading and failed. The channel, at-user list,
 * reference, key, receiving user, data and content are always null.
 */
package com.baijiayun.liveuibase.widgets.courseware.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A picture the user sends to the chat, listed from its local file while it uploads: status 0
 * while uploading (masked), 1 when the upload failed (a tap retries the queue).
 */
public class UploadingImageModel implements IMessageModel {
    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_FAILED = 1;

    /**
     * Generated per instance, so two pictures sent from the same file still get distinct ids.
     */
    private final String id = UUID.randomUUID().toString();
    private final Date timestamp = new Date();
    private final String url;
    private final IUserModel from;
    private final String to;
    private int wallState;
    /**
     * Public and mutable: the chat code sets it to STATUS_FAILED when the upload fails and back to
     * uploading on retry.
     */
    public int status = STATUS_UPLOADING;

    public UploadingImageModel(String url, IUserModel from, String to) {
        this.url = url;
        this.from = from;
        this.to = to;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public void setWallState(int state) {
        wallState = state;
    }

    @Override
    public int getWallState() {
        return wallState;
    }

    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return null;
    }

    @Override
    public boolean isPrivateChat() {
        // Private only when to is non-null, non-empty and not "-1"; for example, a to of "" or
        // "-1" counts as public chat.
        return to != null && !to.isEmpty() && !"-1".equals(to);
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return null;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public String getId() {
        return id;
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
        // Always an image message, whatever the file path holds.
        return LPConstants.MessageType.Image;
    }

    @Override
    public LPMessageDataModel getData() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    /** The local file being uploaded. */
    @Override
    public String getUrl() {
        // Returns the path given to the constructor unchanged; it is not a server address.
        return url;
    }
}
