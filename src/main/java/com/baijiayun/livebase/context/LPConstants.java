/*
 * Collects the fixed values and enum vocabularies that the live-class code uses to turn integer or
 * string codes from messages and settings into typed values and back. Most enums keep a code in a
 * public field next to each constant, read it back through a getter, and offer a static from()
 * that maps a code to a constant, falling back to a chosen default for unknown codes. Each
 * getAll() builds a fresh array of the constants in declaration order, so callers may change the
 * array freely. Gson's @SerializedName on constants makes JSON carry the quoted code, such as "1",
 * instead of the constant name. The code fields are not final except in LPShareType, so they are
 * mutable state shared by the whole process, and three enums also expose setters for them.
 */
package com.baijiayun.livebase.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Acts only as a namespace: every member is static or a nested enum. The static final String and
 * int fields are compile-time constants, so Java copies their values into the classes that use
 * them, and changing one here needs those classes rebuilt to take effect.
 */
public class LPConstants {
    public static final String DEFAULT_APIPREFIX = "www";
    public static final String DEFAULT_DOMAIN_SUFFIX = "liveclass.example";
    public static final String DEFAULT_INFIX = "at";
    /**
     * This page size and SNIPPET_COUNT_PER_PAGE have the same value but are separate constants, so
     * either can change without touching the other.
     */
    public static final int DEFAULT_COUNT_PER_PAGE = 10;
    public static final int SNIPPET_COUNT_PER_PAGE = 10;
    public static final String SMALL_BLACKBOARD_SIGNAL_INFIX ="_";
    public static final String PREVIEW_PPT_DOC_ID_SUFFIX = "_preview";
    //小黑板的DOC ID
    public static final String TYPE_WHITEBOARD_DOC_ID = "0";
    /**
     * Not final and has no initializer, so it stays null until something assigns it, and reads
     * before that see null. Its elements are mutable, and any caller can replace them.
     */
    public static String[] HOSTS_WEB;
    /**
     * the default image bitmap's width
     */
    public static final int DEFAULT_BITMAP_WIDTH = 1080;
    /**
     * This and LIKE_URL are String literals, so they are inlined into callers like the other
     * constants.
     */
    public static final String SHOP_URL = "https://img.liveclass.example/0tools/f5000c8c2332757d6fec37de5daec5ee/shopping_cart.svga";
    public static final String LIKE_URL = "https://img.liveclass.example/0tools/f5000c8c2332757d6fec37de5daec5ee/love.svga";
    //动画ppt的最大等待时间
    public static final int ANIM_PPT_MAX_WAIT_TIME = 15;
    //base webview URL
    public static final String BASE_ANIM_PPT_URL = "http://live-cdn.liveclass.example/js-sdk/webview-v7/whiteboard/webview.html";

    //两次trigger发送shape show的间隔
    public static final int SHAPE_APPEND_TRIGGER_INTERVAL = 400;

    //本地直连或后台
    public static final int BINDER_SOURCE_LOCAL = 0;
    public static final int BINDER_SOURCE_BACK_STAGE = 1;

    /**
     * Role of a user in a room. With Gson, the JSON value "2" reads as Assistant and Assistant
     * writes back as "2", matching the int in its type field.
     */
    public enum LPUserType {
        @SerializedName("0")
        @Expose(deserialize = true, serialize = true)
        Student(0),

        @SerializedName("1")
        @Expose(deserialize = true, serialize = true)
        Teacher(1),

        @SerializedName("2")
        @Expose(deserialize = true, serialize = true)
        Assistant(2),

        @SerializedName("3")
        @Expose(deserialize = true, serialize = true)
        Visitor(3);

        /**
         * Public and not final, so any code can rewrite a constant's code for the whole process.
         * getType() then returns the new value, while from() still uses its fixed literals.
         */
        public int type;

        LPUserType(int type) {
            this.type = type;
        }

        public static LPUserType[] getAll() {
            return new LPUserType[]{Student, Teacher, Assistant, Visitor};
        }

