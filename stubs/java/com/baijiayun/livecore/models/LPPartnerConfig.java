// Stand-in for the live SDK's partner settings of a room (the SDK core is not in the tree): the
// settings the built UI code reads.
package com.baijiayun.livecore.models;

public class LPPartnerConfig {
    /** Whether the old presenter's camera and microphone close when another takes over. */
    public boolean enableAutoCloseOldPresenterMedia;
    /** Whether the courseware stays shown while the teacher's assist camera is on. */
    public boolean enableShowPPTWithAssistCameraOn;
    /** Whether everyone sees the awards given to others. */
    public boolean enableShowOthersAward;
    /** Whether a forbidden user's messages still seem sent to themselves (the send button stays). */
    public boolean useSecretMsgSendForbid;
    /** Whether chat messages may be translated. */
    public boolean isEnableChatTranslation;
    /** Whether students see teachers' and students' messages apart (students' float over the courseware). */
    public boolean distinguishChatIdentity;
    /** 1 when a message shows its sender's group. */
    public int liveChatShowGroupName;
    /** Whether an assistant who presents may hand presenting to another assistant. */
    public boolean enableAssistantTurnPresenter;
    /** 1 when students are made to speak at once; otherwise they are invited. */
    public int inviteSpeakType;
    /** Whether a user may still whisper to the teacher while the room's chat is forbidden. */
    public boolean enableWhisperTeacherInForbidAll;
    /** Whether viewers of a live show may like it. */
    public boolean enableLiveSellInteractionLike;
    /** Whether the placeholder tells apart a teacher away before and during the class. */
    public boolean enableShowNewTipsClassEnd;
    /** The longest chat message a student may send, in characters. */
    public int messageStudentSendMax;
    /** The name the room gives its chat tab, or "" for the default. */
    public String messageTabTitle;
    /** Whether a product the teacher explains pops up for the viewers again when closed. */
    public boolean enableLiveSellrecommendProductPopup;
    /** The text of a product's buy button, or "" for the default. */
    public String productSpeakBtnText;
    /** The partner's contact line shown under an error, or null. */
    public String customerDefaultExceptionMessage;
    /** The loading page's look: its background and icon. */
    public SmallCourseLogo smallCourseLogo = new SmallCourseLogo();
    /** The loading bar's text and bar colours ("#RRGGBB"), or null for the theme's. */
    public String progressTextColor;
    public String progressBarColor;
    /** Whether a shared web page is shown in the template page's frame (synced page turns). */
    public boolean enableOpenWebPageWithIframe;
    /** The template page that frames a shared web page. */
    public String toolboxOpenUrlTemplateWebpage;
    /** Whether the teacher may let students operate a shared web page. */
    public boolean enableStudentOperateWebpage;
    /** The room's own word for "product", when it sets one. */
    public String productCustomRename;
    /** 1 when the teacher may not hand the brush to students who apply to speak. */
    public int liveDisableGrantStudentBrush;
    /** Whether a teacher sees their video before the class starts. */
    public boolean enableVideoPreviewBeforeClass;
    /** Whether 720p video may be published. */
    public boolean support720p;
    /** Whether taps on product links in chat are reported. */
    public boolean enableProductLinkClickDataReport;

    /** Whether the room may use a handwriting board (its setting page is shown). */
    public boolean liveEnableUseHandWritingBoard;
    /** Whether the main video goes full screen by itself (the chat then floats over it). */
    public boolean isEnableAutoVideoFullscreen;
    /** The largest document that may be uploaded, in MB. */
    public int documentMaxSize;
    /** 1 when the room uses homework. */
    public int enableUseHomeWork;

    /** Whether the camera's beauty filter is on (the settings window's beauty switch writes it). */
    public boolean enableBeauty;

    /** Whether a student may hide the other students' videos in a small-group room. */
    public boolean enableHideOtherStudentVideo;

    /** 1 when the courseware's animations are switched off for the partner. */
    public int PPTAnimationDisable;
    /** Whether the teacher may mirror everyone's video. */
    public boolean enableSwitchMirrorMode;
    /** The room's own web page: its width and height, and its x and y, on a landscape screen and on an upright one. */
    public float[] liveCustomWebpageSize;
    public float[] liveCustomWebpageSizePortrait;
    public float[] liveCustomWebpagePosition;
    public float[] liveCustomWebpagePositionPortrait;

    public static class SmallCourseLogo {
        /** The loading page's background image, or null. */
        public String loadingBgUrl;
        /** The loading page's icon, or null for the default logo. */
        public String loadingCustomIconUrl;
    }
}
