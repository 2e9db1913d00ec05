// Stand-in for the live-class SDK's playback-room settings (the SDK is not in the tree).
package com.baijiayun.videoplayer.ui.bean;

public class VideoPlayerConfig implements java.io.Serializable {
    public final String userName;
    public final String userIdentity;
    public boolean supportBackgroundAudio;
    /** Whether a video starts again from the beginning when it ends. */
    public boolean supportLooping;
    /** Whether a video goes on from where the user left it. */
    public boolean supportBreakPointPlay;
    /** The user's id the marquee shows (types 4 and 5); the identity unless set otherwise. */
    public String userId;
    /** A marquee set by the app, used instead of the room's when it has text. */
    public com.baijiayun.livebase.models.LPHorseLamp horseLamp;
    /** The title the player shows, or null. */
    public String videoTitle;
    /** Whether the viewer may drag past what was watched; when not, dragModel goes to the host app. */
    public boolean enableDragController = true;
    public DragControllerModel dragControllerModel = new DragControllerModel();
    /** How far a visitor may watch, or null for no limit. */
    public VisitorModel visitorModel;
    /** The sign-ins the video asks for, or null. */
    public java.util.List<SignModel> signModelList;

    public VideoPlayerConfig(String userName, String userIdentity) {
        this.userName = userName;
        this.userIdentity = userIdentity;
        this.userId = userIdentity;
    }
}