        /**
         * Maps a numeric role code to a constant, and any code outside 0 to 3 falls back to
         * Student. For example, from(7) and from(-1) both give Student, so an unknown role is
         * never reported as missing.
         */
        public static LPUserType from(int type) {
            switch (type) {
                case 0:
                    return Student;
                case 1:
                    return Teacher;
                case 2:
                    return Assistant;
                case 3:
                    return Visitor;
                default:
                    return Student;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 文件类型
     */
    public enum LPFileType {
        @SerializedName("0")
        @Expose(deserialize = true, serialize = true)
        Origin(0),

        @SerializedName("1")
        @Expose(deserialize = true, serialize = true)
        H5(1),

        @SerializedName("2")
        @Expose(deserialize = true, serialize = true)
        Anim(2);
        public int type;

        LPFileType(int type) {
            this.type = type;
        }

        public static LPFileType[] getAll() {
            return new LPFileType[]{Origin, H5, Anim};
        }

        /**
         * Scans values() for the first constant whose getType() equals the argument, so it keeps
         * working if constants are added. Any other code gives null, e.g. from(3) returns null, so
         * callers must check the result before using it.
         */
        public static LPFileType from(int type) {
            for (LPFileType fileType : LPFileType.values()) {
                if (fileType.getType() == type) {
                    return fileType;
                }
            }

            return null;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPEndType {
        //endType为以下值时表示PC
        @SerializedName("0")
        PC_HTML(0),

        @SerializedName("1")
        PC_Client(1),

        @SerializedName("2")
        PC_H5(2),

        //3，4表示iOS, Android
        @SerializedName("3")
        iOS(3),

        @SerializedName("4")
        Android(4),

        @SerializedName("5")
        PC_MAC_Client(5);

        public int type;

        LPEndType(int type) {
            this.type = type;
        }

        public static LPEndType[] getAll() {
            return new LPEndType[]{PC_HTML, PC_Client, PC_H5, iOS, Android, PC_MAC_Client};
        }

        /**
         * Any code outside 0 to 5 falls back to PC_HTML. For example, from(9) returns PC_HTML, the
         * same as from(0), so the two cases cannot be told apart afterwards.
         */
        public static LPEndType from(int type) {
            switch (type) {
                case 0:
                    return PC_HTML;
                case 1:
                    return PC_Client;
                case 2:
                    return PC_H5;
                case 3:
                    return iOS;
                case 4:
                    return Android;
                case 5:
                    return PC_MAC_Client;
                default:
                    return PC_HTML;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 是否允许发言
     */
    public enum LPSpeakState {
        @SerializedName("0")
        Free(0),

        @SerializedName("1")
        Limit(1);

        public int type;

        LPSpeakState(int type) {
            this.type = type;
        }

        public static LPSpeakState[] getAll() {
            return new LPSpeakState[]{Free, Limit};
        }

        /**
         * Code 0 is the only one that yields Free. Any other value, such as from(-1) or from(2),
         * yields Limit, so a bad code leaves speaking restricted rather than open.
         */
        public static LPSpeakState from(int type) {
            switch (type) {
                case 0:
                    return Free;
                case 1:
                    return Limit;
                default:
                    return Limit;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 状态
     */
    public enum LPUserState {
        @SerializedName("0")
        Online(0),

        @SerializedName("1")
        Invisible(1);

        public int type;

        LPUserState(int type) {
            this.type = type;
        }

        public static LPUserState[] getAll() {
            return new LPUserState[]{Online, Invisible};
        }

        /**
         * Unknown codes map to Online. For example, from(5) returns Online, the same as from(0).
         */
        public static LPUserState from(int type) {
            switch (type) {
                case 0:
                    return Online;
                case 1:
                    return Invisible;
                default:
                    return Online;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * PPT展示方式
     */
    public enum LPPPTShowWay {
        /**
         * 满屏显示
         */
        SHOW_FULL_SCREEN(0),

        /**
         * 铺满显示
         */
        SHOW_COVERED(1);
        public int type;

        LPPPTShowWay(int type) {
            this.type = type;
        }

        public static LPPPTShowWay[] getAll() {
            return new LPPPTShowWay[]{SHOW_FULL_SCREEN, SHOW_COVERED};
        }

        /**
         * Codes 0 and 1 map directly. Any other code falls back to SHOW_FULL_SCREEN.
         */
        public static LPPPTShowWay from(int type) {
            switch (type) {
                case 0:
                    return SHOW_FULL_SCREEN;
                case 1:
                    return SHOW_COVERED;
                default:
                    return SHOW_FULL_SCREEN;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 房间类型
     */
    public enum LPRoomType {
        //class type
        Single(1),
        /**
         * Room codes start at 1, not 0. Single is 1 and Multi is 2, and the codes then run to
         * OneOnOne at 6.
         */
        Multi(2),

        SmallGroup(3),

        /**
         * 小班课
         */
        NewSmallGroup(4),

        /**
         * 双师课
         */
        DoubleTeachers(5),

        /**
         * 1对1
         */
        OneOnOne(6);

        public int type;

        LPRoomType(int type) {
            this.type = type;
        }

        public static LPRoomType[] getAll() {
            return new LPRoomType[]{Single, Multi, SmallGroup, NewSmallGroup, DoubleTeachers, OneOnOne};
        }

        /**
         * Codes 1 to 6 map one-to-one. Code 0 and every other unknown code fall back to Multi, not
         * Single. For example, from(0) returns Multi.
         */
        public static LPRoomType from(int type) {
            switch (type) {
                case 1:
                    return Single;
                case 2:
                    return Multi;
                case 3:
                    return SmallGroup;
                case 4:
                    return NewSmallGroup;
                case 5:
                    return DoubleTeachers;
                case 6:
                    return OneOnOne;
                default:
                    return Multi;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 发布类型
     */
    public enum LPDeployType {
        /**
         * Deploy codes run 0 to 2. There is no from(), so turning a code back into a constant
         * needs a scan of values() or getAll().
         */
        Test(0),

        Beta(1),

        //正式版
        Product(2);

        public int type;

        LPDeployType(int type) {
            this.type = type;
        }

        public static LPDeployType[] getAll() {
            return new LPDeployType[]{Test, Beta, Product};
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 房间的链路类型
     */
    public enum LPLinkType {
        TCP(0),
        UDP(1);

        public int type;

        LPLinkType(int type) {
            this.type = type;
        }

        public static LPLinkType[] getAll() {
            return new LPLinkType[]{TCP, UDP};
        }

        /**
         * Any code other than 1 yields TCP, including negative values.
         */
        public static LPLinkType from(int type) {
            switch (type) {
                case 0:
                    return TCP;
                case 1:
                    return UDP;
                default:
                    return TCP;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 视频质量类型
     */
    public enum LPResolutionType {
        /**
         * Each constant's code is stored in resolutionValue, not in a field named type. The codes
         * follow declaration order, but the sizes do not: _360 (code 4) is smaller than HIGH (code
         * 1).
         */
        LOW(0),

        HIGH(1),

        _720(2),

        _1080(3),

        _360(4),

        _540(5);

        public int resolutionValue;

        LPResolutionType(int resolutionValue) {
            this.resolutionValue = resolutionValue;
        }

        public static LPResolutionType[] getAll() {
            return new LPResolutionType[]{LOW, HIGH, _720, _1080, _360, _540};
        }

        /**
         * Codes 1 to 5 map one-to-one. Code 0 and any unknown code give LOW. For example, from(9)
         * returns LOW.
         */
        public static LPResolutionType from(int type) {
            switch (type) {
                case 1:
                    return HIGH;
                case 2:
                    return _720;
                case 3:
                    return _1080;
                case 4:
                    return _360;
                case 5:
                    return _540;
                default:
                    return LOW;
            }
        }

        /**
         * Pixel height for each constant. Every pair with getResolutionWidth() is 16:9: LOW is
         * 320x180, _360 is 480x270, HIGH is 640x360, _540 is 960x540, _720 is 1280x720, and _1080
         * is 1920x1080. Change a height and width together, or the aspect ratio breaks.
         */
        public int getResolutionHeight() {
            switch (this) {
                case _360:
                    return 270;
                case _540:
                    return 540;
                case HIGH:
                    return 360;
                case _720:
                    return 720;
                case _1080:
                    return 1080;
                default:
                    return 180;
            }
        }

        /**
         * Width counterpart of getResolutionHeight(). Its default branch covers LOW only, because
         * every other constant has its own case.
         */
        public int getResolutionWidth() {
            switch (this) {
                case _360:
                    return 480;
                case _540:
                    return 960;
                case HIGH:
                    return 640;
                case _720:
                    return 1280;
                case _1080:
                    return 1920;
                default:
                    return 320;
            }
        }

        public int getTypeValue() {
            return resolutionValue;
        }

        /**
         * Picks a code from a pixel height by checking thresholds from the largest down, so the
         * first threshold the height meets wins. For example, 1200 gives _1080's code 3, 500 gives
         * HIGH's code 1, 400 gives _360's code 4, and 200 or a negative value gives LOW's code 0.
         * The result is a code, so pass it to from() to get a constant. That constant's own height
         * can differ from the input: 480 maps to HIGH, which reports 360.
         */
        public static int getTypeValue(int height) {
            if (height >= 1080) {
                return _1080.resolutionValue;
            } else if (height >= 720) {
                return _720.resolutionValue;
            } else if (height >= 540) {
                return _540.resolutionValue;
            } else if (height >= 480) {
                return HIGH.resolutionValue;
            } else if (height >= 360) {
                return _360.resolutionValue;
            } else {
                return LOW.resolutionValue;
            }
        }
    }

    /**
     * Video and Audio codes 0 and 1. There is no from(), so mapping a code back needs a scan of
     * the constants.
     */
    public enum LPMediaType {
        Video(0),
        Audio(1);

        public int type;

        LPMediaType(int type) {
            this.type = type;
        }

        public static LPMediaType[] getAll() {
            return new LPMediaType[]{Video, Audio};
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Several constants share a value: StraightLine and DottedLine are 2, Triangle and
     * TriangleSolid are 5, Rect and RectSolid are 6, Oval and OvalSolid are 7, and Doodle and
     * Mouse are 1. The value alone therefore does not identify a constant, and there is no from().
     * Declaration order is not value order, so code must not rely on ordinal() matching value.
     */
    public enum ShapeType {
        StraightLine(2),
        Arrow(3),
        DoubleArrow(4),
        Rect(6),
        Oval(7),
        Triangle(5),
        RectSolid(6),
        OvalSolid(7),
        TriangleSolid(5),
        Text(9),
        Point(10),
        /**
         * 图片
         */
        Bitmap(8),
        Doodle(1),
        DottedLine(2),
        MarkerDoodle(11),
        /**
         * 鼠标点
         */
        Mouse(1);

        /**
         * Public, not final, and shared by every user of the constant.
         */
        public int value;

        ShapeType(int value) {
            this.value = value;
        }

        public static ShapeType[] getAll() {
            return new ShapeType[]{
                    StraightLine, Arrow, DoubleArrow,
                    Rect, Oval, Triangle, RectSolid,
                    OvalSolid, TriangleSolid, Text,
                    Point, Bitmap, Doodle, DottedLine,
                    MarkerDoodle, Mouse};
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Edit-mode codes 0 to 4, in declaration order. No from() is offered, so code-to-mode mapping
     * needs a scan.
     */
    public enum PPTEditMode {
        /*
         *普通模式
         */
        Normal(0),

        /*圈选模式*/
        SelectMode(1),

        /*图形模式 直线 箭头 矩形*/
        ShapeMode(2),

        /*橡皮擦模式*/
        EraserMode(3),

        /*触摸模式*/
        PPTTouchMode(4);

        public int type;

        PPTEditMode(int type) {
            this.type = type;
        }

        public static PPTEditMode[] getAll() {
            return new PPTEditMode[]{Normal, SelectMode, ShapeMode, EraserMode, PPTTouchMode};
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Carries no codes, so any numeric form would have to come from ordinal(), which changes if
     * constants are reordered. Gson writes the constant names.
     */
    public enum MessageType {
        Text,

        /**
         * 自定义图片
         */
        Image,

        /**
         * 普通表情
         */
        Emoji,

        /**
         * 自定义表情包，带有表情名称
         */
        EmojiWithName,

        /**
         * 打赏表情
         */
        Reward;

        public static MessageType[] getAll() {
            return new MessageType[]{Text, Image, Emoji, EmojiWithName, Reward};
        }
    }

    /**
     * The code here is a lowercase string such as "super", not a number. Only from() maps integer
     * codes to constants.
     */
    public enum VideoDefinition {
        //1080p
        _1080P("1080p"),

        //720p
        _720P("720p"),

        //超清
        Super("super"),

        //高清
        High("high"),

        //标清
        Std("std"),

        Low("low");

        public String type;

        VideoDefinition(String type) {
            this.type = type;
        }

        public static VideoDefinition[] getAll() {
            return new VideoDefinition[]{_1080P, _720P, Super, High, Std, Low};
        }

        /**
         * The integer codes follow a separate scale: 1 gives Std, 2 High, 3 Super, 4 _720P and 5
         * _1080P. Code 0 returns null rather than a constant. Every other value, such as -1 or 6,
         * returns Low, and that default is the only way to reach Low, so callers must handle both
         * null and Low.
         */
        public static VideoDefinition from(int type) {
            switch (type) {
                case 0:
                    return null;
                case 1:
                    return Std;
                case 2:
                    return High;
                case 3:
                    return Super;
                case 4:
                    return _720P;
                case 5:
                    return _1080P;
                default:
                    return Low;
            }
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 主屏类型
     */
    public enum RoomLayoutMode {
        /**
         * 视频主屏
         */
        GALLERY(1),
        /**
         * 白板主屏
         */
        BOARD(2),
        SPEECH(3);

        public int layoutMode;

        RoomLayoutMode(int layoutMode) {
            this.layoutMode = layoutMode;
        }

        public static RoomLayoutMode[] getAll() {
            return new RoomLayoutMode[]{GALLERY, BOARD, SPEECH};
        }

        /**
         * Case 2 shares the default branch, so 2 and every unknown code give BOARD. For example,
         * from(1) returns GALLERY, while from(0) and from(4) both return BOARD.
         */
        public static RoomLayoutMode from(int type) {
            switch (type) {
                case 1:
                    return GALLERY;
                case 3:
                    return SPEECH;
                case 2:
                default:
                    return BOARD;
            }
        }

        public int getLayoutMode() {
            return layoutMode;
        }
    }

    /**
     * 多媒体类型
     */
    public enum MediaSource {
        /**
         * 摄像头
         */
        Camera(0),

        /**
         * 屏幕分享
         */
        ScreenShare(1),

        /**
         * 视频
         */
        MediaFile(2);

        /**
         * Source kind code 0 to 2. It is read by getSourceType() and written only by the
         * constructor.
         */
        public int sourceType;

        MediaSource(int sourceType) {
            this.sourceType = sourceType;
        }

        public static MediaSource[] getAll() {
            return new MediaSource[]{Camera, ScreenShare, MediaFile};
        }

        public int getSourceType() {
            return sourceType;
        }

        /**
         * Codes 0 to 2 map directly. Any other code gives Camera.
         */
        public static MediaSource from(int type) {
            switch (type) {
                case 0:
                    return Camera;
                case 1:
                    return ScreenShare;
                case 2:
                    return MediaFile;
                default:
                    return Camera;
            }
        }
    }

    /**
     * In all six codes, even numbers are the local sources and the next odd number is the matching
     * external one. For example, 2 is MainScreenShare and 3 is ExtScreenShare.
     */
    public enum MediaSourceType {
        //摄像头
        MainCamera(0),

        //外部摄像头
        ExtCamera(1),

        //本地屏幕分享
        MainScreenShare(2),

        //外部屏幕分享
        ExtScreenShare(3),

        //本地多媒体播放
        Media(4),

        //外部多媒体播放
        ExtMedia(5);

        public int value;

        MediaSourceType(int value) {
            this.value = value;
        }

        public static MediaSourceType[] getAll() {
            return new MediaSourceType[]{MainCamera, ExtCamera, MainScreenShare, ExtScreenShare, Media, ExtMedia};
        }

        /**
         * Codes 0 to 5 map one-to-one. Any other code falls back to MainCamera.
         */
        public static MediaSourceType from(int type) {
            switch (type) {
                case 0:
                    return MainCamera;
                case 1:
                    return ExtCamera;
                case 2:
                    return MainScreenShare;
                case 3:
                    return ExtScreenShare;
                case 4:
                    return Media;
                case 5:
                    return ExtMedia;
                default:
                    return MainCamera;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 发声模式
     */
    public enum VoiceType {
        VOICE_CALL(0),
        VOICE_MEDIA(1);

        /**
         * Voice mode code, 0 or 1. There is no from(), so callers compare getVoiceType() against
         * these values themselves.
         */
        public int voiceType;

        VoiceType(int voiceType) {
            this.voiceType = voiceType;
        }

        public static VoiceType[] getAll() {
            return new VoiceType[]{VOICE_CALL, VOICE_MEDIA};
        }

        public int getVoiceType() {
            return voiceType;
        }
    }

    public enum LPPlayerAction {
        @SerializedName("add")
        ADD("add"),

        @SerializedName("remove")
        REMOVE("remove"),

        @SerializedName("reposition")
        REPOSITION("reposition"),

        @SerializedName("stick")
        STICK("stick"),

        @SerializedName("max")
        MAX("max"),

        @SerializedName("full")
        FULL("full"),

        @SerializedName("normal")
        NORMAL("normal");

        public String action;

        LPPlayerAction(String action) {
            this.action = action;
        }

        public static LPPlayerAction[] getAll() {
            return new LPPlayerAction[]{ADD, REMOVE, REPOSITION, STICK, MAX, FULL, NORMAL};
        }

        public String getAction() {
            return action;
        }
    }

    /**
     * 房间音量等级
     */
    public enum VolumeLevel {
        /**
         * Level codes 0 to 3 rise from NONE to HIGH and currently equal each constant's ordinal.
         * There is no from(), so callers turning a number into a level must scan the constants.
         */
        NONE(0),
        LOW(1),
        MIDDLE(2),
        HIGH(3);

        public int level;

        VolumeLevel(int level) {
            this.level = level;
        }

        public static VolumeLevel[] getAll() {
            return new VolumeLevel[]{NONE, LOW, MIDDLE, HIGH};
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * 房间网络质量
     */
    public enum MediaNetworkQuality {
        /**
         * Codes 0 to 3 follow declaration order. No from() is provided.
         */
        EXCELLENT(0),
        GOOD(1),
        BAD(2),
        TERRIBLE(3);

        public int quality;

        MediaNetworkQuality(int quality) {
            this.quality = quality;
        }

        public static MediaNetworkQuality[] getAll() {
            return new MediaNetworkQuality[]{EXCELLENT, GOOD, BAD, TERRIBLE};
        }

        public int getQuality() {
            return quality;
        }
    }

    /**
     * Carries no code. Gson and name() would both give "SURFACE_VIEW" or "TEXTURE_VIEW".
     */
    public enum LPVideoViewType {
        SURFACE_VIEW,
        TEXTURE_VIEW;

        public static LPVideoViewType[] getAll() {
            return new LPVideoViewType[]{SURFACE_VIEW, TEXTURE_VIEW};
        }
    }

    public enum LPAspectRatio {
        Fit,
        Fill;

        public static LPAspectRatio[] getAll() {
            return new LPAspectRatio[]{Fit, Fill};
        }
    }

    public enum MediaState {
        @SerializedName("0")
        Normal(0),
        @SerializedName("1")
        Unavailable(1),
        @SerializedName("2")
        PermissionDeny(2),
        @SerializedName("3")
        Occupied(3),
        @SerializedName("4")
        Backstage(4),

        //无
        @SerializedName("5")
        None(5);

        public int state;

        MediaState(int state) {
            this.state = state;
        }

        public static MediaState[] getAll() {
            return new MediaState[]{Normal, Unavailable, PermissionDeny, Occupied, Backstage, None};
        }

        /**
         * Takes the code as a String, not an int. "5" and any unrecognised string both give None.
         * A null argument makes the String switch throw NullPointerException, so callers must
         * handle null first.
         */
        public static MediaState from(String state) {
            switch (state) {
                case "0":
                    return Normal;
                case "1":
                    return Unavailable;
                case "2":
                    return PermissionDeny;
                case "3":
                    return Occupied;
                case "4":
                    return Backstage;
                case "5":
                    return None;
                default:
                    return None;
            }
        }

        public int getState() {
            return state;
        }
    }

    public enum TemplateType {

        @SerializedName("elite")
        ELITE("elite"),

        @SerializedName("liveWall")
        LIVE_WALL("liveWall"),

        @SerializedName("doubleCamera")
        DOUBLE_CAMERA("doubleCamera"),

        @SerializedName("video")
        VIDEO("video");

        @SerializedName(value = "template_name", alternate = "name")
        public String templateName;

        TemplateType(String templateName) {
            this.templateName = templateName;
        }

        public static TemplateType[] getAll() {
            return new TemplateType[]{ELITE, LIVE_WALL, DOUBLE_CAMERA, VIDEO};
        }

        public String getTemplateName() {
            return templateName;
        }
    }

    /**
     * Only codes 1 and 3 exist, with no constant for 2. Gson reads other values as null, since
     * there is no fallback.
     */
    public enum SmallClassTemplateType {

        @SerializedName("1")
        DEFAULT(1),

        @SerializedName("3")
        ONEONONE(3);

        public int type;

        SmallClassTemplateType(int type) {
            this.type = type;
        }

        public static SmallClassTemplateType[] getAll() {
            return new SmallClassTemplateType[]{DEFAULT, ONEONONE};
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Quiz kind codes 1 to 4. The constant names are used as they stand by Gson and by name().
     */
    public enum LPQuizType {

        @SerializedName("1")
        SINGLE_CHOICE(1),

        @SerializedName("2")
        MUlTI_CHOICE(2),

        @SerializedName("3")
        SHORT_QUIZ(3),

        @SerializedName("4")
        JUDGEMENT_QUIZ(4);

        public int type;

        LPQuizType(int type) {
            this.type = type;
        }

        public static LPQuizType[] getAll() {
            return new LPQuizType[]{SINGLE_CHOICE, MUlTI_CHOICE, SHORT_QUIZ, JUDGEMENT_QUIZ};
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Codes 0 and 1. No from() exists, so numeric lookups must go through Gson or a scan.
     */
    public enum LPExamQuizType {

        @SerializedName("0")
        EXAM_ONLY(0),

        @SerializedName("1")
        EXAM_ALL(1);

        public int type;

        LPExamQuizType(int type) {
            this.type = type;
        }

        public static LPExamQuizType[] getAll() {
            return new LPExamQuizType[]{EXAM_ONLY, EXAM_ALL};
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Cache status codes 1 to 5 follow declaration order. Gson maps only "1" to "5". Any other
     * string reads as null.
     */
    public enum LPQuizCacheStauts {

        @SerializedName("1")
        QUIZ_ADD(1),

        @SerializedName("2")
        QUIZ_START(2),

        @SerializedName("3")
        QUIZ_END(3),

        @SerializedName("4")
        QUIZ_SOLUTION(4),

        @SerializedName("5")
        QUIZ_DELETE(5);

        public int type;

        LPQuizCacheStauts(int type) {
            this.type = type;
        }

        public static LPQuizCacheStauts[] getAll() {
            return new LPQuizCacheStauts[]{QUIZ_ADD, QUIZ_START, QUIZ_END, QUIZ_SOLUTION, QUIZ_DELETE};
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Carries no code, so it is used only in memory or by name.
     */
    public enum LPForbidChatType {
        TYPE_ALL,
        TYPE_GROUP;

        public static LPForbidChatType[] getAll() {
            return new LPForbidChatType[]{TYPE_ALL, TYPE_GROUP};
        }
    }

    /**
     * Codes 0 to 2 in declaration order. No from(), so a code read elsewhere has to be matched by
     * scanning.
     */
    public enum CloudRecordStatus {
        Stopped(0),
        Recording(1),
        Paused(2);

        public int status;

        CloudRecordStatus(int status) {
            this.status = status;
        }

        public static CloudRecordStatus[] getAll() {
            return new CloudRecordStatus[]{Stopped, Recording, Paused};
        }

        public int getStatus() {
            return status;
        }
    }

    public enum LPDualTeacherInteractionEffect {
        LIKE("like"),
        GOLD("gold"),
        BOMB("bomb");
        public String effectName;

        LPDualTeacherInteractionEffect(String effectName) {
            this.effectName = effectName;
        }

        public static LPDualTeacherInteractionEffect[] getAll() {
            return new LPDualTeacherInteractionEffect[]{LIKE, GOLD, BOMB};
        }

        public String getEffectName() {
            return effectName;
        }
    }

    public enum H5PlayMode {
        None,
        @SerializedName("teach")
        Teach,
        @SerializedName("practice")
        Practice;

        public static H5PlayMode[] getAll() {
            return new H5PlayMode[]{None, Teach, Practice};
        }
    }

    public enum StudyRoomMode {
        @SerializedName("0")
        None(0),
        @SerializedName("1")
        SelfStudy(1),
        @SerializedName("2")
        Discuss(2),
        @SerializedName("3")
        Tutor(3),
        @SerializedName("4")
        SingleTutor(4),
        @SerializedName("5")
        GroupTutor(5);

        public int studyRoomModeValue;

        StudyRoomMode(int mode) {
            this.studyRoomModeValue = mode;
        }

        public static StudyRoomMode[] getAll() {
            return new StudyRoomMode[]{None, SelfStudy, Discuss, Tutor, SingleTutor, GroupTutor};
        }

        /**
         * Codes 1 to 5 map one-to-one. Code 0 and every unknown value give None.
         */
        public static StudyRoomMode from(int value) {
            switch (value) {
                case 1:
                    return SelfStudy;
                case 2:
                    return Discuss;
                case 3:
                    return Tutor;
                case 4:
                    return SingleTutor;
                case 5:
                    return GroupTutor;
                default:
                    return None;
            }
        }

        public int getStudyRoomModeValue() {
            return studyRoomModeValue;
        }

        /**
         * Compares the stored number rather than the constant, so it is true only for SelfStudy
         * (1) and Discuss (2). It stays that way as long as those codes do not change.
         */
        public boolean isGalleryLayout() {
            return studyRoomModeValue == 1 || studyRoomModeValue == 2;
        }
    }

    /**
     * Component identifiers are strings such as "tool_timer". There is no from(), so matching a
     * received string needs a scan over getComponentType().
     */
    public enum ComponentType {
        Answerer("tool_answer"),
        Responder("tool_answer_racer"),
        Timer("tool_timer");

        public String componentType;

        ComponentType(String componentType) {
            this.componentType = componentType;
        }

        public static ComponentType[] getAll() {
            return new ComponentType[]{Answerer, Responder, Timer};
        }

        public String getComponentType() {
            return componentType;
        }
    }

    /**
     * PK_END is declared last but has status 0, so ordinal() and status differ. For example,
     * PK_END.ordinal() is 2 while its status is 0. Use getStatus(), never ordinal(), as the code.
     */
    public enum LPPKStatus {
        @SerializedName("1")
        PK_START(1),

        @SerializedName("2")
        PK_VOTE(2),

        @SerializedName("0")
        PK_END(0);
        public int status;


        LPPKStatus(int status) {
            this.status = status;
        }

        public static LPPKStatus[] getAll() {
            return new LPPKStatus[]{PK_START, PK_VOTE, PK_END};
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Carries no code. Its order is only the declaration order and enforces no transitions.
     */
    public enum LPScreenShareState {
        INIT,
        START,
        RESUME,
        PAUSE,
        STOP,
        ERROR;

        public static LPScreenShareState[] getAll() {
            return new LPScreenShareState[]{INIT, START, RESUME, PAUSE, STOP, ERROR};
        }
    }

    /**
     * Codes run from -1 to 5, and CONNECT_STATUS_UNKOWN at -1 is the fallback for anything
     * unrecognised.
     */
    public enum ZXYBConnectStatus {
        CONNECT_STATUS_UNKOWN(-1),
        CONNECT_STATUS_DISCONNECT(0),
        CONNECT_STATUS_SUCCESS(1),
        CONNECT_STATUS_FAIL(2),
        CONNECT_STATUS_CONNECTING(3),
        CONNECT_STATUS_UNIT(4),
        CONNECT_STATUS_SLEEP(5);

        public int type;

        ZXYBConnectStatus(int type) {
            this.type = type;
        }

        public static ZXYBConnectStatus[] getAll() {
            return new ZXYBConnectStatus[]{CONNECT_STATUS_UNKOWN,
                    CONNECT_STATUS_DISCONNECT,
                    CONNECT_STATUS_SUCCESS,
                    CONNECT_STATUS_FAIL,
                    CONNECT_STATUS_CONNECTING,
                    CONNECT_STATUS_UNIT,
                    CONNECT_STATUS_SLEEP};
        }

        /**
         * Codes 0 to 5 map directly. Every other value, including -1 itself, reaches the default
         * and gives CONNECT_STATUS_UNKOWN.
         */
        public static ZXYBConnectStatus from(int type) {
            switch (type) {
                case 0:
                    return CONNECT_STATUS_DISCONNECT;
                case 1:
                    return CONNECT_STATUS_SUCCESS;
                case 2:
                    return CONNECT_STATUS_FAIL;
                case 3:
                    return CONNECT_STATUS_CONNECTING;
                case 4:
                    return CONNECT_STATUS_UNIT;
                case 5:
                    return CONNECT_STATUS_SLEEP;
                default:
                    return CONNECT_STATUS_UNKOWN;
            }
        }

        public int getType() {
            return type;
        }

        /**
         * Changes the code on the shared constant for the whole process. from() keeps its literal
         * cases, so after setType() the constant that from(n) returns may not have getType() equal
         * to n.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    public enum ZXYBConnectType {
        TYPE_BLE(0),
        TYPE_SERIALPORT(1),
        TYPE_USB(2);
        public int type;

        ZXYBConnectType(int type) {
            this.type = type;
        }

        public static ZXYBConnectType[] getAll() {
            return new ZXYBConnectType[]{TYPE_BLE, TYPE_SERIALPORT, TYPE_USB};
        }

        /**
         * Codes 0 to 2 map directly. Any other code falls back to TYPE_BLE.
         */
        public static ZXYBConnectType from(int type) {
            switch (type) {
                case 0:
                    return TYPE_BLE;
                case 1:
                    return TYPE_SERIALPORT;
                case 2:
                    return TYPE_USB;
                default:
                    return TYPE_BLE;
            }
        }

        public int getType() {
            return type;
        }

        /**
         * Same shared-state effect as the setter in ZXYBConnectStatus: from() keeps mapping the
         * old literals.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Codes 0 to 3, which Gson reads from "0" to "3". There is no from(), and setType() rewrites
     * the shared constant's code.
     */
    public enum BonusPointType {
        @SerializedName("0")
        TYPE_ALL(0),
        @SerializedName("1")
        TYPE_GROUP(1),
        @SerializedName("2")
        TYPE_MY(2),
        @SerializedName("3")
        TYPE_MY_GROUP(3);

        public int type;

        BonusPointType(int type) {
            this.type = type;
        }

        public static BonusPointType[] getAll() {
            return new BonusPointType[]{
                    TYPE_ALL,
                    TYPE_GROUP,
                    TYPE_MY,
                    TYPE_MY_GROUP};
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public enum LPCloudVideoStatus {
        NOT_PLAY(0),
        PLAYING(1),
        PAUSE(2);
        public int status;

        LPCloudVideoStatus(int status) {
            this.status = status;
        }

        public static LPCloudVideoStatus[] getAll() {
            return new LPCloudVideoStatus[]{NOT_PLAY,
                    PLAYING,
                    PAUSE};
        }

        public int getStatus() {
            return status;
        }

    }

    public enum LPCDNResolution {
        /**
         * 原始画质
         */
        ORIGINAL(0),

        /**
         * 高清画质
         */
        HIGH(1);

        public int resolution;

        LPCDNResolution(int resolution) {
            this.resolution = resolution;
        }

        public static LPCDNResolution[] getAll() {
            return new LPCDNResolution[]{ORIGINAL, HIGH};
        }

        public int getResolution() {
            return resolution;
        }
    }

    public enum PPTViewType {
        /**
         * 未初始化
         */
        NOT_INIT,
        /**
         * english: the ppt page resource is a static picture resource
         * chinese: ppt页使用静态ppt资源
         */
        STATIC,

        /**
         * english: the ppt page resource is a dynamic resource
         * chinese: ppt页使用新版ppt效果
         */
        ANIM;
        /**
         * NOT_INIT comes first, so it is also element 0 of this array and of values().
         */
        public static PPTViewType[] getAll() {
            return new PPTViewType[]{NOT_INIT, STATIC, ANIM};
        }
    }

    /**
     * The only enum in this file whose code field is final, so share codes cannot change at run
     * time.
     */
    public enum LPShareType {
        LP_SHARE_WECHAT(1),

        LP_SHARE_MOMENTS(2),

        LP_SHARE_SMS(3),

        LP_SHARE_QQ(4),

        LP_SHARE_QQ_ZONE(5),

        LP_SHARE_WEIBO(6),

        LP_SHARE_LINK(7);

        public final int type;

        LPShareType(int type) {
            this.type = type;
        }

        public static LPShareType[] getAll() {
            return new LPShareType[]{
                    LP_SHARE_WECHAT,
                    LP_SHARE_MOMENTS,
                    LP_SHARE_SMS,
                    LP_SHARE_QQ,
                    LP_SHARE_QQ_ZONE,
                    LP_SHARE_WEIBO,
                    LP_SHARE_LINK};
        }

        /**
         * Codes 1 to 6 map one-to-one. Code 7 and every other value, such as 0 or -3, give
         * LP_SHARE_LINK.
         */
        public static LPShareType from(int pos) {
            switch (pos) {
                case 1:
                    return LP_SHARE_WECHAT;
                case 2:
                    return LP_SHARE_MOMENTS;
                case 3:
                    return LP_SHARE_SMS;
                case 4:
                    return LP_SHARE_QQ;
                case 5:
                    return LP_SHARE_QQ_ZONE;
                case 6:
                    return LP_SHARE_WEIBO;
                default:
                    return LP_SHARE_LINK;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Corner codes go clockwise from the top-left: 1 is LEFT_TOP, 2 is RIGHT_TOP, 3 is
     * RIGHT_BOTTOM and 4 is LEFT_BOTTOM.
     */
    public enum LPPosition {
        LEFT_TOP(1),

        RIGHT_TOP(2),

        RIGHT_BOTTOM(3),

        LEFT_BOTTOM(4);

        public int position;

        LPPosition(int position) {
            this.position = position;
        }

        public static LPPosition[] getAll() {
            return new LPPosition[]{
                    LEFT_TOP,
                    RIGHT_TOP,
                    RIGHT_BOTTOM,
                    LEFT_BOTTOM
            };
        }

        /**
         * Codes 1 to 4 map to their corners. Any other code, such as 0, gives LEFT_TOP.
         */
        public static LPPosition from(int pos) {
            switch (pos) {
                case 1:
                    return LEFT_TOP;
                case 2:
                    return RIGHT_TOP;
                case 3:
                    return RIGHT_BOTTOM;
                case 4:
                    return LEFT_BOTTOM;
                default:
                    return LEFT_TOP;
            }
        }

        public int getPosition() {
            return position;
        }
    }
}
